/*
 * Wraps the parsed config object and answers typed questions about it. load reads the asset once,
 * and the constructor splits out the channel part. Most getters read the JSON on every call with
 * opt defaults. The IP address and the device id are worked out afresh on each call rather than
 * stored.
 */
package com.ixraro.mgp.sdk.platform.bean;

import android.content.Context;

import com.ixraro.mgp.sdk.platform.api.code.Mode;
import com.ixraro.mgp.sdk.platform.plugin.certification.PluginUtils;
import com.ixraro.mgp.sdk.platform.utils.NetWorkUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 平台配置, read once at application start from assets/mgp_config.json.
 */
public class PlatformConfig {
    public static final String FILE = "mgp_config.json";
    private final Context context;
    private final JSONObject json;
    private final ChannelParam param;

    public PlatformConfig(Context context, JSONObject json) {
        this.context = context;
        this.json = json;
        // optString gives "" and optJSONObject gives null when a key is absent or params is not an
        // object, so ChannelParam may hold null json.
        this.param = new ChannelParam(json.optString("channel_id"), json.optJSONObject("params"));
    }

    /**
     * The game cannot run without its config, so a missing or broken file stops the start.
     */
    public static PlatformConfig load(Context context) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = context.getAssets().open(FILE)) {
            return new PlatformConfig(context, new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Any failure, whether a missing file, an IO error or bad JSON, becomes this one
            // unchecked exception carrying the cause.
            throw new IllegalStateException("配置读取失败: " + FILE, e);
        }
    }

    public ChannelParam getParam() {
        return param;
    }

    public Mode getMode() {
        // An absent mode gives RELEASE, but text that is not an exact constant name, such as
        // "debug" in lower case, makes valueOf throw IllegalArgumentException.
        return Mode.valueOf(json.optString("mode", Mode.RELEASE.name()));
    }

    public boolean isLandscape() {
        // False when the key is absent or is not a boolean.
        return json.optBoolean("landscape");
    }

    public String getIp() {
        return NetWorkUtils.getLocalIpAddress(context);
    }

    public String getDeviceId() {
        return PluginUtils.getLocalDeviceId(context);
    }

    /** Any other text value, such as app_key or sdk_version; "" when absent. */
    public String getString(String key) {
        return json.optString(key);
    }

    /** Any other flag, such as can_logout; false when absent. */
    public boolean getBoolean(String key) {
        return json.optBoolean(key);
    }
}
