// Stand-in for Xiaomi push's MiPushClient (not served): no push service; it only records whether
// the app registered, with the id and key it gave.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    /** Whether the app is registered for push now (test-visible). */
    public static volatile boolean registered;
    public static volatile String appId;
    public static volatile String appKey;

    public static void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
        registered = true;
    }

    public static void unregisterPush(Context context) {
        registered = false;
    }
}
