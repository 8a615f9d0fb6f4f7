package com.zalritix.videoplus.client.message;

import android.content.DialogInterface;

/**
 * The "cancel" button of a share (types 11, 26, 28): the dialog just closes.
 */
public class CancelListener implements DialogInterface.OnClickListener {
    final MessageHelper helper;
    final String msgId;

    public CancelListener(MessageHelper helper, String msgId) {
        this.helper = helper;
        this.msgId = msgId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
