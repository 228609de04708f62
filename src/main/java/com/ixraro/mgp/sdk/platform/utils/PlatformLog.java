/*
 * Thin wrappers over android.util.Log: the one-argument forms use the shared tag MGP, and the
 * two-argument error form uses the caller's tag.
 */
package com.ixraro.mgp.sdk.platform.utils;

import android.util.Log;

/**
 * 平台日志
 */
public class PlatformLog {
    private static final String TAG = "MGP";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
