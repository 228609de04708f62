/*
 * Static lookup that keeps only the application context; call init before any getter, or they
 * throw NullPointerException.
 */
package com.ixraro.mgp.sdk.platform.utils;

import android.content.Context;

/**
 * 资源查找: resources looked up by name in the app's package, so that the SDK needs no R of its
 * own.
 */
public class ResourcesUtil {
    private static Context context;

    public static void init(Context context) {
        ResourcesUtil.context = context.getApplicationContext();
    }

    public static int getLayout(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static String getString(String name) {
        return context.getString(getIdentifier(name, "string"));
    }

    private static int getIdentifier(String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists, so getLayout and
        // getId return 0 and getString throws Resources.NotFoundException.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
