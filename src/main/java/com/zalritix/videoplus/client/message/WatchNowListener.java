package com.zalritix.videoplus.client.message;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zalritix.msg.xmpp.Message;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.utils.ChatUtils;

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
        PlayData playData = ChatUtils.parseMessagePlayData(message);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PlayData", playData);
        PlayDetailActivity.start(context, bundle, "消息推送", "追剧提醒", playData.getProgramName());
    }
}
