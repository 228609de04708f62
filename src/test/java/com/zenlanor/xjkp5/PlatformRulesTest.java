/*
 * Checks the rules the jobs depend on, and their error paths: how gateway answers and
 * certification screen results map to result codes, local checks on name and id number, gateway
 * errors, init without a valid game id, a payment whose signing fails, skipping the crash reporter
 * for one channel, the id-number pattern and host choice by mode. answerAll fixes the gateway's
 * answer before the step that sends a request, and settle waits for that answer before result()
 * reads it. Screen results are fed straight to the dispatcher with the certification request code.
 */
package com.zenlanor.xjkp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixraro.mgp.sdk.platform.bean.PlatformConfig;
import com.ixraro.mgp.sdk.platform.core.PluginDispatcher;
import com.ixraro.mgp.sdk.platform.plugin.BuglyPlugin;
import com.ixraro.mgp.sdk.platform.plugin.CertificationPlugin;
import com.ixraro.mgp.sdk.platform.plugin.certification.CertificationActivity;
import com.ixraro.mgp.sdk.platform.plugin.certification.Host;
import com.ixraro.mgp.sdk.platform.plugin.certification.PluginUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import util.SDKManager;

/** The rules and error paths that the jobs rest on. */
public class PlatformRulesTest extends GameTestBase {

    /**
     * The fixed answer must be in place before the token check, because the check is sent at once.
     */
    private JSONObject tokenCheck(String answer) throws Exception {
        answerAll(200, answer);
        SDKManager.verifyTokenBack("name", "u1", "token1", "");
        settle();
        return result(2, "certificateInfoSuccess");
    }

    @Test
    public void tokenCheckAgeBands() throws Exception {
        // With isAdult 0, age 17 gives 2, age 18 gives 1 and age 0 gives 0.
        assertEquals(2, tokenCheck("{\"age\":17,\"isAdult\":0}").getInt("code"));
        assertEquals(1, tokenCheck("{\"age\":18,\"isAdult\":0}").getInt("code"));
        assertEquals(0, tokenCheck("{\"age\":0,\"isAdult\":0}").getInt("code"));
        // With isAdult 1 the age does not matter: the plugin closes and the flag turns true.
        tokenCheck("{\"age\":5,\"isAdult\":1}");
        assertNotNull(result(2, "certificatePluginInfoClose"));
        assertTrue(SDKManager.isCertificationed());
    }

    private JSONObject screenResult(int resultCode, Intent data, String type) throws Exception {
        // Skips the screen and delivers the result straight to the dispatcher under the
        // certification request code.
        PluginDispatcher.getSingleton(app).onActivityResult(CertificationPlugin.AUTH_REQUEST_CODE, resultCode, data);
        return result(2, type);
    }

    @Test
    public void certificationScreenResultBands() throws Exception {
        String success = "certificateInfoSuccess";
        assertEquals(2, screenResult(CertificationPlugin.AUTH_SUCCESS, new Intent().putExtra("age", 17), success).getInt("code"));
        assertEquals(1, screenResult(CertificationPlugin.AUTH_SUCCESS, new Intent().putExtra("age", 18), success).getInt("code"));
        // AUTH_SUCCESS without an intent gives -1, and a cancel gives 0. A failure without an
        // error extra gets the default message, while one with an error extra passes its text
        // through.
        assertEquals(-1, screenResult(CertificationPlugin.AUTH_SUCCESS, null, success).getInt("code"));
        assertEquals(0, screenResult(CertificationPlugin.AUTH_CACEL, null, success).getInt("code"));
        assertEquals("认证失败", screenResult(CertificationPlugin.AUTH_FAILED, null, "certificateInfoFailed").getString("msg"));
        assertEquals("bad", screenResult(CertificationPlugin.AUTH_FAILED, new Intent().putExtra("error", "bad"),
                "certificateInfoFailed").getString("msg"));
        // RESULT_CANCELED prints nothing: the line count stays the same.
        int results = printed().split("\n").length;
        screenResult(Activity.RESULT_CANCELED, null, success);
        assertEquals(results, printed().split("\n").length);
    }

