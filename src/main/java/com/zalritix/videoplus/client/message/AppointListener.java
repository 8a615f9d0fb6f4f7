package com.zalritix.videoplus.client.message;

import android.content.Context;
import android.content.DialogInterface;

import com.zalritix.msg.xmpp.Message;

/**
 * The "accept" button of a friend's invitation to watch together (type 7): opens the program, with
 * the friend's room, that the message names.
 */
public class AppointListener implements DialogInterface.OnClickListener {
    final MessageHelper helper;
    final String msgId;
    final Message message;
    final Context context;

    public AppointListener(MessageHelper helper, String msgId, Message message, Context context) {
        this.helper = helper;
        this.msgId = msgId;
        this.message = message;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MessageHelper.openProgram(context, message, "约片一起看");
    }
}
