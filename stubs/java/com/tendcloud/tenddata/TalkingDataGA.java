// Stand-in for the analytics SDK (nothing is sent anywhere): it logs and keeps each event and
// account value that it is given, in the order given.
package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
    private static final List<String> events = new ArrayList<>();

    /** An id derived from the device's ANDROID_ID, the same on every call. */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
    }

    public static void onEvent(String eventId, Map<String, Object> values) {
        record("onEvent " + eventId + " " + values);
    }

    /** Every event and account value kept so far. */
    public static List<String> getEvents() {
        return events;
    }

    static synchronized void record(String event) {
        Log.i("TalkingData", event);
        events.add(event);
    }
}
