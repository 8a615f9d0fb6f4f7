package com.zalritix.videoplus.client.utils;

import android.content.Context;

/**
 * The app's network helpers.
 */
public final class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return cn.elreza.ko.plugin.sdk.download.NetworkUtils.isNetworkAvailable(context);
    }
}
