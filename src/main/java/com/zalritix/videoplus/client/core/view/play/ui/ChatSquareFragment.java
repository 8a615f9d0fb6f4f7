/*
 * Runs the danmaku chat room panel of a playback screen. It resolves a room id from the PlayData
 * argument through ChatPresenter, joins that XMPP MUC room, lists incoming messages and relays
 * them to the host's danmaku layer and to the cast screen, and sends text and voice messages. Room
 * callbacks do not touch views directly: they post Messages to a Handler made in onViewCreated,
 * with 1008 for a chat message and 1009 or 1010 for occupant changes. While the panel is visible,
 * onlineNumRunnable polls the online count every 30 seconds, and the count is also adjusted
 * locally as occupants come and go. onDestroy leaves the room, unregisters from EventBus, clears
 * listeners and stops polling.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalritix.msg.xmpp.MucMessageReceiver;
import com.zalritix.msg.xmpp.MucRoom;
import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.core.bean.chat.MessageBean;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.contract.chat.ChatRoomEvents;
import com.zalritix.videoplus.client.core.friend.OnlineNumObserver;
import com.zalritix.videoplus.client.core.friend.SocialManager;
import com.zalritix.videoplus.client.core.presenter.chat.AudioUploadCallback;
import com.zalritix.videoplus.client.core.presenter.chat.ChatPresenter;
import com.zalritix.videoplus.client.core.presenter.chat.OnlineNumListener;
import com.zalritix.videoplus.client.core.retrofit.IMCApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.play.adapter.ChatAdapter;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.device.XmppManager;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.CastScreenMessenger;
import com.zalritix.videoplus.client.utils.ChatUtils;
import com.zalritix.videoplus.client.utils.upload.AudioUploader;
import com.zalritix.videoplus.client.widget.RecordButton;
import com.zalritix.videoplus.client.wordfilter.SensitiveWordFilter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description: 弹幕房间
 */

