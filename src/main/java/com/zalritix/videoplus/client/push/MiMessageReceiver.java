package com.zalritix.videoplus.client.push;

import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiMessageReceiver extends PushMessageReceiver {

    @Override
    public final void a(MiPushMessage message) {
        new StringBuilder("onReceivePassThroughMessage message:\n").append(message.toString());
    }

    @Override
    public final void c(MiPushMessage message) {
        new StringBuilder("onNotificationMessageArrived message:\n").append(message.toString());
    }

    @Override
    public final void b(MiPushMessage message) {
        new StringBuilder("onNotificationMessageClicked message:\n").append(message.toString());
    }

    @Override
    public final void b(MiPushCommandMessage message) {
        new StringBuilder("onCommandResult message:\n").append(message.toString());
    }

    @Override
    public final void a(MiPushCommandMessage message) {
        new StringBuilder("onReceiveRegisterResult message:\n").append(message.toString());
        String command = message.a;
        List<String> arguments = message.d;
        if (arguments != null && arguments.size() > 0) {
            arguments.get(0);
        }
        if ("register".equals(command) && message.b != 0L) {
            Log.e("appmipush", "onReceiveRegisterResult message register_fail");
        }
    }
}
