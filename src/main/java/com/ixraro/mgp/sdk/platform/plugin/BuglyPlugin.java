/*
 * Sets up Tencent Bugly crash reporting when the app is created, using the channel id and an
 * optional "buglyId" from the plugin config. Each crash Bugly handles is logged, and its type is
 * passed to the CMBI plugin taken from the PluginDispatcher singleton. Setup is skipped for one
 * fixed channel id, or when the Bugly class cannot be loaded and instantiated.
 */
package com.ixraro.mgp.sdk.platform.plugin;

import android.app.Application;
import android.text.TextUtils;

import com.ixraro.mgp.sdk.platform.api.code.Mode;
import com.ixraro.mgp.sdk.platform.core.PluginDispatcher;
import com.ixraro.mgp.sdk.platform.utils.PlatformLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * <p>
 * Bugly 上报插件。
 * </p>
 *
 */
public class BuglyPlugin extends AbstractCurrencyPlugin {

    @Override
    public void initCurrencyRes(Application application) {

    }

    @Override
    public void currencyReqMet(String type, String... arg) {

    }

    @Override
    protected void onAppCreate() {
        super.onAppCreate();
        // The same channel id is used twice: once for the skip check below and once as Bugly's app
        // channel.
        String channelId = this.getConfig().getParam().getChannelId();
        // 渠道3061不初始化bugly
        if (channelId.equals("3061")||!hasBugly())
            return;
        String buglyId = null;
        // A missing or non-string "buglyId" throws JSONException, which is swallowed. buglyId then
        // stays null, so the empty check below puts in the fixed fallback id.
        try {
            buglyId = this.getConfig().getParam().getJson().getString("buglyId");
        } catch (JSONException e) {}
        if (TextUtils.isEmpty(buglyId))
            buglyId = "YOUR_BUGLY_APP_ID";
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplication());
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            // Runs inside Bugly's crash handling. It returns an empty map, so no extra key-value
            // fields are attached to the report.
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                    String errorMessage, String errorStack) {
                PlatformLog.e("Bugly 崩溃信息：crashType:" + crashType + ",errorType:" +
                        errorType + ",errorMessage:" + errorMessage);
                CmbiPlugin cmbiPlugin = PluginDispatcher.getSingleton(getApplication())
                        .getCmbiPlugin();
                if(cmbiPlugin!=null){
                    cmbiPlugin.crashError(crashType+"",errorType);
                }
                else{
                    PlatformLog.e("CMBI 插件对象为null 无法上传crashError.log");
                }
                return new LinkedHashMap<String, String>();
            }

            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                    String errorMessage, String errorStack) {
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        strategy.setAppChannel(channelId);
        // Bugly's debug flag is true only when the config mode is Mode.DEBUG.
        CrashReport.initCrashReport(getApplication(), buglyId,
                this.getConfig().getMode() == Mode.DEBUG, strategy);
        PlatformLog.d("bugly init finish "+buglyId);
    }

    /**
     * <p>
     * 判断是否存在Bugly jar
     * </p>
     *
     * @return 存在时为true
     */
    private static boolean hasBugly() {
        try {
            // Any exception, whether the class is missing or the no-argument instantiation fails,
            // makes this return false.
            Class.forName("com.tencent.bugly.crashreport.CrashReport").newInstance();
            PlatformLog.d("存在bugly");
            return true;
        } catch (Exception e) {
            PlatformLog.d("不存在bugly");
            return false;
        }
    }
}
