/*
 * Handles Xiaomi push SDK callbacks for pass-through messages, notification arrival and clicks,
 * and command results. Each handler builds a text description of the incoming message. Only the
 * registration-result handler acts on the message: it writes an error log when a register command
 * reports a nonzero result code. No state is kept between calls.
 */
package com.zalritix.videoplus.client.push;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiMessageReceiver extends PushMessageReceiver {

    @Override
    public final void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        new StringBuilder("onReceivePassThroughMessage message:\n").append(message.toString());
    }

    @Override
    public final void onNotificationMessageArrived(Context context, MiPushMessage message) {
        new StringBuilder("onNotificationMessageArrived message:\n").append(message.toString());
    }

    @Override
    public final void onNotificationMessageClicked(Context context, MiPushMessage message) {
        new StringBuilder("onNotificationMessageClicked message:\n").append(message.toString());
    }

    @Override
    public final void onCommandResult(Context context, MiPushCommandMessage message) {
        new StringBuilder("onCommandResult message:\n").append(message.toString());
    }

    @Override
    public final void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        new StringBuilder("onReceiveRegisterResult message:\n").append(message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        if (arguments != null && arguments.size() > 0) {
            arguments.get(0);
        }
        // A result code of 0 counts as success. Any other code on the register command is logged
        // as a failure, and results of other commands are ignored here.
        if ("register".equals(command) && message.getResultCode() != 0L) {
            Log.e("appmipush", "onReceiveRegisterResult message register_fail");
        }
    }
}
