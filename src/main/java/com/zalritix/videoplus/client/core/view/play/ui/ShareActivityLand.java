/*
 * Shows a share dialog for the programme being played. onCreate copies the programme identifiers
 * from the launching Intent and the user identity from UserInfoService. The user then picks a
 * channel and a 30 or 60 second clip length. Confirming builds a parameter map and hands it to
 * SharePresenter, which was created with this activity as its ShareContract.ShareView. The view
 * callbacks onShareInfo and onShareFailed each send a statistics event through reportShare and
 * close the screen. The friend option skips the request and forwards the Intent extras to
 * ChatInviteActivity instead.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseActivity;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.play.ShareBean;
import com.zalritix.videoplus.client.core.contract.play.ShareContract;
import com.zalritix.videoplus.client.core.playback.SharePresenter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.statistics.StatisticsReporter;
import com.zalritix.videoplus.client.statistics.StatisticsUtils;
import com.zalritix.videoplus.client.utils.ChatUtils;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.ShareUtils;
import com.zalritix.videoplus.client.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分享内容activity
 */
public class ShareActivityLand extends BaseActivity implements ShareContract.ShareView {
    /**
     * Programme identifiers and display name are copied from the Intent in onCreate and sent
     * unchanged in the share request; contentName also seeds the editable share text.
     */
    private String pId;
    private String psId;
    private String uuid;
    private String contentType;
    private String mediaType;
    private String contentName;

    /**
     * Selected clip length, where true means 30 seconds and false means 60. It starts at 30, only
     * the pre30 and pre60 buttons change it, and both the request and the statistics event derive
     * shareSeconds from it.
     */
    private boolean isPre30Selected = true;
    /**
     * The launching Intent's extras. reportShare reads programme fields from it, and the friend
     * option adds invite keys to it before passing it on; it is null when the Intent carried no
     * extras.
     */
    private Bundle extras;

    @BindView(R.id.activity_share_rl)
    RelativeLayout activityShareRl;
    @BindView(R.id.activity_share_title)
    TextView activityShareTitle;
    @BindView(R.id.activity_share_et)
    EditText activityShareEt;
    @BindView(R.id.activity_share_pre30)
    TextView sharePre30;
    @BindView(R.id.activity_share_pre60)
    TextView sharePre60;
    @BindView(R.id.activity_sharebutton_cancel)
    Button btShareCancel;
    @BindView(R.id.activity_sharebutton_confirm)
    Button btShareConfirm;
    @BindView(R.id.activity_share_llcenter)
    LinearLayout shareLlcenter;
    @BindView(R.id.activity_share_llbuttom)
    LinearLayout shareLlbuttom;
    /**
     * shareState is the outcome code that reportShare sends: "0" once share info arrives, "-1" on
     * failure. shareChannel is set by the channel buttons and stays null until one is tapped.
     * shareSeconds holds "30" or "60" once confirm or reportShare has run.
     */
    private String shareState;
    private String shareChannel;
    private String shareSeconds = "";

    @BindView(R.id.tv_share_friend)
    TextView tvShareFriend;
    @BindView(R.id.tv_share_weixin)
    TextView tvShareWeixin;
    @BindView(R.id.tv_share_circle)
    TextView tvShareCircle;
    @BindView(R.id.tv_share_weibo)
    TextView tvShareWeibo;
    @BindView(R.id.tv_share_contact)
    TextView tvShareContact;
    @BindView(R.id.tv_share_cancle)
    TextView tvShareCancle;

    //bims
    private String startTime;
    /**
     * User identity copied once from UserInfoService in onCreate and sent in the bims part of the
     * request; uid is the numeric id as a decimal string.
     */
    private String uid;
    private String userName;
    private String userImgUrl;
    private String phoneNo;
    /**
     * Server address looked up under the key BIMS_DOMAIN and sent as the domain parameter.
     */
    private String domain;
    /**
     * Last response passed to onShareInfo; the worker thread reads the visit URL and title from
     * it.
     */
    private ShareBean shareBean;

