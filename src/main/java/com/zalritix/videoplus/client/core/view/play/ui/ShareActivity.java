/*
 * Shows the share overlay for a program: the user picks a channel or a friend invite, chooses a
 * 30- or 60-second clip and may edit the share text. Confirm collects program, playback and user
 * details into a parameter map and passes it to SharePresenter. onShareInfo then downloads the
 * thumbnail on a worker thread, reports success and hands the link, image and text to ShareUtils.
 * onShareFailed reports failure and shows a toast. Both outcome paths go through reportShare,
 * which records the channel chosen in onClick and the current clip length.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseActivity;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.play.ShareBean;
import com.zalritix.videoplus.client.core.contract.play.ShareContract;
import com.zalritix.videoplus.client.core.playback.SharePresenter;
import com.zalritix.videoplus.client.core.user.UserInfoService;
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
 * 分享浮层
 */
public class ShareActivity extends BaseActivity implements ShareContract.ShareView {

    /**
     * Built in onCreate with this activity as both context and view, and used only by the confirm
     * button.
     */
    private SharePresenter presenter;
    @BindView(R.id.activity_share_et)
    EditText activityShareEt;
    @BindView(R.id.activity_share_rl)
    RelativeLayout activityShareRl;
    @BindView(R.id.activity_share_title)
    TextView activityShareTitle;
    @BindView(R.id.activity_sharebutton_cancel)
    Button btShareCancel;
    @BindView(R.id.activity_sharebutton_confirm)
    Button btShareConfirm;
    @BindView(R.id.activity_share_llcenter)
    LinearLayout shareLlcenter;
    @BindView(R.id.activity_share_llbuttom)
    LinearLayout shareLlbuttom;
    @BindView(R.id.activity_share_pre30)
    TextView sharePre30;
    @BindView(R.id.activity_share_pre60)
    TextView sharePre60;
    @BindView(R.id.tv_share_circle)
    TextView tvShareCircle;
    @BindView(R.id.tv_share_contact)
    TextView tvShareContact;
    @BindView(R.id.tv_share_cancle)
    TextView tvShareCancle;
    @BindView(R.id.tv_share_friend)
    TextView tvShareFriend;
    @BindView(R.id.tv_share_weibo)
    TextView tvShareWeibo;
    @BindView(R.id.tv_share_weixin)
    TextView tvShareWeixin;

    //频道点播所需参数

    private String shareChannel;    //分享渠道
    /**
     * Outcome code written just before reportShare: "-1" after a failed request, "0" once share
     * info arrives.
     */
    private String shareState;
    /**
     * Clip length sent to the server and to statistics, either "30" or "60". It stays empty only
     * until confirm or a report derives it from thirtySecondsSelected.
     */
    private String shareSeconds = "";
    private String programSeriesId;
    private String programId;
    private String channelBeginTime;    //回看开始时间
    private String channelEndTime;    //回看结束时间
    private String uuid;
    private String contentType;
    private String mediaType;
    private String contentName;
    /**
     * Playback position read from the intent in milliseconds and kept in whole seconds; it is the
     * clip start for non-live media.
     */
    private int datePoint;
    private String startTime;
    /**
     * The intent's extras bundle. reportShare reads program names from it, and the friend-invite
     * path adds invite keys to it before forwarding it.
     */
    private Bundle extras;
    /**
     * Set by onShareInfo and read again on the worker thread for the visit URL and title.
     */
    private ShareBean shareBean;
    //分享所需参数
    private String userId;
    private String userName;
    private String userImgUrl;
    private String phoneNo;
    private String domain;

