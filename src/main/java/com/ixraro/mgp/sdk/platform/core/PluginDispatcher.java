/*
 * Central router between the game and the SDK parts. It holds the one channel and a fixed list of
 * plugins. At application start it hands the config to the plugins first and then to the channel.
 * It copies the activity and some life-cycle calls to the plugins, and sends every life-cycle call
 * to the channel, always plugins first. The game reaches the plugins' requests through
 * currencyReqMet, and reaches the event reporter through getCmbiPlugin.
 */
package com.ixraro.mgp.sdk.platform.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixraro.mgp.sdk.platform.base.AbstractChannel;
import com.ixraro.mgp.sdk.platform.bean.PlatformConfig;
import com.ixraro.mgp.sdk.platform.channel.ChannelImpl;
import com.ixraro.mgp.sdk.platform.plugin.AbstractCurrencyPlugin;
import com.ixraro.mgp.sdk.platform.plugin.BuglyPlugin;
import com.ixraro.mgp.sdk.platform.plugin.CertificationPlugin;
import com.ixraro.mgp.sdk.platform.plugin.CmbiPlugin;

import java.util.Arrays;
import java.util.List;

/**
 * 插件分发: holds the channel and the plugins, and forwards the application's start, the game
 * activity's life cycle and results, and the game's plugin requests to them.
 */
public class PluginDispatcher {
    /**
     * Created lazily by getSingleton; the channel and plugins are built together with it.
     */
    private static PluginDispatcher singleton;
    private final AbstractChannel channel = new ChannelImpl();
    /**
     * Kept in its own field as well as in the list, so getCmbiPlugin returns the same instance
     * that received onAppCreate.
     */
    private final CmbiPlugin cmbiPlugin = new CmbiPlugin();
    /**
     * Fixed list and order: plugins are started and called in this order.
     */
    private final List<AbstractCurrencyPlugin> plugins =
            Arrays.asList(new BuglyPlugin(), new CertificationPlugin(), cmbiPlugin);
    /**
     * Null until onAppCreate runs.
     */
    private PlatformConfig config;

    private PluginDispatcher() {
    }

    /** The context is not kept: the application is handed over by onAppCreate. */
    public static synchronized PluginDispatcher getSingleton(Context context) {
        // synchronized on the class, so two threads calling at once still get one instance.
        if (singleton == null) {
            singleton = new PluginDispatcher();
        }
        return singleton;
    }

    public void onAppCreate(Application application, PlatformConfig config) {
        this.config = config;
        // Plugins start before the channel, so the event reporter and the other plugins already
        // hold the config when the channel's start-up code runs.
        for (AbstractCurrencyPlugin plugin : plugins) {
            plugin.onAppCreate(application, config);
        }
        channel.onAppCreate(config);
    }

    public PlatformConfig getConfig() {
        return config;
    }

    public AbstractChannel getChannel() {
        return channel;
    }

    public CmbiPlugin getCmbiPlugin() {
        return cmbiPlugin;
    }

    /**
     * Every plugin receives every request, and each one decides from type whether to act;
     * CmbiPlugin ignores them all.
     */
    public void currencyReqMet(String type, String... arg) {
        for (AbstractCurrencyPlugin plugin : plugins) {
            plugin.currencyReqMet(type, arg);
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Plugins get the activity before the channel's onCreate, so anything the channel triggers
        // there can already reach a plugin's activity.
        for (AbstractCurrencyPlugin plugin : plugins) {
            plugin.setActivity(activity);
        }
        channel.onCreate(activity, savedInstanceState);
    }

    /**
     * Life-cycle calls that have no plugin hook go to the channel only.
     */
    public void onStart() {
        channel.onStart();
    }

    public void onRestart() {
        channel.onRestart();
    }

    public void onResume() {
        // Plugins resume before the channel.
        for (AbstractCurrencyPlugin plugin : plugins) {
            plugin.onResume();
        }
        channel.onResume();
    }

    public void onPause() {
        channel.onPause();
    }

    public void onStop() {
        channel.onStop();
    }

    public void onDestroy() {
        channel.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        channel.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Plugins see the result first, then the channel, and each decides from requestCode
        // whether it is theirs.
        for (AbstractCurrencyPlugin plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
        channel.onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        channel.onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        channel.onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        channel.onRestoreInstanceState(savedInstanceState);
    }
}
