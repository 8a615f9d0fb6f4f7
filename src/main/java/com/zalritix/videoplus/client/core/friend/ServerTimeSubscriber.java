/*
 * Records how far the device clock is from the server clock, taken from the first TimeBean of a
 * reply, in shared preferences under SERVER_TIME. No callback is involved: a successful reply only
 * writes the preference, and a failure stops at the base handler.
 */
package com.zalritix.videoplus.client.core.friend;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.live.TimeBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.utils.SpUtils;
import com.zalritix.videoplus.client.utils.TimeUtils;

import java.util.List;

public final class ServerTimeSubscriber extends ApiSubscriber<List<TimeBean>> {

    public ServerTimeSubscriber(RequestCallback callback) {
        super(callback);
    }

    @Override
    public final void onNext(List<TimeBean> t) {
        super.onNext(t);
        // A null or empty list leaves any previously stored offset untouched.
        if (t != null && t.size() > 0) {
            // The server time is in seconds and is scaled to milliseconds, so 1000 becomes
            // 1,000,000. The 1000L literal makes the product a long.
            long serverTime = t.get(0).getServerTime() * 1000L;
            new StringBuilder("LiveModel getTimeData servertime:").append(TimeUtils.formatTime(serverTime, "HH:mm"));

            //记录系统与服务器的时间差
            SpUtils spUtils = SpUtils.getInstance();
            Context context = App.context;
            // The offset is positive when the device clock runs ahead. For example, a device time
            // of 1,005,000 and a server time of 1,000,000 store 5000, and subtracting that from
            // System.currentTimeMillis() gives the server's time.
            long timeDiff = System.currentTimeMillis() - serverTime;
            // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously and returns only after
            // the value is stored.
            SharedPreferences.Editor editor = context.getSharedPreferences(spUtils.PREFS_NAME, 0).edit();
            editor.putLong("SERVER_TIME", timeDiff);
            editor.commit();
        }
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
    }
}