    private UserInfoBean userInfo;
    //设置true时默认为30秒，当为false时默认为60秒
    private boolean thirtySecondsSelected = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        presenter = new SharePresenter(this, this);
        ButterKnife.bind(this);
        extras = getIntent().getExtras();
        userInfo = UserInfoService.getInstance().getUserInfo();
        programSeriesId = getIntent().getStringExtra("psId");
        programId = getIntent().getStringExtra("pId");
        uuid = getIntent().getStringExtra("uuid");
        contentType = getIntent().getStringExtra("contentType");
        mediaType = getIntent().getStringExtra("mediaType");
        contentName = getIntent().getStringExtra("contentName");
        datePoint = getIntent().getIntExtra("datePoint", 0);
        // Integer division truncates, so 95999 ms becomes 95 seconds; a missing extra gives 0.
        datePoint = datePoint / 1000;
        channelBeginTime = getIntent().getStringExtra("starttm");
        channelEndTime = getIntent().getStringExtra("endtm");
        // User details are read once, when the overlay opens, and those values go into the share
        // parameters.
        userId = Long.toString(userInfo.getUid());
        userName = userInfo.getNickName();
        userImgUrl = userInfo.getFaceImg();
        phoneNo = userInfo.getPhoneNo();
        // The instance call comes before the static getUrl lookup; keep that order if this code
        // moves.
        ServerUrls.getInstance();
        domain = ServerUrls.getUrl("BIMS_DOMAIN");
        // The editable text starts as the program name; onShareInfo uses it as the share text
        // unless the user clears it.
        activityShareEt.setText(contentName);
    }


    @Override
    public final void onShareFailed() {
        // finish only schedules the close, so the failure is still reported and the toast still
        // shown after it.
        finish();

        shareState = "-1";
        reportShare();
        ToastUtils.showLoadingToast(this, R.drawable.album_record_cancel, R.string.share_failure);
    }

    @Override
    public final void onShareInfo(final ShareBean shareBean) {

        this.shareBean = shareBean;
        final String imageUrl = shareBean.getImageUrl();
        // The thumbnail download is a network call, so it and the share hand-off run on a new
        // thread rather than the UI thread. The activity finishes from that thread after
        // ShareUtils returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumb = ShareUtils.downloadBitmap(imageUrl);
                shareState = "0";
                reportShare();
                String url = ShareActivity.this.shareBean.getVisitUrl();
                String contents = ShareActivity.this.shareBean.getTitle();
                String editValue = activityShareEt.getText().toString();
                String nickName = UserInfoService.getInstance().getUserInfo().getNickName();

                // The share text falls back to the server title when the edit box is empty, so a
                // cleared box sends shareBean.getTitle().
                ShareUtils.shareContent(ShareActivity.this, url, thumb, TextUtils.isEmpty(editValue) ? contents : editValue, nickName, shareChannel);

                finish();
            }
        }).start();


    }

    private void reportShare() {
        // The clip length comes from the current toggle, so the report matches the length last
        // selected.
        if (thirtySecondsSelected) {
            shareSeconds = "30";
        } else {
            shareSeconds = "60";
        }
        // These ids come from the extras under different keys than the ones onCreate reads:
        // "programId" rather than "pId", and "programSeriesId" rather than "psId". The series
        // value is sent under the name programSeriseId.
        String programId = extras.getString("programId");
        String programSeriesName = extras.getString("programseriesname");
        String vodTypeId = extras.getString("programSeriesId");
        // Builds a query-style string such as
        // state=0&type=...&way=...&sharetime=30&sharepoint=..., mapping media type and channel
        // through StatisticsUtils and stamping the current time.
        String shareReportInfo = "state=" + shareState + "&type=" + StatisticsUtils.mapPlayType(mediaType) + "&uuid=" + uuid +
                "&programSeriseId=" + StatisticsUtils.orEmpty(vodTypeId) + "&programId=" + programId + "&programseriesname=" +
                programSeriesName + "&programname=" + contentName + "&way=" + StatisticsUtils.mapShareChannel(shareChannel) + "&sharetime=" + shareSeconds + "&sharepoint=" + StatisticsUtils.formatTime(System.currentTimeMillis());
        // Sent as event "605" named "Share", once per outcome.
        StatisticsReporter.getInstance().reportEvent("605", "Share", shareReportInfo);
    }

    @OnClick({R.id.tv_share_friend, R.id.tv_share_weixin, R.id.tv_share_circle, R.id.tv_share_weibo,
            R.id.tv_share_contact, R.id.tv_share_cancle, R.id.activity_share_rl, R.id.activity_share_et,
            R.id.activity_share_pre30, R.id.activity_share_pre60, R.id.activity_sharebutton_cancel,
            R.id.activity_sharebutton_confirm})
    public void onClick(View view) {

        // The pre30 and pre60 cases swap the two buttons' backgrounds and text colours, so exactly
        // one looks selected.
        switch (view.getId()) {
            case R.id.activity_share_pre30:
                thirtySecondsSelected = true;
                sharePre30.setBackgroundResource(R.drawable.shape_retangle_blue_corner_blueborder);
                sharePre30.setTextColor(getResources().getColor(R.color.font_color_white));
                sharePre60.setBackgroundResource(R.drawable.shape_retangle_white_rightcorner_blueborder);
                sharePre60.setTextColor(getResources().getColor(R.color.font_color_gray_black));
                break;
            case R.id.activity_share_pre60:
                thirtySecondsSelected = false;
                sharePre30.setBackgroundResource(R.drawable.shape_retangle_white_corner_blueborder);
                sharePre30.setTextColor(getResources().getColor(R.color.font_color_gray_black));
                sharePre60.setBackgroundResource(R.drawable.shape_retangle_blue_rightcorner_blueborder);
                sharePre60.setTextColor(getResources().getColor(R.color.font_color_white));
                break;
            case R.id.activity_sharebutton_confirm:
                activityShareTitle.setText(R.string.share_building);
                // Both buttons stop taking clicks and confirm is dimmed, so a second tap cannot
                // send another request.
                btShareConfirm.setClickable(false);
                btShareCancel.setClickable(false);
                btShareConfirm.setAlpha(0.5f);
                if (thirtySecondsSelected) {
                    shareSeconds = "30";
                } else {
                    shareSeconds = "60";
                }
                // Live media, matched ignoring case, starts the clip at "0"; any other type starts
                // at datePoint seconds, so a position of 95000 ms gives "95".
                if (mediaType.equalsIgnoreCase("live")) {
                    startTime = "0";
                } else {
                    startTime = datePoint + "";
                }
                Map<String, String> shareParams = new HashMap<>();
                shareParams.put("psId", programSeriesId);
                shareParams.put("pId", programId);
                // Only replay carries the channel's begin and end times. It is matched
                // case-sensitively here, unlike the live check above.
                if (mediaType.equals("replay")) {
                    shareParams.put("channelBeginTime", channelBeginTime);
                    shareParams.put("channelEndTime", channelEndTime);
                }
                shareParams.put("uuid", uuid);
                shareParams.put("contentType", contentType);
                shareParams.put("mediaType", mediaType);
                shareParams.put("contentName", contentName);
                shareParams.put("startTime", startTime);
                shareParams.put("shareSeconds", shareSeconds);
                shareParams.put("uid", userId);
                shareParams.put("userName", userName);
                shareParams.put("userImgUrl", userImgUrl);
                // This overwrites the value put just above, so an empty or null picture URL is
                // sent as "" rather than null.
                if (TextUtils.isEmpty(userImgUrl)) {
                    shareParams.put("userImgUrl", "");
                } else {
                    shareParams.put("userImgUrl", userImgUrl);
                }
                shareParams.put("phoneNo", phoneNo);
                shareParams.put("domain", domain);
                presenter.requestShare(shareParams);
                break;
            case R.id.tv_share_friend:
                // Friend sharing skips the server request: it builds a type-6 invite JSON from the
                // extras, stores its content and full text back into them, opens
                // ChatInviteActivity with them and closes. Without extras it only shows the
                // failure toast.
                if (extras != null) {
                    Intent inviteIntent = new Intent(this, ChatInviteActivity.class);
                    JSONObject obj = ChatUtils.buildShareJson(extras, 6);
                    extras.putInt("InviteType", 6);
                    extras.putString("InviteTitle", obj.optString("content"));
                    extras.putString("InviteContentObject", obj.toString());
                    inviteIntent.putExtras(extras);
                    startActivity(inviteIntent);
                    finish();
                } else {
                    ToastUtils.showLoadingToast(this, R.drawable.album_record_cancel, R.string.share_failure);
                    return;
                }
                break;
            case R.id.tv_share_weixin:
                // Each channel button records the channel for the later share and report, then
                // swaps the bottom channel row for the center panel.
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
            // The cancel text, the cancel button and the outer layout all close the overlay
            // without sending a report.
            case R.id.tv_share_cancle:
            case R.id.activity_sharebutton_cancel:
            case R.id.activity_share_rl:
                finish();
                break;
        }
    }
}
