/*
 * Defines the contract every channel fills in: start-up, login, payment, role reports and the
 * activity's life cycle. The two entry methods store the config and the activity before calling
 * the subclass hooks, and the getters expose them. A subclass reports outcomes through the shared
 * ChannelHandle. Call onAppCreate before onCreate, and onCreate before anything that needs
 * getActivity.
 */
package com.ixraro.mgp.sdk.platform.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixraro.mgp.sdk.platform.bean.GameInfo;
import com.ixraro.mgp.sdk.platform.bean.Goods;
import com.ixraro.mgp.sdk.platform.bean.PlatformConfig;
import com.ixraro.mgp.sdk.platform.core.ChannelHandle;

/**
 * 渠道基类: PluginDispatcher hands each channel the config and the game's
 * activity, then forwards the game's calls and the activity's life cycle to it.
 */
public abstract class AbstractChannel {
    /**
     * Null until onAppCreate(PlatformConfig) runs.
     */
    private PlatformConfig config;
    /**
     * Null until onCreate(Activity, Bundle) runs, so calls made before the activity exists see
     * null.
     */
    private Activity activity;
    /**
     * One GameInfo per channel, created empty and filled by the subclass as the game reports
     * account and role.
     */
    private final GameInfo gameInfo = new GameInfo();

    public void onAppCreate(PlatformConfig config) {
        // Stored before the hook runs, so the subclass's onAppCreate() can already call getConfig.
        this.config = config;
        onAppCreate();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Stored before the hook, so onCreate(Bundle) can already call getActivity.
        this.activity = activity;
        onCreate(savedInstanceState);
    }

    public ChannelHandle getHandle() {
        // Every channel and plugin shares this one handle, so all results reach the game's single
        // listener.
        return ChannelHandle.getHandle();
    }

    public PlatformConfig getConfig() {
        return config;
    }

    public Activity getActivity() {
        return activity;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    protected abstract void onCreate(Bundle savedInstanceState);

    protected abstract void onAppCreate();

    public abstract void initSDK() throws Exception;

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onNewIntent(Intent intent);

    public abstract void onDestroy();

    public abstract void showBindingView();

    public abstract void login();

    public abstract void switchUser();

    public abstract void enterServer();

    public abstract void serviceCenter();

    public abstract void userCenter();

    /**
     * orderId names the order, and goods gives the item and its price in yuan.
     */
    public abstract void pay(String orderId, Goods goods);

    public abstract void gameStarted();

    public abstract void roleCreate();

    public abstract void roleUpgrade();

    public abstract void logout();

    public abstract void exit();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void isAuthention();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onRestoreInstanceState(Bundle savedInstanceState);

    public abstract void onRestart();

    public abstract void onStart();

    public abstract void onStop();
}
