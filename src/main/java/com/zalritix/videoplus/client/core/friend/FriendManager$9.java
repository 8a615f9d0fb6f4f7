package com.zalritix.videoplus.client.core.friend;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the upstream work on the io scheduler and delivers results on the Android main thread.
 */
public class FriendManager$9 implements Observable.Transformer {
    final FriendManager friendManager;

    public FriendManager$9(FriendManager friendManager) {
        this.friendManager = friendManager;
    }

    @Override
    public final Object call(Object obj) {
        return ((Observable) obj).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
