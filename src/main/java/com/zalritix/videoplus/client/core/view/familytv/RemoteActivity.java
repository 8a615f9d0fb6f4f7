/*
 * Drives a TV remote-control screen. On creation it loads the cached family devices and the shared
 * current device from App, titles the toolbar with that device, and builds a full-screen popup
 * list for choosing another one. Tapping the title opens that list. Taps on OK, menu, home, back,
 * mute and unmute send one key event each. Pressing a direction or volume button starts a Timer
 * that resends its key every 200 ms until release. Every key goes through sendKeyEvent2 as an XMPP
 * message from the logged-in user to the current device's jid, and checkTvSelected gates both
 * paths.
 */
package com.zalritix.videoplus.client.core.view.familytv;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.zalritix.msg.xmpp.ComNode;
import com.zalritix.msg.xmpp.Message;
import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.user.FamilyDeviceService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.load.LoginActivity;
import com.zalritix.videoplus.client.device.XmppManager;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.RecycleViewDivider;
import com.zalritix.videoplus.client.widget.TipPopupWindow;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 遥控主界面
 */
public class RemoteActivity extends BaseToolbarActivity {
    private static final String TAG = RemoteActivity.class.getSimpleName();
    /**
     * Created in onCreate and unregistered in onDestroy; nothing else in this class uses it.
     */
    private ScanResultHandler remoteSession;
    @BindView(R.id.toolbar_title_layout_title)
    TextView mTitle;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.iv_unmute)
    ImageView ivUnMute;
    @BindView(R.id.iv_mute)
    ImageView ivMute;
    private VpRecyclerView deviceList;
    private RemoteDeviceAdapter deviceAdapter;
    PopupWindow popupWindow;

    /**
     * Replaced in onCreate by FamilyDeviceService.loadAll(); checkTvSelected treats null or empty
     * as having no family device.
     */
    private List<FamilyDevice> devices = new ArrayList<>();

    //当前绑定的设备
    FamilyDevice currentDevice;
    /**
     * Read once in onCreate and used as the sender node of every key message.
     */
    private UserInfoBean userInfo;
    /**
     * Holds the repeat timer for the button being pressed: onTouch replaces it on each press and
     * nulls it on release, and onDestroy cancels whatever is left.
     */
    private Timer timer = new Timer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any @BindView field such as mTitle is used further down in this method.
        ButterKnife.bind(this);
        remoteSession = new ScanResultHandler(this);

        //区别设置页面右侧按钮
        if ("TPSJYL".equals("TPBJ")) {
            super.setToolbarOptions(true, R.mipmap.remote_control_richscan, false, R.string.setting_title);
        } else {
            super.setToolbarOptions(false, 0, true, R.string.setting_title);
            if ("TPSJYL".equals("TPJS")) {
                setRightText(getString(R.string.album_help));
                showRightView();
            } else {
                setRightText(getString(R.string.setting_title));
            }
        }

        // 初始化选择电视列表popup
        View popupView = LayoutInflater.from(this).inflate(R.layout.remote_devices_popup, null);
        deviceList = (VpRecyclerView) ButterKnife.findById(popupView, R.id.rv_remote_list);
        // Full-screen size means a touch outside the list lands on popupView itself.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0x60000000);
        popupWindow.setBackgroundDrawable(dw);
        // Any touch that reaches the popup root closes the popup; returning false leaves the event
        // unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });
        deviceAdapter = new RemoteDeviceAdapter();
        deviceList.setLoadingMoreEnabled(false);
        deviceList.setPullRefreshEnabled(false);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        deviceList.addItemDecoration(new RecycleViewDivider(this));
        deviceList.setAdapter(deviceAdapter);
        // After a row is picked, closes the popup, shows the given name as title and re-reads
        // App.currentDevice, so later key events go to whatever device App holds at that point.
        deviceAdapter.deviceSelectListener = new RemoteDeviceAdapter.DeviceSelectListener() {
            @Override
            public void onDeviceSelect(String showName) {
                popupWindow.dismiss();
                setToolbarTitle(showName);
                currentDevice = App.getInstance().currentDevice;
            }
        };


        // currentDevice is taken from App before the checks below, which read its fields directly.
        userInfo = UserInfoService.getInstance().getUserInfo();
        devices = FamilyDeviceService.getInstance().loadAll();
        currentDevice = App.getInstance().currentDevice;

        if (devices.size() > 0) {

            // An empty owner nickname counts as no device chosen yet, so the first cached device
            // becomes current for both this screen and App.
            if (TextUtils.isEmpty(currentDevice.getOwnerNickName())) {
                // 显示缓存中的第一台设备,并存到App
                App.getInstance().currentDevice = devices.get(0);
                currentDevice = App.getInstance().currentDevice;
            }
            // An offline current device only triggers a notice; the screen still loads, and
            // checkTvSelected alone decides whether keys are sent.
            if (TextUtils.equals("UNTOGETHER_OFFLINE", currentDevice.getState())) {
                if ("TPSJYL".equals("TPBJ")) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            showTipDialog(2);
                        }
                    }, 200);
                } else {
                    showToast(R.string.remot_device_no_login);
                }
            }
            // indexOf relies on FamilyDevice equality; -1 means the current device is not in the
            // cached list, which is reported and still passed to the adapter as the selected
            // index.
            int i = devices.indexOf(currentDevice);
            if (i==-1){
                showToast(R.string.remote_no_tvchoice);
            }
            deviceAdapter.setDevices(devices, i);
            // Example: owner nickname X, num 3 and raw nickname also X give X, then the family
            // string, then " (3)"; if the nicknames differ or num is 0, the count is left off.
            String nickName = currentDevice.getOwnerNickName() + getString(R.string.family);
            if (currentDevice.getNum() > 0 && TextUtils.equals(currentDevice.getOwnerNickName(), currentDevice.getRawNickName())) {
                nickName = nickName + " (" + currentDevice.getNum() + ")";
            }
            setToolbarTitle(nickName);

            // The dropdown arrow is drawn at half its minimum size, so 48x48 becomes 24x24,
            // because setCompoundDrawables uses these bounds as given.
            Drawable drawable = getResources().getDrawable(R.drawable.btn_remote_select_selector);
            drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);//设置图片在下拉框的大小，否则很大
            mTitle.setCompoundDrawables(null, null,
                    drawable, null);
            // The title is clickable only when there are devices; the else branch turns it off
            // because the popup list would be empty.
            mTitle.setClickable(true);
        } else {
            setToolbarTitle(getString(R.string.remote_none));
            if ("TPSJYL".equals("TPBJ")) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        showTipDialog(0);
                    }
                }, 200);
            } else {
                showToast(R.string.remote_need_family_device);
            }
            mTitle.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteSession.unregister2();
        // Cancelling stops a repeat task that a press left running, which would otherwise keep
        // sending from the Timer's thread.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_remote;
    }

    @OnClick({R.id.toolbar_title_layout_title, R.id.iv_ok, R.id.iv_top, R.id.iv_bottom, R.id.iv_left,
            R.id.iv_right, R.id.iv_menu, R.id.iv_back, R.id.iv_home, R.id.iv_add, R.id.iv_minus, R.id.iv_unmute,
            R.id.iv_mute, R.id.toolbar_title_layout_right_tv, R.id.toolbar_title_layout_right_iv})
    public void onClick(View view) {
        // With the fixed literals below unequal, the right text opens the system Wi-Fi settings.
        if (view.getId()== R.id.toolbar_title_layout_right_tv){
            //设置
            if ("TPSJYL".equals("TPJS")) {
                //帮助
                startActivity(new Intent(this, ConnectTVHelp.class));
            } else {
                //跳转到WIFI设置
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        }else if (view.getId()== R.id.toolbar_title_layout_right_iv){//扫码按钮

            // Scanning needs a logged-in user; otherwise the login screen opens with type 1
            // instead.
            if (UserInfoService.getInstance().isLoggedIn()) {
                //跳到二维码扫描界面
                Intent mIntent = new Intent(this, MipcaCaptureActivity.class);
                mIntent.putExtra("fromActivity", "RemoteActivity");
                startActivity(mIntent);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            // Returning here keeps the scan button clear of the TV check below.
            return;
        }
        // The title opens the TV chooser before the check, so a TV without uid or jid can be changed.
        if (view.getId() == R.id.toolbar_title_layout_title) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            return;
        }
        //操作遥控器前，先判断是否选择了电视
        if (!checkTvSelected()) {
            switch (view.getId()) {
                case R.id.iv_ok:
                    sendKeyEvent2("center");
                    break;
                case R.id.iv_menu:
                    sendKeyEvent2("menu");
                    break;
                case R.id.iv_home:
                    sendKeyEvent2("home");
                    break;
                case R.id.iv_back:
                    sendKeyEvent2("back");
                    break;
                case R.id.iv_unmute://开音
                    sendKeyEvent2("unMute");
                    break;
                case R.id.iv_mute://静音
                    sendKeyEvent2("mute");
                    break;
            }
        }
    }

    //判断是否已选择电视
    private boolean checkTvSelected() {
        // Returns true to block sending, after showing why: either no cached device at all, or a
        // current device missing its TV uid or jid. A false result means keys may be sent.
        if (devices == null || devices.size() == 0) {
            if ("TPSJYL".equals("TPBJ")) {
                showTipDialog(0);
            } else {
                showToast(R.string.remote_need_family_device);
            }
            return true;
        } else if (TextUtils.isEmpty(currentDevice.getTvUid()) ||
                TextUtils.isEmpty(currentDevice.getJid())) {
            showToast(R.string.remote_choice_tv_tip);
            return true;
        }
        return false;
    }

    /**
     * Shows a TipPopupWindow centered over the whole window; callers in this class pass 0 when
     * there is no device and 2 when the device is offline.
     */
    final void showTipDialog(int i) {
        TipPopupWindow tipPopupWindow = new TipPopupWindow();
        tipPopupWindow.showTip(i, this);
        tipPopupWindow.showCentered(getWindow().getDecorView());
    }

    @OnTouch({R.id.iv_top, R.id.iv_bottom, R.id.iv_left, R.id.iv_right, R.id.iv_add, R.id.iv_minus})
    public boolean onTouch(View view, MotionEvent event) {
        Log.v(TAG, "onTouch:" + event.getAction());
        // ACTION_DOWN starts the repeats: the task runs at once and then every 200 ms, so a 1 s
        // hold sends about six events.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (checkTvSelected()) {
                return true;
            }
            RepeatClickTask repeatClickTask = new RepeatClickTask(view);
            // A cancelled java.util.Timer cannot schedule again, so each press gets a new Timer
            // and any earlier one is cancelled first.
            if (timer == null) {
                timer = new Timer();
            } else {
                timer.cancel();
                timer = null;
                timer = new Timer();
            }
            timer.schedule(repeatClickTask, 0, 200);
        }
        // Release or cancel stops the repeats; CANCEL covers a gesture taken away from the view
        // before any UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        // Returning false passes the event on to the click listener, whose switch has no case for
        // these six views.
        return false;
    }

    /**
     * Runs on the Timer's own thread rather than the UI thread, so sendKeyEvent2 and the fields it
     * reads are used from that thread.
     */
    final class RepeatClickTask extends TimerTask {
        private View targetView;

        public RepeatClickTask(View view) {
            targetView = view;
        }

        @Override
        public void run() {
            //连续触发的点击事件
            switch (targetView.getId()) {
                case R.id.iv_top:
                    sendKeyEvent2("up");
                    break;
                case R.id.iv_bottom:
                    sendKeyEvent2("down");
                    break;
                case R.id.iv_left:
                    sendKeyEvent2("left");
                    break;
                case R.id.iv_right:
                    sendKeyEvent2("right");
                    break;
                case R.id.iv_add:
                    sendKeyEvent2("volAdd");
                    break;
                case R.id.iv_minus:
                    sendKeyEvent2("volDel");
                    break;
            }
        }
    }

    /**
     * Builds one message per key, with the sender taken from userInfo, a single receiver made from
     * the current device's jid and raw nickname, and a JSON body. Example: keyCode up gives the
     * body {"keyEvent":"up"}.
     */
    private void sendKeyEvent2(String keyCode) {
        //源节点
        ComNode comNodeFrom = new ComNode();
        comNodeFrom.setJid(userInfo.getJid());
        comNodeFrom.setNickname(userInfo.getNickName());
        comNodeFrom.setUid(userInfo.getUid() + "");

        Message message = new Message();
        message.setType(13);
        message.setFrom(comNodeFrom);

        //目的节点
        ComNode[] comNodesTo = new ComNode[1];
        ComNode comNodeTo = new ComNode();
        comNodeTo.setJid(currentDevice.getJid());
        comNodeTo.setNickname(currentDevice.getRawNickName());
        comNodesTo[0] = comNodeTo;
        message.setTo(comNodesTo);

        message.setSubject("send keyEvent");
        String str = "{\"keyEvent\":\"" + keyCode + "\"}";
        message.setBody(str);

        Log.v(TAG, "sendKeyEvent()------json:" + message.toString());
        XmppManager.getInstance().sendMessage(message);
    }
}
