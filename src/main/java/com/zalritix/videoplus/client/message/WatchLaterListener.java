package com.zalritix.videoplus.client.message;

import android.content.DialogInterface;

/**
 * The "watch later" button of a series reminder (type 5): the dialog just closes.
 */
public class WatchLaterListener implements DialogInterface.OnClickListener {
    final MessageHelper helper;

    public WatchLaterListener(MessageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
