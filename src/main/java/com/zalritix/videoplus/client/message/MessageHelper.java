package com.zalritix.videoplus.client.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.zalritix.msg.xmpp.Message;
import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.device.MainHandler;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ChatUtils;
import com.zalritix.videoplus.client.widget.AlertDialogHolder;

import org.json.JSONObject;

import java.util.TimerTask;

/**
 * Reads the pushes that arrive over XMPP (their body is a JSON object with "content", and "msgId"
 * or a picture where there is one) for the dialogs and notifications that show them, and answers
 * a friend's request to watch together.
 */
public class MessageHelper {
    private static final String CHANNEL_ID = "xmpp_messages";
    private static MessageHelper instance;

    public static MessageHelper getInstance() {
        if (instance == null) {
            instance = new MessageHelper();
        }
        return instance;
    }

    public static String getTitle() {
        return App.context.getString(R.string.xmpp_msg_title);
    }

    /** The body's "content", or the whole body when it is not a JSON object. */
    public static String getContent(Message msg) {
        JSONObject body = parseBody(msg);
        return body == null ? msg.getBody() : body.optString("content");
    }

    /** The body's "msgId", or "" when there is none. */
    public static String getMessageId(Message msg) {
        JSONObject body = parseBody(msg);
        return body == null ? "" : body.optString("msgId");
    }

    /**
     * The address of the shared picture: the image itself for type 26, the video's thumbnail for
     * 11 ("thumbPath") and 28 ("filesdpath"); null when there is none.
     */
    public static Object getSharePicture(Message msg) {
        JSONObject body = parseBody(msg);
        if (body == null) {
            return null;
        }
        String key = msg.getType() == 26 ? "path" : msg.getType() == 28 ? "filesdpath" : "thumbPath";
        String picture = body.optString(key);
        return TextUtils.isEmpty(picture) ? null : picture;
    }

    public static String getInviteTitle() {
        return App.context.getString(R.string.xmpp_invite_title);
    }

    public static String getInviteContent(Message msg) {
        return getContent(msg);
    }

    private static JSONObject parseBody(Message msg) {
        try {
            return new JSONObject(msg.getBody());
        } catch (Exception e) {
            return null;
        }
    }

    /** Shows the push in the status bar; a tap opens what the intent names. */
    public void showNotification(Context context, Message msg, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.xmpp_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getTitle())
                .setContentText(getContent(msg))
                .setContentIntent(intent)
                .setAutoCancel(true);
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /** Opens the program a message names on its play detail page, under the push's navigation. */
    static void openProgram(Context context, Message msg, String secNav) {
        PlayData playData = ChatUtils.parseMessagePlayData(msg);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PlayData", playData);
        PlayDetailActivity.start(context, bundle, "消息推送", secNav, playData.getProgramName());
    }

    /** Turns the friend's request down: nothing is sent. */
    public static class InviteRejectListener implements DialogInterface.OnClickListener {
        final MessageHelper helper;

        public InviteRejectListener(MessageHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /** Lets the friend in: sends the friend the program and room being watched (stype "miao"). */
    public static class InviteAcceptListener implements DialogInterface.OnClickListener {
        final MessageHelper helper;
        final Message message;
        final Bundle bundle;

        public InviteAcceptListener(MessageHelper helper, Message message, Bundle bundle) {
            this.helper = helper;
            this.message = message;
            this.bundle = bundle;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DeviceReporter.getInstance().sendMessage2(ChatUtils.buildMiaoJson(message, bundle), new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }

    /** Closes the request's dialog when the friend has waited too long. */
    public static class InviteTimeoutTask extends TimerTask {
        final MessageHelper helper;
        final AlertDialogHolder dialog;

        public InviteTimeoutTask(MessageHelper helper, AlertDialogHolder dialog) {
            this.helper = helper;
            this.dialog = dialog;
        }

        @Override
        public void run() {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
        }
    }
}
