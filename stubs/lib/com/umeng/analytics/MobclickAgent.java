package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Umeng's com.umeng.analytics.MobclickAgent. The served Umeng jar's classes carry no
 * stack map frames, so a desktop JVM (Robolectric) refuses to load them (VerifyError); this one
 * only logs each event with its attributes.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.d("MobclickAgent", eventId + " " + attributes);
    }
}
