package com.zalritix.videoplus.client.message;

import android.content.DialogInterface;

/**
 * The "reject" button of a friend's invitation to watch together (type 7): the dialog just closes.
 */
public class RejectListener implements DialogInterface.OnClickListener {
    final MessageHelper helper;
    final String msgId;

    public RejectListener(MessageHelper helper, String msgId) {
        this.helper = helper;
        this.msgId = msgId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
