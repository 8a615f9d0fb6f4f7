package com.zalritix.videoplus.client.core.view.play.ui;

import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.ChatUtils;

/**
 * Upload callback for onVoiceRecorded. Once the audio URL arrives, it sends the voice message with
 * the text and seconds stored on the fragment. Failures are ignored.
 */
final class ChatPrivateFragment$3 implements ResultCallback {
    final ChatPrivateFragment fragment;

    ChatPrivateFragment$3(ChatPrivateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object audioUrl) {
        String urlStr = (String) audioUrl;
        if(fragment.checkRoom()) {
            //组装json
            String jsonStr = ChatUtils.buildMessageJson(fragment.recordText, urlStr, fragment.recordSeconds, false);
            ChatPrivateFragment.mucRoom.sendMessage(jsonStr);//发送消息
        }
    }

    @Override
    public final void onError(String errorMsg) {
    }
}