public class ChatSquareFragment extends BaseFragment implements View.OnClickListener, MucMessageReceiver,
        ChatRoomEvents.ChatRoomListener, ChatAdapter.ChatItemListener, RecordButton.RecordListener {
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * These input views are not in this fragment's layout. They are looked up in the host activity
     * in onViewCreated, so ButterKnife does not bind them.
     */
    ImageView soundButton;
    ImageView keywordButton;
    EditText messageInput;
    Button sendButton;
    RecordButton recordButton;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;

    LinearLayout wordLayout;
    LinearLayout soundLayout;

    private Context context;
    private ChatPresenter chatPresenter;
    private ChatAdapter chatAdapter;
    /**
     * Remember the last recording's text and length between onVoiceRecorded and onVoiceSent, which
     * builds the voice message from them.
     */
    private String voiceText, voiceSeconds;
    /**
     * Set from each poll result and moved by one on each occupant join or leave. The handler
     * redraws the count from this value.
     */
    private int onlineNum = 0;
    private List<MessageBean> messages = new ArrayList();
    /**
     * Stays null until onRoomIdSet runs. ensureRoomJoined treats null as a cue to resolve the room
     * again.
     */
    private String roomId = null;
    UserInfoBean userInfo = UserInfoService.getInstance().getUserInfo();

    MucRoom mucRoom;
    /**
     * Null until onViewCreated runs, which is why the room callbacks check it before posting.
     */
    private Handler handler = null;
    /**
     * visible follows onHiddenChanged and gates both danmaku display and polling. destroyed makes
     * a late room id or join request do nothing.
     */
    private boolean visible = true, destroyed = false;

    // polls the online member count every 30 seconds
    private final Runnable onlineNumRunnable = new Runnable() {
        @Override
        public void run() {
            new StringBuilder("Runnable :").append(roomId);
            // The fields are read on every run, so a roomId set after polling started is picked up
            // on the next tick.
            ChatPresenter presenter = chatPresenter;
            String id = roomId;
            DeviceReporter reporter = DeviceReporter.getInstance();
            OnlineNumListener listener = new OnlineNumListener(presenter);
            SocialManager socialManager = reporter.client;
            String uid = Long.toString(UserInfoService.getInstance().getUid());
            Map<String, String> map = new HashMap<>();
            map.put("uid", uid);
            map.put("roomId", id);
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the observer reports the count through OnlineNumListener.
            Observable observable = RetrofitClient.getInstance().getMcApi().getOnlineNum(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new OnlineNumObserver(socialManager, IMCApi.MC.getOnlineNum, listener));
            // The runnable reschedules itself after each request, so the 30-second chain ends only
            // when stopPolling removes it.
            handler.postDelayed(this, 30000);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_square_layout, container, false);
        ButterKnife.bind(this, view);
        // Registration happens here and is undone in onDestroy, so events of type 1007 reach
        // onEventMain while the fragment exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatPresenter = new ChatPresenter(this);
        // The host activity's layout has to contain these ids. Otherwise the lookups return null
        // and setting the listeners below throws.
        soundButton = (ImageView) getActivity().findViewById(R.id.iv_sound_s);
        keywordButton = (ImageView) getActivity().findViewById(R.id.iv_keyword_s);
        messageInput = (EditText) getActivity().findViewById(R.id.et_msg_s);
        sendButton = (Button) getActivity().findViewById(R.id.bt_send_s);
        recordButton = (RecordButton) getActivity().findViewById(R.id.bt_record_s);
        wordLayout = (LinearLayout) getActivity().findViewById(R.id.ll_word_s);
        soundLayout = (LinearLayout) getActivity().findViewById(R.id.ll_sound_s);

        soundButton.setOnClickListener(this);
        keywordButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        recordButton.setmListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvChat.setLayoutManager(manager);
        chatAdapter = new ChatAdapter(messages, context);
        chatAdapter.listener = this;
        rvChat.setAdapter(chatAdapter);

        // A Handler made without a Looper uses the current thread's one, which here is the main
        // thread that runs onViewCreated.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages that arrive after the fragment is detached are dropped, because
                // getActivity and the views would no longer be usable.
                if (ChatSquareFragment.this.isAdded()) {
                    switch (msg.what) {
                        case 1008:
                            final MessageBean messageBean = (MessageBean) msg.obj;
                            chatAdapter.addMessage(messageBean);
                            // Scrolling to the last index keeps the newest message in view.
                            rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);

                            // The host is cast to PlayDetailActivity, so this fragment must be
                            // hosted by that activity. Danmaku is shown only while the panel is
                            // visible.
                            if (visible) {
                                ((PlayDetailActivity) getActivity()).sendDanmaku(ChatUtils.isSelfMessage(messageBean),
                                        ChatUtils.formatMessageText(messageBean));
                            }
                            // The cast-screen relay does not depend on visibility, so the cast
                            // screen still gets messages while the panel is hidden.
                            if (((PlayDetailActivity) getActivity()).mediaFragment.isCastScreen) {
                                CastScreenMessenger.sendDanmu(messageBean.getName(),
                                        messageBean.getMessage(), ChatUtils.getMessageType(messageBean),
                                        ChatUtils.isSelfMessage(messageBean));
                            }
                            break;
                        case 1009:
                        case 1010:
                            // Both codes only redraw the count, because onlineNum was already
                            // changed in the callback that posted them.
                            updateOnlineNum(onlineNum);
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        // This must come after chatPresenter is created, because it calls fetchRoomId on it.
        loadRoomFromArguments();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = !hidden;
        new StringBuilder("ChatSquareFragment onHiddenChanged isShow:").append(visible);
        if (visible) {
            startPolling();
        } else {
            stopPolling();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The flag is set first so that a room id arriving during or after teardown does not
        // rejoin the room.
        destroyed = true;

        if (mucRoom != null) {
            // The receiver is removed before leaving, so no more messages are posted to the
            // handler after this point.
            mucRoom.removeReceiver(this);
            mucRoom.leave();
            mucRoom = null;
        }

        EventBus.getDefault().unregister(this);

        // These views belong to the activity and may outlive this fragment, so their listeners are
        // cleared to drop references to it.
        recordButton.setmListener(null);
        soundButton.setOnClickListener(null);
        keywordButton.setOnClickListener(null);
        sendButton.setOnClickListener(null);
        stopPolling();

        if (chatAdapter != null) {
            chatAdapter.release();
        }
    }

    private void loadRoomFromArguments() {
        // A non-empty uuid is used directly as the room key. Otherwise a live id is cut from the
        // program URL, or from the first media source's action URL when that is empty. Example:
        // ".../live/abc/index.m3u8" gives "/live/abc/index.m3u8", then "abc/index.m3u8", then
        // "abc". An id with no "/" after it is taken whole.
        PlayData playData = (PlayData) getArguments().getSerializable("PlayData");
        if (playData != null) {
            String uuid = playData.getUuid();
            if (TextUtils.isEmpty(uuid)) {
                String liveId, actionURL = playData.getProgramUrl();
                if (TextUtils.isEmpty(actionURL)) {
                    // Falls back to the first media source. The sources list then has to be
                    // non-empty, or get(0) throws.
                    actionURL = ((MediaData.SourcesBean) playData.getMediaData().getSources().get(0)).getActionURL();
                }
                if (!TextUtils.isEmpty(actionURL) && actionURL.contains("/live/")) {
                    String sub = actionURL.substring(actionURL.indexOf("/live/"));
                    liveId = sub.replace("/live/", "");
                    if (liveId.contains("/")) {
                        liveId = liveId.substring(0, liveId.lastIndexOf("/"));
                    }
                    // When no "/live/" segment is found, nothing is fetched and roomId stays null
                    // until ensureRoomJoined tries again.
                    chatPresenter.fetchRoomId(liveId);
                }
            } else {
                chatPresenter.fetchRoomId(uuid);
            }

        }
    }

    @Override
    public final void onRoomIdSet(String roomId) {
        // The id is stored even after destroy, but polling and joining are skipped.
        this.roomId = roomId;
        if (destroyed) {
            return;
        }
        startPolling();
        joinRoom(roomId);
    }

    @Override
    public final void onOnlineNumChanged(int num) {
        onlineNum = num;
        updateOnlineNum(num);
    }

    @Override
    public final void onError(String msg) {
        Log.e("chat", "onFailrue:" + msg);
    }

    //region ui

    private void updateOnlineNum(int num) {
        // The count is placed between two string resources, a prefix and a suffix.
        tvNum.setText(getString(R.string.chat_num_s) + num + getString(R.string.chat_num_e));
    }

    //endregion


    //region msg

    private void joinRoom(String roomId) {
        if (destroyed) {
            return;
        }
        // createRoom can return null. In that case mucRoom stays null and the next send retries
        // through ensureRoomJoined.
        mucRoom = XmppManager.getInstance().createRoom(roomId);
        if (mucRoom != null) {
            mucRoom.addReceiver(this);
            // Joins under the JID of the user captured when this fragment was created.
            mucRoom.join(userInfo.getJid());
        } else {
            Log.e("chat", "initRoom room == null");
        }
    }

    /**
     * 确认当前房间的加入状态
     * @return true,现在已加入房间;false,现在尚未加入房间
     */
    private Boolean ensureRoomJoined() {
        // Each call that returns false only starts the missing step and does not send. For
        // example, a first send before any room id reloads the arguments and returns false, and
        // the typed text stays in the input because it is cleared only on true.
        if (roomId == null) {
            loadRoomFromArguments();
            return false;
        }

        if (mucRoom == null) {
            joinRoom(roomId);
            return false;
        }

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MessageEvent event) {
        // Only events of type 1007 cause a new join with the current roomId. Other types are
        // ignored.
        if (event.type == 1007) {
            new StringBuilder("onEventMain:").append(event.type);
            joinRoom(roomId);
        }
    }

    @Override
    public void onMucMessageReceived(MucRoom mucRoom, com.zalritix.msg.xmpp.Message message, String s, Date date) {
        new StringBuilder("onMucMessageReceived \n Message:").append(message)
                .append("\n s:").append(s).append("\n date:").append(date);
        // Bodies that ChatUtils cannot parse come back null and are skipped.
        MessageBean bean = ChatUtils.parseMessageBean(message);
        if (bean != null) {
            Message message1 = new Message();
            message1.what = 1008;
            message1.obj = bean;
            if (handler != null)
                handler.sendMessage(message1);
        }
    }

    @Override
    public void onOccpantComes(MucRoom mucRoom, String s, String s1) {
        new StringBuilder("onOccpantComes \n s:").append(s).append("\n s1:").append(s1);
        // The counter is changed here and shown later by the handler, so every view update stays
        // on the main thread.
        onlineNum++;
        Message message = new Message();
        message.what = 1009;
        if (handler != null)
            handler.sendMessage(message);
    }

    @Override
    public void onOccpantLeaved(MucRoom mucRoom, String s, String s1) {
        new StringBuilder("onOccpantLeaved \n s:").append(s).append("\n s1:").append(s1);
        onlineNum--;
        Message message = new Message();
        message.what = 1010;
        if (handler != null)
            handler.sendMessage(message);
    }

    //endregion

    //region chat

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_keyword_s:
                wordLayout.setVisibility(View.VISIBLE);
                soundLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_sound_s:
                soundLayout.setVisibility(View.VISIBLE);
                wordLayout.setVisibility(View.GONE);
                break;
            case R.id.bt_send_s:
                String text = messageInput.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    // Text containing a filtered word is not sent and stays in the input, and a
                    // toast is shown instead.
                    if (SensitiveWordFilter.getInstance().containsSensitiveWord(text)) {
                        showToast(getString(R.string.chat_civilized));
                    } else {
                        if (ensureRoomJoined()) {
                            ChatUtils.hideSoftInput(v);
                            // The input is cleared only once the room is confirmed joined.
                            messageInput.setText("");

                            //SENDING
                            String body = ChatUtils.buildMessageJson(text, true);
                            mucRoom.sendMessage(body);

                            ((PlayDetailActivity) getActivity()).getMediaBundle();
                        }
                    }
                }
                // The analytics event fires on every send click, including empty or blocked text.
                Analytics.onEvent(context, "U_Square");
                break;
            default:
                break;
        }

    }

    @Override
    public final void onVoiceRecorded(int seconds, String filePath, String text) {
        new StringBuilder("seconds:").append(seconds).append("-filepath:").append(filePath)
                .append("-text:").append(text);
        voiceText = text;
        voiceSeconds = String.valueOf(seconds);
        // The upload result reaches this fragment later through onVoiceSent, which combines the
        // returned host with voiceText and voiceSeconds.
        AudioUploader.upload(filePath, new AudioUploadCallback(chatPresenter));
        Analytics.onEvent(context, "U_Square");
    }

    @Override
    public final void onVoiceSent(String host) {
        // If the room is not joined at this point, the uploaded voice message is not sent.
        if (ensureRoomJoined()) {
            String body = ChatUtils.buildMessageJson(voiceText, host, voiceSeconds,
                    true);
            mucRoom.sendMessage(body);
        }
    }

    @Override
    public final void onTipReceived(String error) {
        showToast(error);
    }

    @Override
    public final void onEmojiSelected(String value) {
        // Only the picked value is parsed as HTML and appended, so emoji values may carry markup.
        // The cursor is then moved to the end.
        messageInput.getText().append(Html.fromHtml(value));
        messageInput.setSelection(messageInput.getText().length());
    }

    private void startPolling() {
        // post runs the runnable right away on the next loop pass, and it then repeats every 30
        // seconds.
        handler.post(onlineNumRunnable);
    }

    private void stopPolling() {
        // Removes the pending runnable, which ends the self-rescheduling chain.
        handler.removeCallbacks(onlineNumRunnable);
    }

    //endregion

}
