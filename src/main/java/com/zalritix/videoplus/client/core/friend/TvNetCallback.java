/*
 * Stores the uids string that was just reported once the server answers, so the next report can be
 * compared against it.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.utils.SpUtils;

public final class TvNetCallback extends ApiSubscriber<BaseBean> {
    final ResultCallback callback;
    final SocialManager manager;
    /**
     * The uids string sent with the request; it is saved under reportUids when the reply arrives.
     */
    final String uids;

    public TvNetCallback(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback, String uids) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
        this.uids = uids;
    }

    @Override
    public final void onNext(BaseBean baseBean) {
        // The uids are saved whatever code the reply carries, and the callback is never told of
        // success. A caller learns of transport failures and nothing else.
        super.onNext(baseBean);

        /**
         * 保存上次的uids串
         */
        SpUtils.getInstance().saveString(App.context, "reportUids", uids);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        // A failed report leaves the previously saved uids string as it was.
        callback.onError(e.toString());
    }
}