    //呼叫share接口的参数
    private SharePresenter sharePresenter;
    /**
     * Snapshot of the logged-in user taken in onCreate; it must be non-null there, since uid is
     * read from it straight away.
     */
    private UserInfoBean userInfo;
    private int datePoint;//录播的特有属性时间线，单位秒
    private String channelBeginTime;//录播特有属性
    private String channelEndTime;//录播特有属性

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the window is configured before
        // the layout is inflated into it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        sharePresenter = new SharePresenter(this, this);
        // ButterKnife.bind fills the @BindView fields and attaches the click listeners;
        // setContentView must run first so the views exist to be found.
        ButterKnife.bind(this);
        extras = getIntent().getExtras();
        userInfo = UserInfoService.getInstance().getUserInfo();
        psId = getIntent().getStringExtra("psId");
        pId = getIntent().getStringExtra("pId");
        uuid = getIntent().getStringExtra("uuid");
        contentType = getIntent().getStringExtra("contentType");
        mediaType = getIntent().getStringExtra("mediaType");
        contentName = getIntent().getStringExtra("contentName");
        datePoint = getIntent().getIntExtra("datePoint", 0);
        // The extra is converted to seconds by integer division, so 125999 becomes 125; a missing
        // extra stays 0.
        datePoint /= 1000;
        // Channel begin and end times are read under starttm and endtm and are only sent for
        // replay content.
        channelBeginTime = getIntent().getStringExtra("starttm");
        channelEndTime = getIntent().getStringExtra("endtm");
        uid = Long.toString(userInfo.getUid());
        userName = userInfo.getNickName();
        userImgUrl = userInfo.getFaceImg();
        phoneNo = userInfo.getPhoneNo();

        // getInstance is called, with its result unused, before the static getUrl lookup.
        ServerUrls.getInstance();
        domain = ServerUrls.getUrl("BIMS_DOMAIN");

