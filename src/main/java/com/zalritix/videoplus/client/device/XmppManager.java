/*
 * Keeps one XMPP connection for the logged-in user and routes incoming messages by type into
 * EventBus events, dialogs or notifications. startXmpp2 connects on a background thread that
 * retries until login succeeds. It creates the connection once and registers this object as its
 * message receiver, conflict handler and disconnect handler; after login it reports device state,
 * fetches the family devices and publishes the vCard. Three flags coordinate the paths: running
 * blocks a second connect thread, stopped ends the retry loop, and conflicted keeps onDisconnect
 * from reconnecting after the account was taken over. Dialogs are built in Runnables posted to
 * MainHandler.
 */
package com.zalritix.videoplus.client.device;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalritix.msg.xmpp.AbstractXmppConnection;
import com.zalritix.msg.xmpp.ConflictHandler;
import com.zalritix.msg.xmpp.DisconnectedHandler;
import com.zalritix.msg.xmpp.Message;
import com.zalritix.msg.xmpp.MucRoom;
import com.zalritix.msg.xmpp.VCardManager;
import com.zalritix.msg.xmpp.XmppConnection;
import com.zalritix.msg.xmpp.XmppMessageReceiver;
import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.friend.DistrustTvsSubscriber;
import com.zalritix.videoplus.client.core.friend.SocialManager;
import com.zalritix.videoplus.client.core.retrofit.IMCApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.FamilyDeviceService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.person.ui.MsgActivity;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.message.MessageHelper;
import com.zalritix.videoplus.client.message.RejectListener;
import com.zalritix.videoplus.client.message.InviteLaterListener;
import com.zalritix.videoplus.client.message.WatchNowListener;
import com.zalritix.videoplus.client.message.WatchLaterListener;
import com.zalritix.videoplus.client.message.AppointListener;
import com.zalritix.videoplus.client.message.WatchNowWithTextListener;
import com.zalritix.videoplus.client.message.GotoListener;
import com.zalritix.videoplus.client.message.CancelListener;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.statistics.jni.HttpStatisticsNative;
import com.zalritix.videoplus.client.utils.ChatUtils;
import com.zalritix.videoplus.client.utils.DeviceUtils;
import com.zalritix.videoplus.client.utils.NetworkUtils;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.widget.AlertDialogHolder.AlertDialogBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;
import tigase.jaxmpp.core.client.exceptions.JaxmppException;
import tigase.jaxmpp.core.client.xmpp.modules.vcard.VCard;

/**
 * Xmpp管理，接收xmpp消息，发送xmpp消息，通过MessageHelper处理xmpp消息
 */
public class XmppManager implements ConflictHandler, DisconnectedHandler, XmppMessageReceiver {
    private static final String TAG = XmppManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and never reset, so every caller shares the same
     * connection and flags.
     */
    private static XmppManager instance = null;

    /**
     * True while a connect thread is alive: set in startXmpp2, cleared in that thread's finally
     * block and in stopXmpp. onDisconnect does not reconnect while it is set, and
     * LoginAgainListener only restarts when it is clear.
     */
    volatile boolean running = false;
    /**
     * Set by stopXmpp to end the connect thread's retry loop and to keep onDisconnect from
     * reconnecting; startXmpp2 clears it again.
     */
    private volatile boolean stopped = false;
    /**
     * Built by the connect thread only when null and then reused by later logins; stopXmpp sets it
     * back to null so the next start builds a new one.
     */
    XmppConnection connection;
    /**
     * Set by onConflict so that the following disconnect does not start an automatic reconnect;
     * LoginAgainListener clears it after restarting the connection.
     */
    boolean conflicted = false;
    /**
     * Taken from the connection after each successful login; null until the first one.
     */
    public VCardManager vCardManager;

    public static XmppManager getInstance() {
        if (instance == null) {
            instance = new XmppManager();
        }
        return instance;
    }

    // 判断XMPP 是否连接
    public final boolean isConnected() {
        // Null before the first connect thread has built a connection and again after stopXmpp.
        if (connection == null) {
            return false;
        }

        return connection.isConnected();
    }

