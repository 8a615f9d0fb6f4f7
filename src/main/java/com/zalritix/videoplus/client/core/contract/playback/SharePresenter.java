package com.zalritix.videoplus.client.core.contract.playback;

import com.zalritix.videoplus.client.core.contract.play.ShareContract;

/**
 * Base of the share presenter: its view is the share contract's ShareView.
 */
public abstract class SharePresenter implements ShareContract {
}
