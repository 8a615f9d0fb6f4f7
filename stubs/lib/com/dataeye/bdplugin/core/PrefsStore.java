// Stand-in for the DataEye account SDK core (not served): the members AccountManager and
// FileWriteTask call, doing their work on the device's files and settings; events are kept here,
// never sent.
package com.dataeye.bdplugin.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's settings: the app's own, and the global ones shared by the SDK's apps. */
public final class PrefsStore {
    private PrefsStore() {
    }

    private static SharedPreferences prefs(String name) {
        return SdkCore.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs("DataEye_" + SdkConfig.appId).getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs("DataEye_" + SdkConfig.appId).edit().putString(key, value).commit();
    }

    public static String getGlobalString(String key, String defaultValue) {
        return prefs("DataEye_Global").getString(key, defaultValue);
    }

    public static void putGlobalString(String key, String value) {
        prefs("DataEye_Global").edit().putString(key, value).commit();
    }
}
