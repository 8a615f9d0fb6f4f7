/*
 * Passes the device-info report reply to a ResultCallback as a whole BaseBean. Transport failures
 * become text.
 */
package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.ApiSubscriber;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

public final class ReportDeviceInfoSubscriber extends ApiSubscriber<BaseBean> {
    final ResultCallback callback;
    final SocialManager manager;

    public ReportDeviceInfoSubscriber(SocialManager socialManager, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback);
        manager = socialManager;
        this.callback = callback;
    }

    @Override
    public final void onNext(BaseBean baseBean) {
        super.onNext(baseBean);
        // There is no code check, so a non-zero code also reaches onSuccess and the callback must
        // read getCode itself.
        callback.onSuccess(baseBean);
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        callback.onError(e.toString());
    }
}
