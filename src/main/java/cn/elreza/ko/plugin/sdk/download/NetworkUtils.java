/*
 * Reports whether the device has an active network that is available, returning false when the
 * connectivity service or the active network info is missing.
 */
package cn.elreza.ko.plugin.sdk.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo info = connManager.getActiveNetworkInfo();
            result = info == null ? false : info.isAvailable();
        }
        return result;
    }
}