    @Test
    public void certificationScreenChecksNameAndIdNumber() throws Exception {
        CertificationActivity screen = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // A blank name and a number that is too short are rejected on the screen with toasts. No
        // request is sent, so "fillrealname" never appears.
        GameJobsTest.fill(screen, " ", "11010119900307002X");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        GameJobsTest.fill(screen, "张三", "1101011990");
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(printed().contains("fillrealname"));
        // This number passes the local pattern but gets a different message after settle, and the
        // screen stays open.
        GameJobsTest.fill(screen, "张三", "110101199003077777");
        settle();
        assertEquals("身份证号码无效", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // With a 400 answer, the gateway's client_message is shown as the toast.
        answerAll(400, "{\"client_message\":\"busy\"}");
        GameJobsTest.fill(screen, "张三", "11010119900307002X");
        settle();
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gatewayErrorsReachTheGame() throws Exception {
        // An empty token fails with "token is required".
        SDKManager.verifyTokenBack("name", "u1", "", "");
        settle();
        assertEquals("token is required", result(2, "certificateInfoFailed").getString("msg"));
        answerAll(400, "{}");
        SDKManager.verifyTokenBack("name", "u1", "token1", "");
        settle();
        // A 400 reply with an empty body still gives a message that mentions client_message, and
        // for a 503 the raw body becomes the message.
        assertTrue(result(2, "certificateInfoFailed").getString("msg").contains("client_message"));
        answerAll(503, "down");
        SDKManager.verifyTokenBack("name", "u1", "token1", "");
        settle();
        assertEquals("down", result(2, "certificateInfoFailed").getString("msg"));
    }

    @Test
    public void initFailsWithoutAValidGameId() throws Exception {
        JSONObject params = PluginDispatcher.getSingleton(app).getConfig().getParam().getJson();
        // Without a game id, the init exception takes the 4014 path. A game id of "0" gives
        // "invalid game id", and login after a failed init sends no loginSuccess.
        params.remove("app_game_id_uc");
        SDKManager.doRequestSDKGate();
        assertEquals(4014, result(1, "initFailed").getInt("code"));
        params.put("app_game_id_uc", "0");
        SDKManager.doRequestSDKGate();
        assertEquals("invalid game id", result(1, "initFailed").getString("msg"));
        SDKManager.firstloginSDK();
        assertNull(result(2, "loginSuccess"));
    }

    @Test
    public void failedSignReachesPayFailedAndStaysPending() throws Exception {
        initAndLogin();
        // The payment is made before any token check, so the sign request has no account_id. The
        // gateway answers 400, and the order becomes pending through payFailed.
        SDKManager.doPay("p1", "1", "0.5", "1", "Gold", "order2", "", "", "", "", "", "", "", "", "", "", "");
        settle();
        assertTrue(printed().contains("-> 400 {\"client_message\":\"account_id is required\"}"));
        JSONObject failed = result(2, "payFailed");
        assertEquals("order2", failed.getString("orderId"));
        assertEquals("p1", failed.getString("goodsId"));
        SDKManager.verifyTokenBack("name", "u1", "token1", "");
        // After the token check, checkChannelFunction pays the pending order again; price "0.5" is
        // signed as amount "0.50" with account u1.
        SDKManager.checkChannelFunction();
        settle();
        assertTrue(printed().contains("\"amount\":\"0.50\",\"cp_order_id\":\"order2\",\"account_id\":\"u1\"} -> 200"));
    }

    @Test
    public void buglyIsSkippedForChannel3061() throws Exception {
        JSONObject json;
        try (InputStream in = app.getAssets().open(PlatformConfig.FILE)) {
            json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        ShadowLog.reset();
        // Channel 3061 skips the crash reporter's setup, while another channel sets it up with the
        // buglyId from params.
        new BuglyPlugin().onAppCreate(app, new PlatformConfig(app, json.put("channel_id", "3061")));
        assertFalse(GameJobsTest.hasLog("bugly init finish YOUR_BUGLY_APP_ID"));
        json.getJSONObject("params").put("buglyId", "bugly-4002");
        new BuglyPlugin().onAppCreate(app, new PlatformConfig(app, json.put("channel_id", "4002")));
        assertTrue(GameJobsTest.hasLog("bugly init finish bugly-4002"));
    }

    @Test
    public void idCardPattern() {
        // Accepted: an 18-digit number ending in X, and a 15-digit number. Rejected: a number that
        // is too short, one with a leading 0, and one with X before the last place. null throws
        // NullPointerException.
        assertTrue(PluginUtils.checkIdCard("11010119900307002X"));
        assertTrue(PluginUtils.checkIdCard("110101900307002"));
        assertFalse(PluginUtils.checkIdCard("11010119900307"));
        assertFalse(PluginUtils.checkIdCard("01010119900307002X"));
        assertFalse(PluginUtils.checkIdCard("1101011990030700X2"));
        assertThrows(NullPointerException.class, () -> PluginUtils.checkIdCard(null));
    }

    @Test
    public void hostModes() {
        String api = CertificationPlugin.TOKEN_INFO;
        // Mode 0 and the unknown mode 5 share one host, and modes 1 and 2 each have their own; the
        // api path is appended unchanged.
        assertEquals("https://gateway.service.example" + api, Host.getURL(0, api));
        assertEquals("https://tgateway.service.example" + api, Host.getURL(1, api));
        assertEquals("https://ygateway.service.example" + api, Host.getURL(2, api));
        assertEquals("https://gateway.service.example" + api, Host.getURL(5, api));
    }
}
