package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * Hands the answer of the jid report (updateJid) to the callback whatever its code; the callback
 * checks getCode. Transport errors reach it as the exception's toString text.
 */
public final class UpdateJidSubscriber extends ResultSubscriber<BaseBean> {

    public UpdateJidSubscriber(JidModel jidModel, RequestCallback requestCallback, ResultCallback callback) {
        super(requestCallback, callback);
    }
}
