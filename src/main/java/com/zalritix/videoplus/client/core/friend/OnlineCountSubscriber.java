package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

import java.util.Map;

public final class OnlineCountSubscriber extends ApiSubscriber<Map<String, String>> {
    final ResultCallback callback;

    final SocialManager manager;

    public OnlineCountSubscriber(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(Map<String, String> stringStringMap) {
        super.onNext(stringStringMap);
        try {
            // cnt arrives as text, e.g. "42" gives 42. A missing key or non-numeric text such as
            // "4a" ends in onError instead of a crash. A null map is not caught.
            Integer integer = Integer.valueOf(stringStringMap.get("cnt"));
            callback.onSuccess(integer);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            callback.onError(e.toString());
        }
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
