package com.zalritix.videoplus.client.core.friend;

import com.tencent.bugly.crashreport.BuglyLog;
import com.zalritix.videoplus.client.BaseSubscriber;
import com.zalritix.videoplus.client.core.bean.person.FriendJsonBase;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.core.user.RecFriendService;

/**
 * The server result is only logged by its message; on code "0", compared as a string, callers get
 * the stored recommended friends instead.
 */
public class FriendManager$8 extends BaseSubscriber {
    final FriendManager friendManager;
    final ResultCallback resultCallback;

    public FriendManager$8(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
        super(callback);
        this.friendManager = friendManager;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNext(Object friendjsonBase) {
        FriendJsonBase base = (FriendJsonBase) friendjsonBase;
        super.onNext(base);
        BuglyLog.d("SHIJIA_LOGCAT", "getUserContacts response = " + base.getMessage());
        if ("0".equals(base.getCode())) {
            this.resultCallback.onSuccess(RecFriendService.getInstance().getRecFriends());
        } else {
            this.resultCallback.onError(base.getMessage());
        }
    }
}
