package com.zalritix.videoplus.client.message;

import android.content.Context;
import android.content.DialogInterface;

import com.zalritix.msg.xmpp.Message;

/**
 * The "watch now" button of a watch appointment reminder (type 6): opens the program the message
 * names.
 */
public class WatchNowWithTextListener implements DialogInterface.OnClickListener {
    final MessageHelper helper;
    final String msgId;
    final Message message;
    final Context context;

    public WatchNowWithTextListener(MessageHelper helper, String msgId, Message message, Context context) {
        this.helper = helper;
        this.msgId = msgId;
        this.message = message;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MessageHelper.openProgram(context, message, "约剧提醒");
    }
}
