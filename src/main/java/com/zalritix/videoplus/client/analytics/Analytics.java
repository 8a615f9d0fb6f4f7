package com.zalritix.videoplus.client.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * The app's user events, sent to Umeng as MobclickAgent events with their attributes.
 */
public final class Analytics {

    /** An event with no attributes. */
    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /** An event with one attribute: keys holds the event id, then the attribute's name. */
    public static void onEvent(Context context, String[] keys, String value) {
        HashMap<String, String> eventArgs = new HashMap<>();
        eventArgs.put(keys[1], value);
        MobclickAgent.onEvent(context, keys[0], eventArgs);
    }

    /** A share: type 0 a programme, 1 a short video; way is where it went, e.g. "通讯录". */
    public static void onEvent(Context context, int type, String way) {
        HashMap<String, String> eventArgs = new HashMap<>();
        eventArgs.put("type", String.valueOf(type));
        eventArgs.put("way", way);
        MobclickAgent.onEvent(context, "U_Share", eventArgs);
    }

    /**
     * A programme opened from the navigation firstNav / secNav under the given event id; type 0 a
     * programme, 1 a short video.
     */
    public static void onEvent(String eventId, Context context, int type, String firstNav, String secNav,
                               String programName) {
        HashMap<String, String> eventArgs = new HashMap<>();
        eventArgs.put("type", String.valueOf(type));
        eventArgs.put("first_nav", firstNav);
        eventArgs.put("sec_nav", secNav);
        eventArgs.put("program_name", programName);
        MobclickAgent.onEvent(context, eventId, eventArgs);
    }

    /** A programme played, opened from the navigation firstNav / secNav. */
    public static void onPlayEvent(Context context, int type, String firstNav, String secNav, String programName) {
        onEvent("U_Play", context, type, firstNav, secNav, programName);
    }

    /** A click on the item of the given click id, with its title. */
    public static void reportClick(Context context, int eventId, String title) {
        HashMap<String, String> eventArgs = new HashMap<>();
        eventArgs.put("id", String.valueOf(eventId));
        eventArgs.put("title", title);
        MobclickAgent.onEvent(context, "U_Click", eventArgs);
    }

    /** A click that starts an item, reached from the navigation firstNav / secNav. */
    public static void reportClick(Context context, int type, String firstNav, String secNav, String name) {
        onEvent("U_Click", context, type, firstNav, secNav, name);
    }
}
