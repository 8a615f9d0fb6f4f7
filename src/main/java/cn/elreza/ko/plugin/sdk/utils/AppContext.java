package cn.elreza.ko.plugin.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

/**
 * reference to android application context
 */
public class AppContext {
    public static Context appContext;

    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getAppContext().getResources().getDisplayMetrics());
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void postDelayed2(Runnable action, int delayMillis) {
        AppContext.getMainHandler().postDelayed(action, delayMillis);
    }

}