    /**
     * 发送xmpp消息
     *
     * @param message xmpp消息
     */
    public final void sendMessage(Message message) {
        new StringBuilder("sendMessage").append(" : ").append("message = ").append(message.toString());
        // Without a live connection the message is only logged and dropped; unlike createRoom, no
        // reconnect is started here.
        if (connection != null && connection.isConnected()) {
            connection.send(message);
        } else {
            Log.e(TAG, "sendMessage" + " : error");
        }
    }

    /**
     * Returns null when not connected and in that case starts a reconnect, so a later call can
     * succeed; callers must handle the null.
     */
    public final MucRoom createRoom(String roomName) {
        MucRoom mucRoom = null;
        if (connection != null && connection.isConnected()) {
            mucRoom = connection.getMucRoom(roomName);
        } else {
            Log.e("chat", "XmppManager createRoom connection == null");
            startXmpp2(false);
        }
        return mucRoom;
    }

    /**
     * Counts calls to startXmpp2, including calls that return early.
     */
    private int attemptCount = 1;

    /**
     * synchronized so two callers cannot both pass the running check and start two connect
     * threads. init only reaches the device report sent when DeviceReporter.reported is false.
     */
    public final synchronized void startXmpp2(final boolean init) {
        new StringBuilder("startXmpp()").append("------").append(attemptCount++);

        // Returns with no effect while a thread is connecting or the link is live, so repeated
        // calls from onDisconnect, createRoom and LoginAgainListener collapse into one attempt.
        if (running || (connection != null && connection.isConnected())) {
            return;
        }
        // Both flags change before the thread starts: a concurrent onDisconnect then sees running
        // and stays out, and an earlier stopXmpp no longer ends the new loop.
        running = true;
        stopped = false;

        // 发送通知主界面显示Xmpp连接中
        EventBus.getDefault().post(new MessageEvent(2000));

        // 开启线程连接XMPP服务器
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Retries until logged in. The loop ends once stopXmpp() sets stopped, on break
                    // after a successful login, on return when the jid is empty, or when an exception
                    // escapes the inner try, such as an interrupt during the offline sleep.
                    while (!stopped && (connection == null || !connection.isConnected())) {
                        final String TAG = XmppManager.TAG;
                        // Without a network it waits 10 seconds and checks again, leaving the
                        // connection untouched.
                        if (!NetworkUtils.isNetworkAvailable(App.context)) {
                            Thread.sleep(10000);
                        } else {
                            try {
                                UserInfoBean loginUser = UserInfoService.getInstance().getUserInfo();
                                String jid = loginUser.getJid();
                                String xmppCode = loginUser.getXmppCode();
                                String XMPP_HOST = ServerUrls.getInstance().getUrl("BIMS_XMPP_REGION");
                                String headImg = loginUser.getFaceImg();
                                String nickName = loginUser.getNickName();
                                // Event 2000 has already been posted, but no 1007 follows on this
                                // path; the finally block clears running, so a later start can try
                                // again.
                                if (TextUtils.isEmpty(jid)) {
                                    return;
                                }
                                String TAG1 = XmppManager.TAG;
                                // The connection and its three handlers are set up once, so
                                // reconnects on the same connection do not register this object
                                // again.
                                if (connection == null) {
                                    final String TAG2 = XmppManager.TAG;
                                    connection = AbstractXmppConnection.getConnection(XMPP_HOST, 5222);
                                    connection.addMessageReceiver(XmppManager.this);
                                    connection.setConflictHandler(XmppManager.this);
                                    connection.setDisconnectedHandler(XmppManager.this);
                                }
                                final String TAG3 = XmppManager.TAG;
                                boolean loginSucc = false;
                                if (connection != null) {
                                    // Any session still open at this point is closed, so login
                                    // starts from a fresh session.
                                    if (connection.isConnected()) {
                                        connection.disconnect();
                                    }
                                    // The login domain is the configured BIMS_DOMAIN with "_phone"
                                    // appended, so a domain "example" gives "example_phone".
                                    String domain = ServerUrls.getInstance().getUrl("BIMS_DOMAIN")
                                            + "_phone";
                                    loginSucc = connection.login(jid, xmppCode, domain);
                                    if (loginSucc) {
                                        // Stored only on success, so vCardManager comes from the
                                        // session that just logged in.
                                        vCardManager = connection.getvCardManager();
                                    }
                                }
                                if (loginSucc) {
                                    String TAG4 = XmppManager.TAG;
                                    // 登录成功则发送通知主界面显示Xmpp已连接
                                    EventBus.getDefault().post(new MessageEvent(1007));
                                    // 开始上报设备状态
                                    DeviceReporter deviceReporter = DeviceReporter.getInstance();
                                    // When DeviceReporter.reported is already true the report
                                    // sends init false and operType Disconnect|Connect; otherwise
                                    // HTTP statistics monitoring starts first and the report sends
                                    // the caller's init value with State_Start|State_Login.
                                    if (DeviceReporter.reported) {
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("init", "false");
                                        params.put("reportType", "NOSCANCODE");
                                        params.put("operType", "Disconnect|Connect");
                                        deviceReporter.reportDeviceInfo2("", params, null);
                                    } else {
                                        HttpStatisticsNative.getInstance().startMonitoring(App.context);
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("init", String.valueOf(init));
                                        params.put("reportType", "NOSCANCODE");
                                        params.put("operType", "State_Start|State_Login");
                                        deviceReporter.reportDeviceInfo2("", params, null);
                                    }
                                    deviceReporter.deviceId = DeviceUtils.getDeviceId(App.context);
                                    // 拉取关联设备列表
                                    DeviceReporter.getInstance().fetchFamilyDevices(1, null, "default");
                                    // 6009 is posted right after the device list fetch is
                                    // requested, the same pairing used for message type 21.
                                    EventBus.getDefault().post(new MessageEvent(6009));

                                    // 设置VCard头像和昵称
                                    VCard vCard = new VCard();
                                    // The vCard carries the user's face image as a URL together
                                    // with the nickname.
                                    vCard.setPhotoType("URL");
                                    vCard.setPhotoVal(headImg);
                                    vCard.setNickName(nickName);
                                    // A publish failure is only printed; the login still counts
                                    // and the loop still exits.
                                    try {
                                        vCardManager.publish(vCard);
                                    } catch (JaxmppException e) {
                                        e.printStackTrace();
                                    }
                                    // Leaves the retry loop; the finally block then clears
                                    // running.
                                    break;
                                }
                                final String TAG5 = XmppManager.TAG;
                                // A failed login waits 5 seconds before the next attempt.
                                Thread.sleep(5000);
                            } catch (Exception e) {
                                // An error in an attempt, including an interrupt during the 5
                                // second wait above, is printed and retried after another 5
                                // seconds; an interrupt during this second wait escapes to the
                                // outer catch and ends the thread.
                                e.printStackTrace();
                                Thread.sleep(5000);
                            }
                        }
                    }
                } catch (Exception e) {
                    final String TAG6 = XmppManager.TAG;
                    e.printStackTrace();
                } finally {
                    // Runs on every exit path, so a later startXmpp2 or onDisconnect is not
                    // blocked by this thread.
                    running = false;
                }
                final String TAG7 = XmppManager.TAG;
            }
        }).start();
    }

    /**
     * 关闭XMPP连接服务
     */
    public final void stopXmpp() {
        // Set first so the connect thread's loop ends at its next check, even while it is sleeping
        // between attempts.
        stopped = true;
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }
        // If disconnecting above calls back into onDisconnect, stopped is already true, so no
        // reconnect starts; the next startXmpp2 then builds a new connection.
        connection = null;
        // Cleared here so startXmpp2 can be called right after stopXmpp without waiting for the
        // old thread's finally block.
        running = false;
    }

    @Override
    public void onDisconnect() {
        new StringBuilder("xmpp").append(": ").append("isRunning:").append(
                running).append(",isConflict:").append(
                conflicted).append(",isXmppStop:").append(
                stopped);
        // Reconnects only when no connect thread is running, no conflict was reported and stopXmpp
        // was not called. In that case it posts 6011, deletes the stored family devices, replaces
        // the current device with an empty one and starts a new connect thread.
        if (!running && !conflicted && !stopped) {
            // 发送通知主界面显示Xmpp已断开
            EventBus.getDefault().post(new MessageEvent(6011));
            // 清空关联设备列表
            FamilyDeviceService.getInstance().familyDeviceDao.deleteAll();
            App.getInstance().currentDevice = new FamilyDevice();
            startXmpp2(false);
        }
    }

    @Override
    public boolean onConflict() {
        // Set before stopXmpp below, so the disconnect it causes does not trigger onDisconnect's
        // automatic reconnect.
        conflicted = true;
        // Anonymous users get no dialog. For others the greeting is followed by the nickname, or
        // by the phone number when the nickname is empty, and the dialog offers exit or log in
        // again.
        if (!UserInfoService.getInstance().getUserInfo().getIsAnony()) {
            try {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        Context currentContext = App.getInstance().getCurrentContext();
                        String dearName = "亲爱的";
                        UserInfoBean userInfo = UserInfoService.getInstance().getUserInfo();
                        if (userInfo != null) {
                            dearName = TextUtils.isEmpty(userInfo.getNickName())
                                    ? dearName + userInfo.getPhoneNo() : dearName + userInfo.getNickName();
                        }
                        final AlertDialogBuilder builder = new AlertDialogBuilder(currentContext);

                        builder.title = dearName + ":";
                        builder.hasTitle = true;
                        builder.setMessage(R.string.xmpp_offline)
                                .setNegativeButton(true, R.string.xmpp_exit, new ExitListener(XmppManager.this))
                                .setPositiveButton(R.string.xmpp_login_again,
                                        new LoginAgainListener(XmppManager.this)).create()
                                .show();
                    }
                });
            } catch (Exception e1) {
                // A failure to post the dialog is only logged; stopXmpp still runs.
                Log.e(TAG, e1.getMessage());
            }
        }
        // The connection stops whether or not a dialog was shown; it restarts only through
        // LoginAgainListener.
        stopXmpp();
        return false;
    }

    /**
     * 收到消息后根据消息类型做不同处理
     */
    @Override
    public void onMessageReceived(final Message msg) {
        new StringBuilder("onMessageReceived").append(": ").append(msg.toString());
        final Context currentContext = App.getInstance().getCurrentContext();
        // 1001 is posted for every received message, before the body is checked.
        EventBus.getDefault().post(new MessageEvent(1001));
        if (msg.getBody() != null) {
            // Type 5 is shown only while the app is in front; otherwise it is dropped. Types 6,
            // 11, 26 and 28, and type 7 dialogs, fall back to a notification instead.
            if (msg.getType() == 5) {// 追剧提醒
                if (isAppForeground(currentContext)) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            MessageHelper helper = MessageHelper.getInstance();
                            AlertDialogBuilder builder = new AlertDialogBuilder(currentContext);
                            builder.title = MessageHelper.getTitle();
                            builder.hasTitle = true;
                            builder.content = MessageHelper.getContent(msg);
                            builder.setNegativeButton(true, R.string.xmpp_watchlater, new WatchLaterListener(helper))
                                    .setPositiveButton(R.string.xmpp_watchnow,
                                            new WatchNowListener(helper, msg, currentContext))
                                    .create().show();
                        }
                    });
                }
            } else if (msg.getType() == 6) {// 约剧提醒
                if (isAppForeground(currentContext)) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            MessageHelper helper = MessageHelper.getInstance();
                            String msgId = MessageHelper.getMessageId(msg);
                            AlertDialogBuilder builder = new AlertDialogBuilder(currentContext);
                            builder.title = MessageHelper.getTitle();
                            builder.hasTitle = true;
                            builder.content = MessageHelper.getContent(msg);
                            builder.setNegativeButton(true, R.string.xmpp_watchlater,
                                    new InviteLaterListener(helper, msgId))
                                    .setPositiveButton(R.string.xmpp_watchnow,
                                            new WatchNowWithTextListener(helper, msgId, msg, currentContext))
                                    .create().show();
                        }
                    });
                } else {
                    // In the background a notification opens MsgActivity. Request code 0 with
                    // FLAG_UPDATE_CURRENT makes these notifications share and update one
                    // PendingIntent.
                    Intent intent = new Intent(currentContext, MsgActivity.class);
                    PendingIntent pi = PendingIntent.getActivity(currentContext, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    MessageHelper.getInstance().showNotification(currentContext, msg, pi);
                }
            } else if (msg.getType() == 7) {// 好友约剧、文本
                // stype picks the handling. noti is passed on as a message event, and miao opens
                // the play detail page even in the background. Anything else, including a null
                // stype, becomes a reject or appoint dialog, or a notification.
                String stype = ChatUtils.getStype(msg);
                if (stype != null && stype.equals("noti")) {
                    EventBus.getDefault().post(new MessageEvent(msg));
                } else if (stype != null && stype.equals("miao")) {
                    PlayData playData = ChatUtils.parseMessagePlayData(msg);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PlayData", playData);
                    // getProgramName is called on the parsed PlayData, so a miao message must
                    // carry play data.
                    PlayDetailActivity.start(currentContext, bundle, "消息推送", "约片一起看", playData.getProgramName());
                } else if (isAppForeground(currentContext)) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            MessageHelper helper = MessageHelper.getInstance();
                            String msgId = MessageHelper.getMessageId(msg);
                            AlertDialogBuilder builder = new AlertDialogBuilder(currentContext);
                            builder.title = MessageHelper.getTitle();
                            builder.hasTitle = true;
                            builder.content = MessageHelper.getContent(msg);
                            builder.setNegativeButton(true, R.string.xmpp_reject, new RejectListener(helper, msgId))
                                    .setPositiveButton(R.string.xmpp_appoint,
                                            new AppointListener(helper, msgId, msg, currentContext))
                                    .create().show();
                        }
                    });
                } else {
                    Intent intent = new Intent(currentContext, MsgActivity.class);
                    PendingIntent pi = PendingIntent.getActivity(currentContext, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    MessageHelper.getInstance().showNotification(currentContext, msg, pi);
                }
            } else if (msg.getType() == 10) {// 第二屏互动
                try {
                    // Second-screen commands arrive as JSON; a body that is not valid JSON is
                    // ignored without any event.
                    JSONObject jsonObject = new JSONObject(msg.getBody());
                    String action = jsonObject.optString("action");
                    // optLong gives 0 when stamp is missing, so the events then carry "0".
                    Long stamp= jsonObject.optLong("stamp");
                    String playerType = jsonObject.optString("playerType");
                    // For video or photo players, accept, inject and rotate post 7001 and 7002
                    // with the stamp, and 7007. For any other player type, stop or exit posts
                    // 7005, accept posts 7003 and inject posts 7004.
                    if (TextUtils.equals("video", playerType) || TextUtils.equals("photo",
                            playerType)) {
                        if (TextUtils.equals(action, "accept")) {
                            EventBus.getDefault().post(new MessageEvent(7001,
                                    String.valueOf(stamp)));
                        } else if (TextUtils.equals(action, "inject")) {
                            EventBus.getDefault().post(new MessageEvent(7002,
                                    String.valueOf(stamp)));
                        } else if (TextUtils.equals(action, "rotate")) {
                            EventBus.getDefault().post(new MessageEvent(7007));
                        }
                    } else if (TextUtils.equals(action, "stop") || action.equals("exit")) {
                        int time = jsonObject.optInt("time");
                        // The payload joins time and stamp with "&", so time 30 and stamp 1000
                        // give "30&1000"; missing values become 0.
                        EventBus.getDefault().post(new MessageEvent(7005, time + "&" + stamp));
                    } else if (TextUtils.equals(action, "accept")) {
                        EventBus.getDefault().post(new MessageEvent(7003));
                    } else if (TextUtils.equals(action, "inject")) {
                        EventBus.getDefault().post(new MessageEvent(7004));
                    }
                } catch (JSONException e) {
                }
            } else if (msg.getType() == 21) {// 设备上下线
                // 拉取关联设备列表
                DeviceReporter.getInstance().fetchFamilyDevices(1, null, "notified");
                // Device online/offline notices refresh the family device list with source
                // "notified", then post 6009 and 1002.
                EventBus.getDefault().post(new MessageEvent(6009));
                EventBus.getDefault().post(new MessageEvent(1002));
            } else if (msg.getType() == 22) {// 机顶盒搜索到非信任列表设备
                DeviceReporter deviceReporter = DeviceReporter.getInstance();
                // The distrusted-TV list is fetched only on WIFI, on an io thread, and its result is
                // handled there too: the callback sleeps between its UDP sends.
                String networkType = NetworkUtils.getNetworkType(App.context);
                // 仅在WIFI下拉取非信任电视列表
                if (!TextUtils.isEmpty(networkType) && networkType.equals("WIFI")) {
                    // Reached only on WIFI; on any other or unknown network type the message is
                    // ignored.
                    SocialManager socialManager = deviceReporter.client;
                    DistrustTvsCallback listener = new DistrustTvsCallback(deviceReporter);
                    RetrofitClient.getInstance().getMcApi()
                            .getDistrustTvs("" + UserInfoService.getInstance().getUid())
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                            .subscribe(new DistrustTvsSubscriber(socialManager, IMCApi.MC.getDistrustTvs, listener));
                }
            } else if (msg.getType() == 26
                    || msg.getType() == 11
                    || msg.getType() == 28) {
                // Share messages of types 26, 11 and 28 get a dialog titled with the share string
                // while the app is in front, and a notification otherwise.
                if (isAppForeground(currentContext)) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            MessageHelper helper = MessageHelper.getInstance();
                            // The context is read again when the Runnable runs, so this dialog
                            // uses the context current at that moment rather than the one captured
                            // on arrival, unlike the other dialogs.
                            Context context = App.getInstance().getCurrentContext();
                            String msgId = MessageHelper.getMessageId(msg);
                            // A Bitmap is shown directly and a String is used as an image URL. Any
                            // other value, including null, leaves the dialog without an image.
                            Object picture = MessageHelper.getSharePicture(msg);
                            AlertDialogBuilder builder = new AlertDialogBuilder(context);
                            builder.title = context.getString(R.string.share);
                            builder.hasTitle = true;
                            builder.content = MessageHelper.getContent(msg);
                            AlertDialogBuilder shareBuilder = builder.setNegativeButton(true, R.string.cancel,
                                    new CancelListener(helper, msgId))
                                    .setPositiveButton(R.string.xmpp_goto,
                                            new GotoListener(helper, msgId, context, msg));
                            // 分享图片可以是Bitmap或图片地址
                            if (picture instanceof Bitmap) {
                                Bitmap bitmap = (Bitmap) picture;
                                shareBuilder.hasImage = true;
                                shareBuilder.imageVisible = true;
                                shareBuilder.bitmap = bitmap;
                            } else if (picture instanceof String) {
                                String imageUrl = (String) picture;
                                shareBuilder.hasImage = true;
                                shareBuilder.imageVisible = true;
                                shareBuilder.imageUrl = imageUrl;
                            }
                            shareBuilder.create().show();
                        }
                    });
                } else {
                    Intent intent = new Intent(currentContext, MsgActivity.class);
                    PendingIntent pi = PendingIntent.getActivity(currentContext, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    MessageHelper.getInstance().showNotification(currentContext, msg, pi);
                }
            }
        } else {
            // A message with no body is only logged, after event 1001 has been posted.
            Log.e(TAG, "Message body is null");
        }
    }


    /**
     * 判断应用程序是否处于激活状态。
     */
    private static boolean isAppForeground(Context context) {
        // Reads only the top running task and compares its top activity's package with this app's
        // package. When another app is in front the names differ and false is returned.
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = mActivityManager.getRunningTasks(1);
        // With no task at all the app is not in front.
        if (tasksInfo == null || tasksInfo.isEmpty()) {
            return false;
        }
        // 应用程序位于堆栈的顶层
        ComponentName topActivity = tasksInfo.get(0).topActivity;
        String pckName = topActivity.getPackageName();
        if (!TextUtils.isEmpty(pckName) && pckName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }


}
