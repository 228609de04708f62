/*
 * Application entry point that prepares resource lookup, config and signing, and then hands the
 * config to the dispatcher. The steps must run in this order.
 */
package com.ixraro.mgp.sdk.platform.channel;

import android.app.Application;

import com.ixraro.mgp.sdk.platform.bean.PlatformConfig;
import com.ixraro.mgp.sdk.platform.core.PluginDispatcher;
import com.ixraro.mgp.sdk.platform.utils.ResourcesUtil;
import com.ixraro.mgp.sdk.security.CYSecurity;

/**
 * 渠道Application: loads the config and starts the channel and the plugins.
 */
public class ChannelApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything the channel or the plugins start below can already look up
        // resources.
        ResourcesUtil.init(this);
        // Throws when the config cannot be read, which stops the app from starting.
        PlatformConfig config = PlatformConfig.load(this);
        // Must run before the dispatcher starts, so any request sent during plugin or channel
        // start is signed with the configured key rather than the empty default.
        CYSecurity.getInstance().init(config.getString("app_key"), config.getString("app_secret"));
        PluginDispatcher.getSingleton(this).onAppCreate(this, config);
    }
}
