/*
 * Drives the private chat panel inside PlayDetailActivity. It joins an XMPP multi-user room, and
 * the room's message and presence callbacks post into a main-thread Handler. The Handler appends
 * each entry to the chat list and, for chat messages, also shows it as a danmaku and forwards it
 * to a cast screen. Outgoing text is checked against a sensitive-word filter before it is sent.
 * Voice clips are uploaded first, and the returned URL is then sent as a message. The input
 * controls belong to the host activity's layout, not this fragment's. The joined room lives in a
 * static field shared with getMemberCount and the upload callback. The lifecycle order matters:
 * onCreateView binds views and registers with EventBus, onViewCreated wires the controls and picks
 * or joins a room, and onDestroy leaves the room and unhooks the listeners.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalritix.msg.xmpp.MucMessageReceiver;
import com.zalritix.msg.xmpp.MucRoom;
import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.core.bean.chat.MessageBean;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.play.adapter.ChatAdapter;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ChatPrivateFragment extends BaseFragment implements
        View.OnClickListener, MucMessageReceiver, ChatAdapter.ChatItemListener, RecordButton.RecordListener {

    /**
     * Filled by ButterKnife.bind in onCreateView, before onViewCreated uses them.
     */
    @BindView(R.id.rv_chat) RecyclerView rvChat;
    @BindView(R.id.tv_invite) TextView tvInvite;

    /**
     * Captured in onAttach and later used for the list's layout manager, the adapter and analytics
     * events.
     */
    private Context context;
    private ChatAdapter chatAdapter;
    /**
     * 聊天消息列表
     */
    private List<MessageBean> messages = new ArrayList<>();

    /**
     * 房间对象
     */
    public static MucRoom mucRoom;
    /**
     * 当前roomId,没传是null
     */
    String roomId = null;
    /**
     * 当前用户信息
     */
    UserInfoBean userInfo = UserInfoService.getInstance().getUserInfo();

    /**
     * Stays null until onViewCreated; each room callback checks for null, so events that arrive
     * earlier are dropped.
     */
    private Handler handler = null;

    /**
     * Updated by onHiddenChanged; while this is false, incoming chat messages still go to the list
     * but are not shown as danmaku.
     */
    private boolean visible = true;//是否显示

    /**
     * Set in onDestroy so that a late joinRoom call, for example from checkRoom in the upload
     * callback, does nothing.
     */
    private boolean destroyed = false;//是否destroy

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_chat_private_layout, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroy; onEventMain is delivered only while
        // registered.
        EventBus.getDefault().register(this);//注册订阅者
        return view;
    }

    /**
     * These controls are found in the host activity's view tree in onViewCreated, so they outlive
     * this fragment's own view.
     */
    ImageView soundButton;
    EditText messageInput;
    Button sendButton;
    TextView badgeView;
    LinearLayout wordLayout;
    ImageView keywordButton;
    RecordButton recordButton;
    LinearLayout soundLayout;
    Button inviteButton;
    RelativeLayout inviteLayout;
    RelativeLayout keyboardLayout;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If an id is absent from the activity's layout, the lookup returns null and the listener
        // setup below throws.
        soundButton = (ImageView) getActivity().findViewById(R.id.iv_sound);
        messageInput = (EditText) getActivity().findViewById(R.id.et_msg);
        sendButton = (Button) getActivity().findViewById(R.id.bt_send);
        badgeView = (TextView) getActivity().findViewById(R.id.tv_badge);
        wordLayout = (LinearLayout) getActivity().findViewById(R.id.ll_word);
        keywordButton = (ImageView) getActivity().findViewById(R.id.iv_keyword);
        recordButton = (RecordButton) getActivity().findViewById(R.id.bt_record);
        soundLayout = (LinearLayout) getActivity().findViewById(R.id.ll_sound);
        inviteButton = (Button) getActivity().findViewById(R.id.bt_invite);

        inviteLayout = (RelativeLayout)getActivity().findViewById(R.id.rl_invite);
        keyboardLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_private_keyboard);

        keywordButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        tvInvite.setOnClickListener(this);

        messageInput.addTextChangedListener(inputWatcher);

        tvInvite.setText(Html.fromHtml(getString(R.string.chat_invite_tip)));

        // The record button reports finished recordings back through onVoiceRecorded.
        recordButton.setmListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChat.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(messages, context);
        // The adapter reports item events back to this fragment through this listener.
        chatAdapter.listener = this;
        rvChat.setAdapter(chatAdapter);

        // Created on the main thread, so handleMessage runs there; the XMPP callbacks may run on
        // other threads and only post messages here.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Ignores posts that arrive after the fragment is detached, because getActivity
                // would then be null.
                if (!isAdded()) {
                    return;
                }
                switch (msg.what) {
                    // Code 1008 comes from onMucMessageReceived. The list scrolls to the last
                    // index, so with 5 items it scrolls to position 4. The danmaku shows only
                    // while visible, and the cast-screen copy is sent only when the media fragment
                    // is casting.
                    case 1008:
                        MessageBean messageBean = (MessageBean) msg.obj;
                        chatAdapter.addMessage(messageBean);
                        rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
                        if (visible) {
                            ((PlayDetailActivity) getActivity()).sendDanmaku(ChatUtils.isSelfMessage(messageBean), ChatUtils.formatMessageText(messageBean));
                        }
                        if (((PlayDetailActivity) getActivity()).mediaFragment.isCastScreen) {
                            CastScreenMessenger.sendDanmu(messageBean.getName(), messageBean.getMessage(), ChatUtils.getMessageType(messageBean), ChatUtils.isSelfMessage(messageBean));
                        }
                        break;
                    case 1009:
                        messageBean = (MessageBean) msg.obj;
                        chatAdapter.addMessage(messageBean);
                        rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
                        // Codes 1009 and 1010 come from the arrival and departure callbacks. The
                        // badge shows the member count followed by the chat_num_e string.
                        // checkRoom can return false, giving a count of 0, and may itself start a
                        // join.
                        int count = checkRoom() ? ChatUtils.getRoomMemberCount(mucRoom) : 0;
                        badgeView.setText(count + App.getInstance().getString(R.string.chat_num_e));
                        EventBus.getDefault().post(new MessageEvent(1015));
                        break;
                    case 1010:
                        messageBean = (MessageBean) msg.obj;
                        chatAdapter.addMessage(messageBean);
                        rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
                        count = checkRoom() ? ChatUtils.getRoomMemberCount(mucRoom) : 0;
                        badgeView.setText(count + App.getInstance().getString(R.string.chat_num_e));
                        EventBus.getDefault().post(new MessageEvent(1015));
                        break;
                }

            }
        };

        // The room id comes from the PlayData argument stored under the key "PlayData"; if it is
        // absent, roomId stays null.
        Bundle data = getArguments();
        if (data != null) {
            PlayData playData = (PlayData) data.getSerializable("PlayData");
            if (playData != null) {
                roomId = playData.getRoomId();
            }
        }
        new StringBuilder("initData roomId:").append(roomId);
        // Without a room id, a session id stands in and the chat list and keyboard are hidden. No
        // room is joined until event 1011 or a later checkRoom call.
        if (TextUtils.isEmpty(roomId)) {
            roomId = ChatUtils.getSessionId();
            rvChat.setVisibility(View.GONE);
            keyboardLayout.setVisibility(View.GONE);
        } else {
            // With a room id, the invite tip is hidden and the join starts at once.
            tvInvite.setVisibility(View.GONE);
            joinRoom(roomId);
            keyboardLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = !hidden;
        // Showing the fragment brings the keyboard back only when the room has members; hiding the
        // fragment never hides the keyboard here.
        if (visible && getMemberCount() > 0) {
            keyboardLayout.setVisibility(View.VISIBLE);
        }
        new StringBuilder("ChatPrivateFragment onHiddenChanged isShow:").append(visible);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before leaving the room so that nothing joins again afterwards.
        destroyed = true;
        EventBus.getDefault().unregister(this);
        // mucRoom is static, so leaving and clearing it here also resets getMemberCount to 0.
        // Event 1016 is posted only when a room existed.
        if (mucRoom != null) {
            mucRoom.leave();
            mucRoom.removeReceiver(this);
            mucRoom = null;
            EventBus.getDefault().post(new MessageEvent(1016));
        }
        // The controls belong to the activity and outlive this fragment, so their listeners are
        // detached here to stop them calling into a destroyed fragment.
        recordButton.setmListener(null);
        messageInput.removeTextChangedListener(inputWatcher);
        keywordButton.setOnClickListener(null);
        soundButton.setOnClickListener(null);
        sendButton.setOnClickListener(null);
        inviteButton.setOnClickListener(null);
        tvInvite.setOnClickListener(null);
        if (chatAdapter != null) {
            chatAdapter.release();
        }
    }

    /**
     * Replaces the static mucRoom with the room returned by createRoom, registers this fragment as
     * its receiver, and then joins using the JID of the user info read when the fragment was
     * constructed.
     */
    private void joinRoom(String roomId) {
        if (destroyed) {
            return;
        }
        //创建房间对象
        mucRoom = XmppManager.getInstance().createRoom(roomId);
        if (mucRoom != null) {
            //添加消息监听
            mucRoom.addReceiver(this);
            //加入房间
            mucRoom.join(userInfo.getJid());
        } else {
            Log.e("chat", "initRoom room == null");
        }
    }

    /**
     * 监测室并主动发起进入
     */
    final Boolean checkRoom() {
        // Returns true only when a room object exists. With no room id, it adopts the session id
        // and returns false. With an id but no room, it starts a join and returns false, so the
        // caller skips its action this time.
        if (roomId == null) {
            //检测临时房间号
            roomId = ChatUtils.getSessionId();
            return false;
        } else if (mucRoom == null) {
            joinRoom(roomId);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs on the main thread. Event 1007 rejoins the current roomId. Event 1011 acts only when no
     * room exists: it adopts a non-empty event.roomId, reveals the chat list and keyboard, hides
     * the invite tip, and joins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MessageEvent event) {
        if (event.type == 1007) {//重新加入房间
            new StringBuilder("onEventMain:").append(event.type);
            joinRoom(roomId);
        }
        if (event.type == 1011) {
            new StringBuilder("onEventMain:").append(event.type);
            if (mucRoom == null) {//当前没有房间
                if (!TextUtils.isEmpty(event.roomId)) {//更新roomid
                    roomId = event.roomId;
                }
                String roomIdRandom = roomId;
                rvChat.setVisibility(View.VISIBLE);
                keyboardLayout.setVisibility(View.VISIBLE);
                tvInvite.setVisibility(View.GONE);
                joinRoom(roomIdRandom);
            }
        }
    }

    /**
     * 收到消息
     *
     * @param room    消息链接的房间
     * @param message 收到的消息
     * @param date    消息时间
     */
    @Override
    public void onMucMessageReceived(final MucRoom room, com.zalritix.msg.xmpp.Message message, String s, Date date) {
        // Messages with a null s are ignored, as are messages that ChatUtils cannot parse; the
        // rest reach the list as code 1008.
        if (s != null) {
            // 收到XMPP发过来的消息
            new StringBuilder("onMucMessageReceived \n Message:").append(message).append("\n s:").append(s)
                    .append("\n date:").append(date);
            MessageBean messageBean = ChatUtils.parseMessageBean(message);
            if (messageBean != null) {
                Message m = new Message();
                m.what = 1008;
                m.obj = messageBean;
                if (handler != null) {
                    handler.sendMessage(m);
                }
            }
        }
    }

    /**
     * 有成员进入
     *
     * @param room   消息链接的房间
     * @param s      成员JID
     */
    @Override
    public void onOccpantComes(final MucRoom room, String s, String s1) {
        new StringBuilder("onOccpantComes \n s:").append(s).append("\n s1:").append(s1);
        // An empty occupant JID produces no entry; otherwise the nickname is joined with the
        // chat_come string and posted as code 1009.
        if (!TextUtils.isEmpty(s)) {
            //显示收到新消息
            String nickName = ChatUtils.fetchNickName(s);
            MessageBean m = new MessageBean(nickName + App.getInstance().getString(R.string.chat_come), true);
            Message msg = new Message();
            msg.what = 1009;
            msg.obj = m;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 有成员离开
     *
     * @param room   消息链接的房间
     * @param s      成员JID
     */
    @Override
    public void onOccpantLeaved(MucRoom room, String s, String s1) {
        new StringBuilder("onOccpantLeaved \n s:").append(s).append("\n s1:").append(s1);
        //显示收到新消息
        String nickName = ChatUtils.fetchNickName(s);
        MessageBean messageBean = new MessageBean(nickName + App.getInstance().getString(R.string.chat_leave), true);
        Message msg = new Message();
        msg.what = 1010;
        msg.obj = messageBean;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // iv_keyword and iv_sound switch between the text and the voice input rows, so only
            // one of the two is visible at a time.
            case R.id.iv_keyword:
                wordLayout.setVisibility(View.VISIBLE);
                soundLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_sound:
                soundLayout.setVisibility(View.VISIBLE);
                wordLayout.setVisibility(View.GONE);
                break;
            // bt_invite opens the member list and tv_invite opens the invite screen; both pass the
            // same invite extras.
            case R.id.bt_invite:
                startInviteActivity(ChatRoomMemberActivity.class);
                break;
            case R.id.tv_invite:
                startInviteActivity(ChatInviteActivity.class);
                break;
            case R.id.bt_send:
                // Empty text is ignored and filtered text shows a toast. When checkRoom is false,
                // the text stays in the input and is not sent. Only a successful check hides the
                // keyboard, clears the input and sends the JSON.
                String message = messageInput.getText().toString();
                if(!TextUtils.isEmpty(message)) {
                    //敏感词
                    if (SensitiveWordFilter.getInstance().containsSensitiveWord(message)) {
                        showToast(getString(R.string.chat_civilized));
                    } else {
                        if(checkRoom()) {
                            ChatUtils.hideSoftInput(view);
                            messageInput.setText("");
                            //组装json
                            String jsonStr = ChatUtils.buildMessageJson(message, false);
                            //发送消息
                            mucRoom.sendMessage(jsonStr);
                            ((PlayDetailActivity) getActivity()).getMediaBundle();
                        }
                    }
                }
                // Logged on every send tap, including empty, filtered and unsent ones.
                Analytics.onEvent(context, "U_Chat");
                break;
        }
    }

    /**
     * Starts from the host's media bundle, adds roomId, builds share JSON with type 7, and stores
     * that JSON and its "content" field as the invite extras.
     */
    private void startInviteActivity(Class<?> activity){
        Intent intent = new Intent(getActivity(), activity);
        Bundle bundle = ((PlayDetailActivity) getActivity()).getMediaBundle();
        bundle.putString("roomId", roomId);
        JSONObject jsonObject = ChatUtils.buildShareJson(bundle, 7);
        bundle.putInt("InviteType", 7);
        bundle.putString("InviteTitle", jsonObject.optString("content"));
        bundle.putString("InviteContentObject", jsonObject.toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Set in onVoiceRecorded and read by VoiceUploadCallback when the upload finishes, so the
     * callback sees whatever values are current at that moment.
     */
    String recordText;
    String recordSeconds;

    /**
     * 录制音频文件
     *
     * @param seconds  时长
     * @param filepath 路径
     * @param msg 文本
     */
    @Override
    public final void onVoiceRecorded(int seconds, String filepath, String msg) {
        new StringBuilder("seconds:").append(seconds).append("-filepath:").append(filepath).append("-text:").append(msg);
        recordText = msg;
        recordSeconds = String.valueOf(seconds);
        //发送到服务器
        AudioUploader.upload(filepath, new VoiceUploadCallback(this));
        Analytics.onEvent(context, "U_Chat");
    }

    /**
     * 自定义Toast 提示
     */
    @Override
    public final void onTipReceived(String msg) {
        showToast(msg);
    }

    /**
     * 添加表情
     */
    @Override
    public final void onEmojiSelected(String key) {
        // Only the emoji key is parsed as HTML and appended to the existing text, then the cursor
        // is moved to the end.
        messageInput.getText().append(Html.fromHtml(key));
        // Moves the cursor to the end of the full text, so for 12 characters the selection is set
        // to 12.
        messageInput.setSelection(messageInput.getText().toString().length());
    }

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty input hides the send button and shows the invite row; any text reverses
            // this.
            if (TextUtils.isEmpty(messageInput.getText())) {
                sendButton.setVisibility(View.GONE);
                inviteLayout.setVisibility(View.VISIBLE);
            } else {
                sendButton.setVisibility(View.VISIBLE);
                inviteLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Static, so it reads the shared room; it returns 0 when no room is joined.
     */
    public static int getMemberCount() {
        return mucRoom != null ? ChatUtils.getRoomMemberCount(mucRoom) : 0;
    }

    /**
     * Holds the fragment explicitly so the upload result can reach checkRoom and the recorded text
     * and duration.
     */
    static final class VoiceUploadCallback implements ResultCallback {
        final ChatPrivateFragment fragment;

        VoiceUploadCallback(ChatPrivateFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onSuccess(Object audioUrl) {
            String urlStr = (String) audioUrl;
            // If checkRoom is false, for example because the room has not been joined yet, the
            // voice message is not sent; upload errors are also ignored.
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

}
