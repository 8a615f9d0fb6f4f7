// Stand-in for the DataEye account SDK core (not served): the members AccountManager and
// FileWriteTask call, doing their work on the device's files and settings; events are kept here,
// never sent.
package com.dataeye.bdplugin.core;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void info(String message) {
        Log.i("DataEye", message);
    }

    public static void warn(String message) {
        Log.w("DataEye", message);
    }

    public static void debug(String message) {
        Log.d("DataEye", message);
    }
}
