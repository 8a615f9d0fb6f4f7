/*
 * Reads and writes booleans, strings and ints in one private SharedPreferences file named by
 * PREFS_NAME, through a singleton created on first getInstance call. The save methods write with
 * commit, and the get*2 methods return the caller's default when a key is missing.
 */
package com.zalritix.videoplus.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储相关的工具类
 */
public final class SpUtils {
    /**
     * 单例
     */
    private static SpUtils instance = null;

    /**
     * A public, non-final field: changing it on the singleton sends all later reads and writes to
     * a different file.
     */
    public String PREFS_NAME = "shijia_sp";

    public static SpUtils getInstance() {
        if (instance == null) {
            instance = new SpUtils();
        }
        return instance;
    }

    /**
     * commit writes to disk before returning, and its result is ignored. A null Boolean value
     * throws when unboxed for putBoolean.
     */
    public final void saveBoolean(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences
                (
                        PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();

    }

    public final void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences
                (
                        PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();

    }

    public final void saveInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences
                (
                        PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();

    }

    /**
     * Returns the given default when the key is absent; a key stored with another type makes the
     * read throw ClassCastException.
     */
    public final Boolean getBoolean2(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, value);
    }

    public final String getString2(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, value);
    }

    public final int getInt2(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, value);
    }
}
