/*
 * Runs each player-facing job end to end through SDKManager's static calls, in the order the
 * scripts would make them, on the activity that GameTestBase launches. Answers are read back from
 * what the Lua bridge printed, through result() and printed(), and settle() waits until the
 * gateway has replied to every request first. Most tests start with initAndLogin, because the
 * channel answers login, pay and exit only after init. The expected figures (game id, channel ids,
 * the SDK version string) come from the platform config the app loads at launch. The background
 * tests pick screen sizes through Robolectric qualifiers and record where BgImageView clips.
 */
package com.zenlanor.xjkp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.gameanalytics.td.DCApplication;
import com.ixraro.mgp.sdk.platform.core.PluginDispatcher;
import com.ixraro.mgp.sdk.platform.plugin.CertificationPlugin;
import com.ixraro.mgp.sdk.platform.plugin.certification.CertificationActivity;
import com.ixraro.mgp.sdk.platform.plugin.certification.PluginUtils;
import com.ixraro.mgp.sdk.platform.utils.ResourcesUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TalkingDataGA;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import util.NotifyService;
import util.SDKManager;

/** One test a job, each through SDKManager as the game's scripts call it. */
public class GameJobsTest extends GameTestBase {

    @Test
    public void initAndLoginReachTheGame() throws Exception {
        initAndLogin();
        // The init result reaches the launcher's function 1, and the login result reaches the
        // game's function 2.
        assertNotNull(result(1, "initSuccess"));
        JSONObject login = result(2, "loginSuccess");
        assertEquals("1024", login.getString("gameId"));
        assertEquals("0", login.getString("flag"));
        // Only the length of the session id is fixed: 32 characters.
        assertEquals(32, login.getString("sid").length());
    }

    @Test
    public void logoutAndRefusedTokenLogOut() throws Exception {
        initAndLogin();
        SDKManager.logout();
        assertNotNull(result(2, "logout"));
        SDKManager.verifyTokenFail();
        // Splitting gives more than two pieces only when "logout" was printed at least twice: once
        // for logout and once for the refused token.
        assertTrue(printed().split("\"logout\"").length > 2);
    }

    @Test
    public void verifiedTokenAsksForCertification() throws Exception {
        initAndLogin();
        SDKManager.verifyTokenBack("name", "u1", "token1", "");
        settle();
        // Code 0 is neither adult nor not-adult, so the flag stays false.
        assertEquals(0, result(2, "certificateInfoSuccess").getInt("code"));
        assertFalse(SDKManager.isCertificationed());
    }

