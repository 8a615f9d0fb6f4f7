package com.zalritix.videoplus.client.message;

import android.content.Context;
import android.content.DialogInterface;

import com.zalritix.msg.xmpp.Message;

/**
 * The "watch now" button of a series reminder (type 5): opens the program the message names.
 */
public class WatchNowListener implements DialogInterface.OnClickListener {
    final MessageHelper helper;
    final Message message;
    final Context context;

    public WatchNowListener(MessageHelper helper, Message message, Context context) {
        this.helper = helper;
        this.message = message;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MessageHelper.openProgram(context, message, "追剧提醒");
    }
}
