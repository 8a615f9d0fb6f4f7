package com.zalritix.videoplus.client.message;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalritix.msg.xmpp.Message;
import com.zalritix.videoplus.client.core.view.person.ui.MsgActivity;

/**
 * The "go and see" button of a share (types 11, 26, 28): opens the message list, where the share
 * is kept.
 */
public class GotoListener implements DialogInterface.OnClickListener {
    final MessageHelper helper;
    final String msgId;
    final Context context;
    final Message message;

    public GotoListener(MessageHelper helper, String msgId, Context context, Message message) {
        this.helper = helper;
        this.msgId = msgId;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }
}