    @Test
    public void certificationScreenSendsItsResultToTheGame() throws Exception {
        initAndLogin();
        SDKManager.verifyTokenBack("name", "u1", "token1", "");
        SDKManager.doCyCertificationIntent();
        // The certification intent that doCyCertificationIntent started, read from Robolectric's
        // record.
        Intent intent = started();
        assertEquals("u1", intent.getStringExtra("uid"));
        // debugMode carries the config mode, 1 here.
        assertEquals(1, intent.getIntExtra("debugMode", -1));
        ActivityController<CertificationActivity> screen = Robolectric.buildActivity(CertificationActivity.class, intent).setup();
        fill(screen.get(), "张三", "11010119900307002X");
        settle();
        assertTrue(screen.get().isFinishing());
        assertEquals(CertificationPlugin.AUTH_SUCCESS, shadowOf(screen.get()).getResultCode());
        // Robolectric does not hand the result back by itself, so the test feeds the screen's
        // result code and intent to the game.
        shadowOf(game).receiveResult(intent, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        JSONObject success = result(2, "certificateInfoSuccess");
        assertEquals("1990-03-07", success.getString("birthday"));
        // Code 1 is one of the two codes that set the flag.
        assertEquals(1, success.getInt("code"));
        assertTrue(SDKManager.isCertificationed());
        // the gateway now keeps the device's age, so the next token check closes for an adult
        SDKManager.verifyTokenBack("name", "u1", "token1", "");
        settle();
        // The gateway now reports an adult, so the token check closes the plugin instead of
        // sending certificateInfoSuccess.
        assertTrue(result(2, "certificatePluginInfoClose").getBoolean("available"));
    }

    /**
     * Finds the name field, the id field and the button by resource name, fills both fields and
     * clicks. PlatformRulesTest uses it too.
     */
    static void fill(CertificationActivity screen, String name, String idCard) {
        ((EditText) screen.findViewById(ResourcesUtil.getId("cft_chang_you_auth_idcard_name_EditText"))).setText(name);
        ((EditText) screen.findViewById(ResourcesUtil.getId("cft_chang_you_auth_idcard_code_EditText"))).setText(idCard);
        screen.findViewById(ResourcesUtil.getId("cft_chang_you_auth_idcard_login_Button")).performClick();
    }

    @Test
    public void payIsSignedCancelledAndPaidAgain() throws Exception {
        initAndLogin();
        // With nothing pending, checkChannelFunction ends in replaceOrder's "no pending order"
        // result.
        SDKManager.checkChannelFunction();
        assertEquals("no pending order", result(2, "replaceOrder").getString("msg"));
        // The token check stores u1 as the channel user, so the sign request that follows carries
        // account_id u1.
        SDKManager.verifyTokenBack("name", "u1", "token1", "");
        settle();
        SDKManager.doPay("p1", "1", "6", "1", "Gold", "order1", "", "", "", "", "", "", "", "", "", "", "");
        settle();
        // Price "6" is sent to the gateway as "6.00", and the gateway answers 200 with a sign.
        assertTrue(printed().contains("\"amount\":\"6.00\",\"cp_order_id\":\"order1\",\"account_id\":\"u1\"} -> 200 {\"sign\""));
        JSONObject cancel = result(2, "payCancel");
        assertEquals("order1", cancel.getString("orderId"));
        assertEquals(6.0, cancel.getDouble("price"), 0);
        SDKManager.checkChannelFunction();
        settle();
        // Two sign requests, one for the first payment and one for the replay, show that
        // checkChannelFunction paid the pending order again.
        assertEquals(2, printed().split("createSignForAli").length - 1);
        // Three pieces mean payCancel was printed twice: the replayed payment is cancelled too.
        assertEquals(3, printed().split("payCancel").length);
    }

    @Test
    public void roleDataReachesTheChannel() throws Exception {
        initAndLogin();
        SDKManager.OnGameBagin("S1", "r1", "Hero", "job", "12", "101", "t", "1", "ok", "");
        SDKParams role = UCGameSdk.defaultSdk().getRoleData();
        assertEquals("S1", role.get("zoneName"));
        // The level is passed as the string "12" and is stored in the channel's role data as the
        // Long 12.
        assertEquals(12L, role.get("roleLevel"));
        SDKManager.onLevelUp("101", "r1", "Hero", "13", "", "", "", "", "", "");
        assertEquals(13L, UCGameSdk.defaultSdk().getRoleData().get("roleLevel"));
        SDKManager.roleCreate("", "102", "r2", "Mage", "1", "", "", "", "", "");
        role = UCGameSdk.defaultSdk().getRoleData();
        assertEquals("r2", role.get("roleId"));
        // roleCreate goes through onRegister, which sets the creation time in seconds, so it is
        // positive.
        assertTrue((Long) role.get("roleCTime") > 0);
    }

    @Test
    public void localNotificationIsPostedAndRemoved() throws Exception {
        SDKManager.pushLocalNotify(1, 5, "Come back", "2");
        SDKManager.pushLocalNotify(1, 6, "Removed", "2");
        SDKManager.removeLocalNotify(6);
        ServiceController<NotifyService> service = null;
        // Every recorded service start is replayed through one controller, so a single service
        // instance keeps its list. Id 6 is added and then removed, which leaves one item.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            service = service == null ? Robolectric.buildService(NotifyService.class, intent).create() : service;
            service.withIntent(intent).startCommand(0, 1);
        }
        assertEquals(1, service.get().notifyItems.size());
        // Waits until the notification scheduled with time "2" has been posted.
        Thread.sleep(3200);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("xjkp5", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens SplashActivity, not the game activity.
        assertEquals(SplashActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void deviceAndChannelFigures() throws Exception {
        // These figures come from the platform config asset loaded at launch: channel 4001,
        // can_logout true, can_switch_user false.
        assertEquals("4001", SDKManager.getChannelid());
        assertEquals("9001", SDKManager.getGameChannelId());
        assertEquals("1.0.0", SDKManager.getSdkVersion());
        assertEquals(PluginUtils.getLocalDeviceId(app), SDKManager.getGameDeviceID());
        assertTrue(SDKManager.canLogout());
        assertFalse(SDKManager.canSwitchUser());
        assertTrue(SDKManager.getTotalMemory() > 0);
        assertTrue(SDKManager.getValidStorageSize() > 0);
        assertNotNull(SDKManager.getCpuName());
        // At least 0 is the only requirement, because getMaxCpuFreq returns 0 where the frequency
        // file is missing.
        assertTrue(SDKManager.getMaxCpuFreq() >= 0);
    }

    @Test
    public void shareAndPhoto() throws Exception {
        SDKManager.showShare("Title", "", "Play", "", "", "http://game", "");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent, which carries text and url joined by a space.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play http://game", send.getStringExtra(Intent.EXTRA_TEXT));
        SDKManager.openPhoto(7, 8, 9);
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result is delivered against the pick intent, so the game sees its own request code
        // and sends openPhoto.
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://images/1")));
        JSONObject photo = result(2, "openPhoto");
        assertEquals("content://images/1", photo.getString("path"));
        // The floats are stored as 7.0 and 9.0, and getInt reads them back as whole numbers.
        assertEquals(7, photo.getInt("roleId"));
        assertEquals(9, photo.getInt("vip"));
    }

    @Test
    public void platformEventsAndCrashesReachTheGateway() throws Exception {
        // The count before the calls is taken because launch may already have posted events to the
        // gateway.
        int before = gateway.getEvents().size();
        SDKManager.CyGameEvent("open_bag");
        SDKManager.mbiLoginSuccess("a", "b");
        PluginDispatcher.getSingleton(app).getCmbiPlugin().crashError("0", "java");
        settle();
        List<JSONObject> events = gateway.getEvents().subList(before, gateway.getEvents().size());
        // One event per call, kept in call order: game event, login success, crash.
        assertEquals(3, events.size());
        assertEquals("open_bag", events.get(0).getString("key"));
        assertEquals("b", events.get(1).getString("arg2"));
        assertEquals("java", events.get(2).getString("error_type"));
        assertEquals("4001", events.get(2).getString("channel_id"));
    }

    @Test
    public void backKeyExitsThroughTheChannel() throws Exception {
        game.onBackPressed();
        // Before init the channel's exit never reports exitGame, so the activity stays open.
        assertFalse(game.isFinishing());
        SDKManager.doRequestSDKGate();
        game.onBackPressed();
        assertNotNull(result(2, "exitGame"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void analyticsCallsReachTheSdk() throws Exception {
        int before = TalkingDataGA.getEvents().size();
        call("setAccount", "acc1");
        call("setLevel", 3);
        call("setGender", 2);
        // In the recorded events, gender 2 maps to FEMALE and 0 to MALE, and accountType 1 maps to
        // REGISTERED. accountType 9 records nothing, so the charge request lands at index 5.
        call("setGender", 0);
        call("setAccountType", 1);
        call("setAccountType", 9);
        DCApplication.onChargeRequest("o1", "gold", 6, "CNY", 60, "ali");
        DCApplication.onCustomEvent("tap");
        List<String> events = TalkingDataGA.getEvents().subList(before, TalkingDataGA.getEvents().size());
        assertEquals("setAccount acc1", events.get(0));
        assertEquals("account acc1 level=3", events.get(1));
        assertEquals("account acc1 gender=FEMALE", events.get(2));
        assertEquals("account acc1 gender=MALE", events.get(3));
        assertEquals("account acc1 accountType=REGISTERED", events.get(4));
        assertEquals("onChargeRequest o1 gold 6.0 CNY 60.0 ali", events.get(5));
        assertEquals("onEvent tap {}", events.get(6));
        assertEquals(TalkingDataGA.getDeviceId(app), call("getDeviceID"));
    }

    /**
     * Picks the first declared method with that name and argument count, whatever its access, and
     * invokes it as a static method with boxed arguments.
     */
    private static Object call(String name, Object... args) throws Exception {
        for (Method method : DCApplication.class.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void buglyStartsAtLaunch() {
        // The crash reporter was set up while the app launched, with the app id from config and
        // channel 4001.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        assertEquals("4001", CrashReport.getAppChannel());
        assertTrue(hasLog("bugly init finish YOUR_BUGLY_APP_ID"));
    }

    static boolean hasLog(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "w780dp-h360dp-land-mdpi")
    public void wideScreenBackgroundLeavesTheGameAreaOut() {
        // At 780 by 360 dp landscape mdpi (1 px per dp), the view clips out the game area from x
        // 70 to 709 over the full height, so the background shows only at the sides.
        assertEquals(new RectF(70, 0, 709, 360), drawBackground());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-mdpi")
    public void narrowScreenDrawsNoBackground() {
        // On a portrait screen clipOutRect is never called, so nothing is recorded.
        assertNull(drawBackground());
    }

    private RectF drawBackground() {
        // onCreate added the background at index 0 of the GL view's parent.
        BgImageView bg = (BgImageView) ((ViewGroup) Xianjian.getCocos2dxGLSurfaceView().getParent()).getChildAt(0);
        RectF[] clip = new RectF[1];
        // A 10×10 canvas that records the last rectangle passed to clipOutRect instead of
        // clipping.
        bg.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipOutRect(float left, float top, float right, float bottom) {
                clip[0] = new RectF(left, top, right, bottom);
                return true;
            }
        });
        return clip[0];
    }
}
