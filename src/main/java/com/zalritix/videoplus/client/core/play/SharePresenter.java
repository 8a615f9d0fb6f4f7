/*
 * Holds only the ShareView callback: a loaded ShareBean on success, or an error without a message.
 */
package com.zalritix.videoplus.client.core.play;

import com.zalritix.videoplus.client.core.bean.play.ShareBean;

public class SharePresenter {

    public interface ShareView {

        void onSuccess(ShareBean result);

        void onError();

    }
}
