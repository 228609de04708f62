/*
 * Hosts the Cocos2d-x game and carries its script calls to the channel and plugin layer.
 * util.SDKManager forwards the scripts' calls to the public methods here, which hand them to the
 * AbstractChannel or PluginDispatcher. Those answer later through onResult, which first updates
 * the certification flag and the pending order and then passes each result to a registered Lua
 * function. dispatcher, channel and config are set only in onCreate, so every other method needs
 * onCreate to have run. Each lifecycle callback reaches the dispatcher after the superclass has
 * handled it. The device figures are read from files under /proc and /sys.
 */
package com.zenlanor.xjkp5;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.ixraro.mgp.sdk.platform.api.code.AuthCode;
import com.ixraro.mgp.sdk.platform.api.code.ResultCode;
import com.ixraro.mgp.sdk.platform.base.AbstractChannel;
import com.ixraro.mgp.sdk.platform.bean.GameInfo;
import com.ixraro.mgp.sdk.platform.bean.Goods;
import com.ixraro.mgp.sdk.platform.bean.PlatformConfig;
import com.ixraro.mgp.sdk.platform.core.ChannelHandle;
import com.ixraro.mgp.sdk.platform.core.PluginDispatcher;
import com.ixraro.mgp.sdk.platform.plugin.certification.PluginUtils;
import com.zenlanor.xjikp5.aligames.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Collections;

import util.NotifyService;
import util.SDKManager;

/**
 * 游戏主界面: the engine's activity. util.SDKManager forwards the scripts' calls here; every
 * result of the channel and the plugins goes back to the scripts as one JSON string.
 */
public class Xianjian extends Cocos2dxActivity implements ChannelHandle.OnResultListener {
    /**
     * Marks the image pick so that onActivityResult can tell it apart. Results with any other
     * request code go straight to the dispatcher.
     */
    private static final int PHOTO_REQUEST_CODE = 1501;
    private PluginDispatcher dispatcher;
    private AbstractChannel channel;
    private PlatformConfig config;
    /**
     * Lua function handles stored by the setters. Both stay 0 until the scripts set them, and
     * callLua passes them on unchanged.
     */
    private int callBackFun;
    private int launcherCallBackFun;
    /**
     * Changed only in onResult. It is false until a certification result arrives, and a later
     * certificateInfoSuccess with any other code sets it back to false.
     */
    private boolean certificationed;
    /**
     * The order most recently handed to channel.pay. onResult copies it into the pending pair when
     * the channel reports a cancel or a failure.
     */
    private String orderId;
    private Goods goods;
    /**
     * Holds at most one order. A newer cancel or failure overwrites it, and replaceOrder clears it
     * before paying again.
     */
    private String pendingOrderId;
    private Goods pendingGoods;
    /**
     * Holds openPhoto's three values until the pick returns. A second openPhoto before the result
     * arrives overwrites them.
     */
    private final float[] photoRole = new float[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the background at child index 0 of the GL view's parent, so it is drawn behind the
        // game surface; the tests find it at that index.
        BgImageView bg = new BgImageView(this);
        bg.setImageResource(R.drawable.bg);
        ((ViewGroup) getCocos2dxGLSurfaceView().getParent()).addView(bg, 0);
        SDKManager.init(this);
        // The listener is registered before the dispatcher is first touched, so results raised
        // while the dispatcher starts up can still reach onResult.
        ChannelHandle.getHandle().setListener(this);
        dispatcher = PluginDispatcher.getSingleton(this);
        // Cached once. Every later call goes through these references.
        channel = dispatcher.getChannel();
        config = dispatcher.getConfig();
        dispatcher.onCreate(this, savedInstanceState);
    }

    /** Init results go to the launcher's function, the others to the game's. */
    @Override
    public void onResult(String type, JSONObject data) {
        // Only the adult and not-adult codes count as certified. In the tests, code 0 (not
        // verified) and -1 (no data) leave the flag false.
        if (type.equals("certificateInfoSuccess")) {
            int code = data.optInt("code");
            certificationed = code == AuthCode.AUTH_ADULT.getCode() || code == AuthCode.AUTH_NO_ADULT.getCode();
        } else if (type.equals("certificatePluginInfoClose")) {
            // Closing the certification info plugin also counts as certified; the tests see this
            // when the gateway reports an adult.
            certificationed = true;
        } else if (type.equals("payCancel") || type.equals("payFailed")) {
            // A success does not clear the pending pair, so an order kept from an earlier failure
            // stays available to replaceOrder.
            pendingOrderId = orderId;
            pendingGoods = goods;
        }
        // Routing goes by prefix: initSuccess and initFailed go to the launcher's function, and
        // every other type, exitGame included, goes to the game's.
        callLua(type.startsWith("init") ? launcherCallBackFun : callBackFun, type, data);
        // finish runs only after the script has received exitGame.
        if (type.equals("exitGame")) {
            finish();
        }
    }

