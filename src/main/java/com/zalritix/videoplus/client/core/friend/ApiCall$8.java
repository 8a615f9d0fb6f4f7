package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.person.FriendWatchingBean;
import com.zalritix.videoplus.client.core.bean.person.FriendWatchingResult;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.core.user.FriendService;

/**
 * The answer of getFriendWatching: what each friend watches now goes into
 * FriendService.friendWatchingMap, keyed by the friend's uid, then the callback hears it.
 */
public final class ApiCall$8 extends ResultSubscriber<FriendWatchingResult> {

    public ApiCall$8(ApiCall apiCall, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }

    @Override
    protected void onResult(FriendWatchingResult result) {
        FriendService.getInstance().friendWatchingMap.clear();
        if (result.getCode() == 0 && result.getData() != null) {
            for (FriendWatchingBean bean : result.getData()) {
                FriendService.getInstance().friendWatchingMap.put(String.valueOf(bean.getUid()), bean);
            }
        }
    }
}
