/*
 * Base class that stores the application, the config and the activity for the subclasses.
 * onAppCreate stores the application and the config, then calls initCurrencyRes, then the
 * no-argument hook. setActivity comes later, once the game activity is created. The optional hooks
 * default to doing nothing.
 */
package com.ixraro.mgp.sdk.platform.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ixraro.mgp.sdk.platform.bean.PlatformConfig;

/**
 * 插件基类: PluginDispatcher hands each plugin the application and the config at application
 * start (initCurrencyRes, then onAppCreate), the game's activity once it exists, its results, and
 * every currencyReqMet call of the game.
 */
public abstract class AbstractCurrencyPlugin {
    private Application application;
    private PlatformConfig config;
    /**
     * Null until setActivity runs, which happens in the dispatcher's onCreate; code running at
     * application start must not rely on it.
     */
    private Activity activity;

    public void onAppCreate(Application application, PlatformConfig config) {
        // Both fields are set before initCurrencyRes and the hook run, so those can already use
        // getApplication and getConfig.
        this.application = application;
        this.config = config;
        initCurrencyRes(application);
        onAppCreate();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Application getApplication() {
        return application;
    }

    public PlatformConfig getConfig() {
        return config;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract void initCurrencyRes(Application application);

    /**
     * Called for every game request to every plugin, so an implementation must ignore types it
     * does not handle.
     */
    public abstract void currencyReqMet(String type, String... arg);

    protected void onAppCreate() {
    }

    public void onResume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