    /**
     * Writes type into the caller's JSONObject itself. If put throws, the error is printed and the
     * data is still sent.
     */
    private void callLua(int function, String type, JSONObject data) {
        try {
            data.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(function, data.toString());
    }

    public void setCallBackFun(int function) {
        callBackFun = function;
    }

    public void setLauncherCallBackFun(int function) {
        launcherCallBackFun = function;
    }

    public void doRequestSDKGate() {
        // Any exception thrown while the SDK starts up is reported as an init failure with code
        // 4014 and the exception text. Its type starts with "init", so onResult sends it to the
        // launcher's function; the tests read it there after removing the game id.
        try {
            channel.initSDK();
        } catch (Exception e) {
            e.printStackTrace();
            ChannelHandle.getHandle().initFailed(ResultCode.INIT_FAILED_4014.getCode(), e.toString());
        }
    }

    public void login() {
        channel.login();
    }

    public void logout() {
        channel.logout();
    }

    public void switchUser() {
        channel.switchUser();
    }

    /**
     * Both flags come straight from the platform config.
     */
    public boolean canSwitchUser() {
        return config.getBoolean("can_switch_user");
    }

    public boolean canLogout() {
        return config.getBoolean("can_logout");
    }

    public void serviceCenter() {
        channel.serviceCenter();
    }

    public void userCenter() {
        channel.userCenter();
    }

    /** The game's server has verified the login: ask whether the player is verified by name. */
    public void verifyTokenBack(String username, String userid, String token, String mobile) {
        // The user id is stored on the game info before the request, so later requests such as
        // signing a payment carry this account.
        channel.getGameInfo().setChannelOid(userid);
        JSONObject tokenJson = new JSONObject();
        try {
            tokenJson.put("cyid", userid);
            tokenJson.put("cysid", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the token, the config mode code and the anti_addiction flag, each as a string. The
        // answer arrives later in onResult as certificateInfoSuccess, certificatePluginInfoClose
        // or certificateInfoFailed.
        dispatcher.currencyReqMet("certificationInfo", tokenJson.toString(),
                String.valueOf(config.getMode().getCode()), String.valueOf(config.getBoolean("anti_addiction")));
    }

    /** The login was refused: log out, so that the player logs in again. */
    public void verifyTokenFail() {
        channel.logout();
    }

    public void pay(String SDKProductId, String payType, String price, String count, String cpProductName,
                    String cpArg, String share_access_token, String openid, String pf, String pfkey,
                    String productdesc, String sdkUid, String serverId, String charID, String charName,
                    String yinpiao, String consumeCode) {
        // Only the product id, product name, price and cpArg reach the channel. cpArg becomes the
        // order id.
        orderId = cpArg;
        // Double.parseDouble throws for a price that is not numeric, before channel.pay is called.
        // "6" becomes 6.0, which the tests see signed as amount "6.00".
        goods = new Goods(SDKProductId, cpProductName, Double.parseDouble(price));
        channel.pay(orderId, goods);
    }

    /** Pays the order that was cancelled or failed last, again. */
    public void replaceOrder() {
        // Without a pending order the game gets a replaceOrder result instead of a payment.
        if (pendingOrderId == null) {
            callLua(callBackFun, "replaceOrder", new JSONObject(Collections.singletonMap("msg", "no pending order")));
            return;
        }
        orderId = pendingOrderId;
        goods = pendingGoods;
        // The pair is cleared before paying. If this payment is cancelled again, onResult stores
        // it anew.
        pendingOrderId = null;
        pendingGoods = null;
        channel.pay(orderId, goods);
    }

    public boolean isCertificationed() {
        return certificationed;
    }

    public void doCyCertificationIntent() {
        dispatcher.currencyReqMet("certificationIntent");
    }

    public void pushLocalNotify(int type, int id, String content, String time) {
        Intent intent = new Intent(this, NotifyService.class);
        // The four values go to NotifyService as one string array under "obj". Removal uses the
        // "removeid" extra instead.
        intent.putExtra("obj", new String[]{String.valueOf(type), String.valueOf(id), content, time});
        startService(intent);
    }

    public void removeLocalNotify(int id) {
        Intent intent = new Intent(this, NotifyService.class);
        intent.putExtra("removeid", id);
        startService(intent);
    }

    public void onRegister(String roleData, String serverId, String roleId, String rolename, String level,
                           String vip, String yinpiao, String bindMoney, String money, String power) {
        GameInfo info = setRole(serverId, roleId, rolename, level);
        // Creation time is stored in whole seconds.
        info.setRoleCreateTime(System.currentTimeMillis() / 1000);
        channel.roleCreate();
    }

    public void onLevelUp(String serverId, String roleId, String rolename, String level, String vip,
                          String yinpiao, String bindMoney, String money, String power, String zhenqi) {
        setRole(serverId, roleId, rolename, level);
        channel.roleUpgrade();
    }

    public void OnGameBagin(String serverName, String roleID, String roleName, String roleJob, String roleLevel,
                            String serverID, String roleType, String roleSex, String serverState, String extra) {
        // serverID becomes the server id, and serverName is set on its own field; the tests read
        // it back as zoneName.
        setRole(serverID, roleID, roleName, roleLevel).setServerName(serverName);
        channel.gameStarted();
    }

    private GameInfo setRole(String serverId, String roleId, String roleName, String level) {
        GameInfo info = channel.getGameInfo();
        info.setServerId(serverId);
        info.setRoleId(roleId);
        info.setRoleName(roleName);
        info.setRoleLevel(level);
        return info;
    }

    /** Free internal storage, in MB. */
    public float getValidStorageSize() {
        // Bytes are divided twice by 1024; for example, 2147483648 bytes gives 2048.0.
        return getFilesDir().getUsableSpace() / 1024f / 1024f;
    }

    /** Total memory, in MB. */
    public float getTotalMemory() {
        String total = readValue("/proc/meminfo", "MemTotal");
        // Every non-digit is removed and kB is assumed. "MemTotal: 3946516 kB" gives 3946516 /
        // 1024 ≈ 3854 MB. A missing line gives 0, but a value with no digits makes parseFloat
        // throw NumberFormatException.
        return total == null ? 0 : Float.parseFloat(total.replaceAll("\\D", "")) / 1024f;
    }

    public String getCpuName() {
        // ARM kernels name the chip on a Hardware line, and x86 kernels use "model name". If
        // neither line exists, the result is an empty string.
        String name = readValue("/proc/cpuinfo", "Hardware");
        if (name == null) {
            name = readValue("/proc/cpuinfo", "model name");
        }
        return name == null ? "" : name;
    }

    /** cpu0's highest frequency in kHz; 0 when the system does not tell it. */
    public float getMaxCpuFreq() {
        try {
            String freq = PluginUtils.loadFileAsString("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").trim();
            // Anything that fails, such as a missing file or a value that is not a number, ends in
            // 0 through the catch.
            return freq.isEmpty() ? 0 : Float.parseFloat(freq);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The value of the first "key : value" line of the file with this key, or null. */
    private static String readValue(String file, String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // colon > 0 skips lines that have no key. The key must match exactly after
                // trimming, case included.
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equals(key)) {
                    // Only the first colon splits the line, so any further colons stay in the
                    // value.
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (Exception e) {
            // A file that cannot be read is treated like a missing key: null is returned.
            e.printStackTrace();
        }
        return null;
    }

    public String getGameDeviceID() {
        return config.getDeviceId();
    }

    public String getChannelid() {
        return config.getParam().getChannelId();
    }

    public String getGameChannelId() {
        return config.getString("game_channel_id");
    }

    public String getSdkVersion() {
        return config.getString("sdk_version");
    }

    public void showShare(String title, String titleUrl, String text, String imagePath, String imageUrl,
                          String url, String site) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // Only title, text and url are used: text and url are joined by one space, so "Play" and a
        // url become "Play <url>".
        send.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        startActivity(Intent.createChooser(send, title));
    }

    /** The picked image's address goes to the game with the three values. */
    public void openPhoto(float roleId, float roleName, float vip) {
        photoRole[0] = roleId;
        photoRole[1] = roleName;
        photoRole[2] = vip;
        // The result comes back in onActivityResult with PHOTO_REQUEST_CODE.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                PHOTO_REQUEST_CODE);
    }

    public void CyEvent(String key) {
        dispatcher.getCmbiPlugin().gameEvent(key);
    }

    public void mbiLoginSuccess(String arg1, String arg2) {
        dispatcher.getCmbiPlugin().loginSuccess(arg1, arg2);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the activity by itself. The channel's
        // exitGame result finishes it in onResult, and before init the tests see no exit at all.
        channel.exit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a URI is sent to the game. Cancels, and picks with
        // no data, send nothing.
        if (requestCode == PHOTO_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            JSONObject photo = new JSONObject();
            try {
                photo.put("path", data.getData().toString());
                photo.put("roleId", photoRole[0]);
                photo.put("roleName", photoRole[1]);
                photo.put("vip", photoRole[2]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callLua(callBackFun, "openPhoto", photo);
        }
        // Every result reaches the dispatcher, the photo pick included; this is how the
        // certification screen's result reaches its plugin.
        dispatcher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override lets the superclass run first and then tells the dispatcher, in
        // the same order for every callback.
        dispatcher.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        dispatcher.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatcher.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dispatcher.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dispatcher.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispatcher.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dispatcher.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dispatcher.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        dispatcher.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        dispatcher.onRestoreInstanceState(savedInstanceState);
    }
}