        // The share text starts as the programme name; the user may edit it, and if the box is
        // emptied onShareInfo falls back to the response title.
        activityShareEt.setText(contentName);
    }

    /**
     * Reports the share with state -1 and shows a failure toast. finish only schedules the close,
     * so the calls after it still run on this activity.
     */
    @Override
    public void onShareFailed() {
        finish();
        shareState = "-1";
        reportShare();
        ToastUtils.showLoadingToast(ShareActivityLand.this, R.drawable.album_record_cancel, R.string.share_failure);
    }

    /**
     * Stores the response and does the rest on a new thread, since downloadBitmap fetches the
     * image from a URL. The thread reports state 0 and picks the edited text, or the response
     * title if the box is empty. It then shares the visit URL, bitmap, text and nickname on the
     * chosen channel and closes the screen.
     */
    @Override
    public void onShareInfo(ShareBean shareBean) {
        this.shareBean = shareBean;
        final String imageUrl = shareBean.getImageUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ShareUtils.downloadBitmap(imageUrl);
                shareState = "0";
                reportShare();
                String url = ShareActivityLand.this.shareBean.getVisitUrl();
                String title = ShareActivityLand.this.shareBean.getTitle();
                String txt = activityShareEt.getText().toString();
                if (TextUtils.isEmpty(txt)) {
                    txt = title;
                }
                // The nickname is read again from UserInfoService here rather than taken from the
                // copy made in onCreate.
                String name = UserInfoService.getInstance().getUserInfo().getNickName();
                ShareUtils.shareContent(ShareActivityLand.this,
                        url, bitmap, txt, name, shareChannel);
                //关闭分享界面
                ShareActivityLand.this.finish();
            }
        }).start();


    }

    /**
     * Builds a query-style argument string and sends it as event 605 named Share. The clip length
     * is recomputed from isPre30Selected, so the choice at report time is what gets sent.
     * sharepoint is the current wall-clock time, not the playback position, and way maps
     * shareChannel, which is null if no channel was picked. Only programSeriesId passes through
     * orEmpty.
     */
    private void reportShare() {
        if (isPre30Selected) {
            shareSeconds = "30";
        } else {
            shareSeconds = "60";
        }
        extras.getString("videoType");
        String programId = extras.getString("programId");
        String programSeriseName = extras.getString("programseriesname");
        String args = "state=" + shareState + "&type=" + StatisticsUtils.mapPlayType(mediaType)
                        + "&uuid=" + uuid
                        + "&programSeriseId=" + StatisticsUtils.orEmpty(extras.getString("programSeriesId"))
                        + "&programId=" + programId + "&programseriesname=" + programSeriseName + "&programname=" + contentName
                        + "&way=" + StatisticsUtils.mapShareChannel(shareChannel)
                        + "&sharetime=" + shareSeconds
                        + "&sharepoint=" + StatisticsUtils.formatTime(System.currentTimeMillis());
        StatisticsReporter.getInstance().reportEvent("605", "Share", args);
    }

    /**
     * Single handler for every bound view, with the view id selecting the action. The outer area,
     * the cancel button and the cancel text all close the screen, and the edit text id falls to
     * default.
     */
    @OnClick({R.id.tv_share_friend, R.id.tv_share_weixin, R.id.tv_share_circle, R.id.tv_share_weibo,
            R.id.tv_share_contact, R.id.tv_share_cancle, R.id.activity_share_rl, R.id.activity_share_et,
            R.id.activity_share_pre30, R.id.activity_share_pre60, R.id.activity_sharebutton_cancel,
            R.id.activity_sharebutton_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_share_rl:
            case R.id.activity_sharebutton_cancel:
            case R.id.tv_share_cancle:
                finish();
                break;
            // The two length buttons are styled as a pair: the chosen one gets the blue fill and
            // white text, and the other the white fill and dark text.
            case R.id.activity_share_pre30:
                isPre30Selected = true;
                sharePre30.setBackgroundResource(R.drawable.shape_retangle_blue_corner_blueborder);
                sharePre30.setTextColor(getResources().getColor(R.color.font_color_white));

                sharePre60.setBackgroundResource(R.drawable.shape_retangle_white_rightcorner_blueborder);
                sharePre60.setTextColor(getResources().getColor(R.color.font_color_gray_black));
                break;

            case R.id.activity_share_pre60:
                isPre30Selected = false;
                sharePre30.setBackgroundResource(R.drawable.shape_retangle_white_corner_blueborder);
                sharePre30.setTextColor(getResources().getColor(R.color.font_color_gray_black));

                sharePre60.setBackgroundResource(R.drawable.shape_retangle_blue_rightcorner_blueborder);
                sharePre60.setTextColor(getResources().getColor(R.color.font_color_white));
                break;

            // Confirm disables both buttons and dims confirm so the request cannot be sent twice;
            // nothing here re-enables them, and either callback closes the screen.
            case R.id.activity_sharebutton_confirm:
                activityShareTitle.setText(R.string.share_building);
                btShareConfirm.setClickable(false);
                btShareCancel.setClickable(false);
                btShareConfirm.setAlpha(0.5f);

                if (isPre30Selected) {
                    shareSeconds = "30";
                } else {
                    shareSeconds = "60";
                }
                // Live content always starts at "0", and other media types start at the playback
                // position in seconds, so datePoint 125 becomes "125". mediaType must be non-null
                // at this point.
                if (mediaType.equalsIgnoreCase("live")) {
                    startTime = "0";
                } else {
                    startTime = datePoint + "";
                }
                Map<String, String> params = new HashMap<>();
                //EPG
                params.put("psId", psId);
                params.put("pId", pId);
                // Only replay adds the channel time window. This match is case-sensitive, while
                // the live test above ignores case.
                if (mediaType.equals("replay")) {
                    params.put("channelBeginTime", channelBeginTime);
                    params.put("channelEndTime", channelEndTime);
                }
                params.put("uuid", uuid);
                params.put("contentType", contentType);
                params.put("mediaType", mediaType);
                params.put("contentName", contentName);
                params.put("startTime", startTime);
                params.put("shareSeconds", shareSeconds);
                //bims
                params.put("uid", uid);
                params.put("userName", userName);
                params.put("userImgUrl", userImgUrl);
                // The later put replaces the earlier one, so a null or empty image URL is sent as
                // an empty string.
                if (TextUtils.isEmpty(userImgUrl)) {
                    params.put("userImgUrl", "");
                } else {
                    params.put("userImgUrl", userImgUrl);
                }
                params.put("phoneNo", phoneNo);
                params.put("domain", domain);

                sharePresenter.requestShare(params);
                break;
            // Sharing to friends makes no server request. The extras, with InviteType 6 and the
            // title and JSON from ChatUtils.buildShareJson, go to ChatInviteActivity. With no
            // extras, only the failure toast shows and the screen stays open.
            case R.id.tv_share_friend:
                if (extras == null) {
                    ToastUtils.showLoadingToast(ShareActivityLand.this, R.drawable.album_record_cancel, R.string.share_failure);
                } else {
                    Intent intent = new Intent(ShareActivityLand.this, ChatInviteActivity.class);
                    JSONObject jsonObject = ChatUtils.buildShareJson(extras, 6);
                    extras.putInt("InviteType", 6);
                    extras.putString("InviteTitle", jsonObject.optString("content"));
                    extras.putString("InviteContentObject", jsonObject.toString());
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                }
                break;
            // Each channel button only records the channel, shows the centre panel and hides the
            // bottom one; the share itself starts on confirm.
            case R.id.tv_share_weixin:
                shareChannel = "weixin";
                shareLlcenter.setVisibility(View.VISIBLE);
                shareLlbuttom.setVisibility(View.GONE);
                break;
            case R.id.tv_share_circle:
                shareChannel = "circle";
                shareLlcenter.setVisibility(View.VISIBLE);
                shareLlbuttom.setVisibility(View.GONE);
                break;
            case R.id.tv_share_weibo:
                shareChannel = "weibo";
                shareLlcenter.setVisibility(View.VISIBLE);
                shareLlbuttom.setVisibility(View.GONE);
                break;
            case R.id.tv_share_contact:
                shareChannel = "contact";
                shareLlcenter.setVisibility(View.VISIBLE);
                shareLlbuttom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
