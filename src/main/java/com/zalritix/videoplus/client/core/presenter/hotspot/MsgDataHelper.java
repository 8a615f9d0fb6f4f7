package com.zalritix.videoplus.client.core.presenter.hotspot;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.home.MsgDe;
import com.zalritix.videoplus.client.core.contract.hotspot.ViewContract;
import com.zalritix.videoplus.client.core.friend.AdModel;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

/**
 * Holds the view that a message's hot video is shown on; the screen sends the request, and
 * MsgDataCallback hands the answer to the view.
 */
public final class MsgDataHelper {
    final ViewContract.MsgView view;
    public final AdModel adModel = new AdModel();

    public MsgDataHelper(ViewContract.MsgView view) {
        this.view = view;
    }

    /**
     * Shows the hot video of an answer with code 0 and data; any other answer or a failed request
     * shows nothing.
     */
    public static final class MsgDataCallback implements ResultCallback<JsonBaseResult<MsgDe>> {
        final MsgDataHelper helper;

        public MsgDataCallback(MsgDataHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onSuccess(JsonBaseResult<MsgDe> result) {
            if (result != null && result.getCode() == 0 && result.getData() != null) {
                helper.view.onMsgReceived(result.getData());
            }
        }

        @Override
        public void onError(String error) {
        }
    }
}
