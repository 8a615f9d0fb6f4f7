package com.zalritix.videoplus.client.message;

import android.content.DialogInterface;

/**
 * The "watch later" button of a watch appointment reminder (type 6): the dialog just closes.
 */
public class InviteLaterListener implements DialogInterface.OnClickListener {
    final MessageHelper helper;
    final String msgId;

    public InviteLaterListener(MessageHelper helper, String msgId) {
        this.helper = helper;
        this.msgId = msgId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
