/*
 * Lets the user share a local picture or video, a remote image or video, or a hot video to the
 * "weixin", "circle" or "weibo" channels, to a contact by SMS, or to an in-app chat invite.
 * onCreate reads the intent extras and picks a preview from the integer shareType. A channel tap
 * stores shareChannel and swaps the bottom panel for the center one, and the confirm tap then
 * sends a request through RetrofitClient. For types 1 and 2 that request may first upload the file
 * on a worker thread; type 5 posts a hot-share request instead. The view callbacks onShareInfo and
 * onHotShareInfo store a ShareBean and pass an optional bitmap to shareWithBitmap, which builds
 * and sends the message for the chosen channel.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zalritix.videoplus.client.BaseActivity;
import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.core.bean.home.ShareHotBean;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.play.ShareBean;
import com.zalritix.videoplus.client.core.contract.home.ShareHotContract;
import com.zalritix.videoplus.client.core.contract.play.ShareContract;
import com.zalritix.videoplus.client.core.model.share.ShareModel;
import com.zalritix.videoplus.client.core.friend.wechat.WXApiFactory;
import com.zalritix.videoplus.client.core.presenter.home.ShareDataPresenter;
import com.zalritix.videoplus.client.core.playback.ShareCallback;
import com.zalritix.videoplus.client.core.playback.SharePresenter;
import com.zalritix.videoplus.client.core.retrofit.IShareApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.shareapi.WeiboShareApiFactory;
import com.zalritix.videoplus.client.statistics.StatisticsReporter;
import com.zalritix.videoplus.client.statistics.StatisticsUtils;
import com.zalritix.videoplus.client.utils.ChatUtils;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.utils.MediaImageUtils;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.ShareUtils;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.utils.upload.AudioUploader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareLocalActivity extends BaseActivity implements ShareHotContract.ShareLocalView, ShareContract.ShareView {
    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until that call has run.
     */
    @BindView(R.id.tv_sharelocal_cancle)
    TextView tvSharelocalCancle;
    @BindView(R.id.activity_sharelocalbt_cancel)
    Button btShareCancel;
    @BindView(R.id.activity_sharelocalbt_confirm)
    Button btShareConfirm;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_sharelocal_friend)
    TextView tvSharelocalFriend;
    @BindView(R.id.tv_sharelocal_weixin)
    TextView tvSharelocalWeixin;
    @BindView(R.id.tv_sharelocal_circle)
    TextView tvSharelocalCircle;
    @BindView(R.id.tv_sharelocal_weibo)
    TextView tvSharelocalWeibo;
    @BindView(R.id.tv_sharelocal_contact)
    TextView tvSharelocalContact;
    @BindView(R.id.activity_sharelocal_llbuttom)
    LinearLayout llSharebuttom;
    @BindView(R.id.activity_sharelocal_llcenter)
    LinearLayout llSharecenter;
    @BindView(R.id.activity_share_rl)
    RelativeLayout activityShareRl;
    @BindView(R.id.activity_sharelocal_et)
    EditText etShareText;
    @BindView(R.id.activity_sharelocal_play)
    ImageView activitySharePlay;
    @BindView(R.id.activity_sharelocal_thumb)
    ImageView ivShareThumb;
    @BindView(R.id.activity_sharelocal_title)
    TextView tvShareTitle;
    /**
     * Selects the whole flow, from the preview in onCreate to the thumbnail and titles in
     * shareWithBitmap; read from the "type" extra, default 0. Values 1 to 5 have branches; any
     * other value gets no preview and an empty default title.
     */
    private int shareType;
    private String filePath;
    private String thumbPath;
    /**
     * Either "photo" (types 1 and 3) or "rec" (other types), set in the confirm branch and sent as
     * contentType by requestLocalShare.
     */
    private String shareContentType;
    private UserInfoBean userInfo;
    private SharePresenter sharePresenter;
    private ShareDataPresenter shareDataPresenter;
    /**
     * Result of ShareUtils.isValidShareType on confirm; decides between uploading the file first
     * and posting filePath unchanged.
     */
    private Boolean shareReady = true;
    /**
     * The incoming intent bundle, later reused as the outgoing bundle for ChatInviteActivity and
     * read by reportShareStatistics.
     */
    private Bundle extras;
    private String shareState = "-1";
    /**
     * One of "weixin", "circle", "weibo" or "contact", set only by the channel taps;
     * shareWithBitmap compares it case-insensitively.
     */
    private String shareChannel;
    /**
     * Filled by onShareInfo or onHotShareInfo before shareWithBitmap runs, which reads its visit
     * URL.
     */
    private ShareBean shareBean;
    private String hotTitle;
    private String contentId;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sharelocal);
        this.sharePresenter = new SharePresenter(this, this);
        this.shareDataPresenter = new ShareDataPresenter(this);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        this.extras = getIntent().getExtras();
        this.userInfo = UserInfoService.getInstance().getUserInfo();
        this.filePath = getIntent().getStringExtra("path");
        this.shareType = getIntent().getIntExtra("type", 0);
        this.thumbPath = getIntent().getStringExtra("thumbPath");
        this.contentId = getIntent().getStringExtra("contentId");
        this.hotTitle = getIntent().getStringExtra("hotTitle");
        // Preview by type: 1 decodes the local file, 2 shows a frame of the local video with the
        // play icon, 3 loads filePath through ImageLoader2, 4 loads thumbPath with the play icon,
        // and 5 also hides the tip (4 is INVISIBLE, 0 is VISIBLE) and prefills the editable text
        // with hotTitle.
        if (this.shareType == 1) {
            this.ivShareThumb.setImageBitmap(BitmapFactory.decodeFile(this.filePath));
        } else if (this.shareType == 2) {
            this.activitySharePlay.setVisibility(0);
            // getFrameAtTime with no argument lets the retriever choose a representative frame of
            // the video at filePath.
            android.media.MediaMetadataRetriever mediaMetadataRetriever = new android.media.MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this.filePath);
            this.ivShareThumb.setImageBitmap(mediaMetadataRetriever.getFrameAtTime());
            try {
                mediaMetadataRetriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        } else if (this.shareType == 3) {
            ImageLoader2.getInstance();
            ImageLoader2.loadImage(this, this.filePath, this.ivShareThumb);
        } else if (this.shareType == 4) {
            this.activitySharePlay.setVisibility(0);
            ImageLoader2.getInstance();
            ImageLoader2.loadImage(this, this.thumbPath, this.ivShareThumb);
        } else if (this.shareType == 5) {
            this.tvTip.setVisibility(4);
            this.activitySharePlay.setVisibility(0);
            ImageLoader2.getInstance();
            ImageLoader2.loadImage(this, this.thumbPath, this.ivShareThumb);
            this.etShareText.setVisibility(0);
            this.etShareText.setText(this.hotTitle);
        }
    }

    @Override
    public final void onShareFailed() {
        // Marks the attempt as failed before the type-5 statistics report reads shareState.
        this.shareState = "-1";
        if (this.shareType == 5) {
            reportShareStatistics();
        }
        ToastUtils.showLoadingToast(this, R.drawable.album_record_cancel, R.string.share_failure);
    }

    private void reportShareStatistics() {
        // Builds one query-style string of key=value pairs. Missing extras become empty through
        // StatisticsUtils.orEmpty, and the channel is mapped through
        // StatisticsUtils.mapShareChannel. For example, with shareState "-1" the string starts
        // "state=-1&type=".
        StatisticsReporter.getInstance().reportEvent("605", "Share", "state=" + this.shareState + "&type=" + getString(R.string.log_hot_video) + "&uuid=&programSeriseId=" + StatisticsUtils.orEmpty(this.extras.getString("programSeriesId")) + "&programId=&programseriesname=" + StatisticsUtils.orEmpty(this.extras.getString("programseriesname")) + "&programname=&way=" + StatisticsUtils.mapShareChannel(this.shareChannel) + "&sharetime=&sharepoint=" + StatisticsUtils.formatTime(System.currentTimeMillis()));
    }

    @Override
    public final void onShareInfo(ShareBean shareBean2) {
        // Stored first, because shareWithBitmap reads the visit URL from this field on whichever
        // thread calls it.
        this.shareBean = shareBean2;
        // Types 4 and 3 need a thumbnail fetched from a path (thumbPath for 4, filePath for 3), so
        // the fetch runs on a new thread and that thread calls shareWithBitmap. Other types pass
        // null and shareWithBitmap builds its own bitmap or falls back to the logo.
        if (this.shareType == 4) {
            // Copied into a final local so the anonymous Runnable can capture it.
            final String path = this.thumbPath;
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    Bitmap downloadBitmap = ShareUtils.downloadBitmap(path);
                    ShareLocalActivity.this.shareWithBitmap(downloadBitmap);
                }
            }).start();
        } else if (this.shareType == 3) {
            final String path = this.filePath;
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    Bitmap downloadBitmap = ShareUtils.downloadBitmap(path);
                    ShareLocalActivity.this.shareWithBitmap(downloadBitmap);
                }
            }).start();
        } else {
            shareWithBitmap(null);
        }
    }

    private void shareWithBitmap(Bitmap bitmap) {
        // Type 5 reports statistics on every send attempt, with the shareState current at that
        // moment.
        if (this.shareType == 5) {
            reportShareStatistics();
        }
        String visitUrl = this.shareBean.getVisitUrl();
        String nickName = UserInfoService.getInstance().getUserInfo().getNickName();
        IWXAPI wxApi = WXApiFactory.getApi(this);
        boolean isWXAppInstalled = wxApi.isWXAppInstalled();
        IWeiboShareAPI createApi = WeiboShareApiFactory.createApi(this);
        boolean isWeiboAppInstalled = createApi.isWeiboAppInstalled();
        String str = "";
        // Default message text: share_he_picture for types 1 and 3, share_he_video for 2 and 4,
        // share_hot_video for 5, and empty otherwise. Any non-empty text in the edit box replaces
        // it.
        if (!(this.shareType == 1 || this.shareType == 3)) {
            if (this.shareType == 2 || this.shareType == 4) {
                str = getString(R.string.share_he_video);
            } else if (this.shareType == 5) {
                str = getString(R.string.share_hot_video);
            }
        } else {
            str = getString(R.string.share_he_picture);
        }
        String obj = this.etShareText.getText().toString();
        if (!TextUtils.isEmpty(obj)) {
            str = obj;
        }
        // finish() only asks the system to close the activity; the rest of this method still runs
        // and sends the request.
        finish();
        String string;
        // Requires shareChannel to have been set by one of the channel taps before confirm.
        // "weixin" and "circle" share one web-page message that differs only in texts and scene.
        if (this.shareChannel.equalsIgnoreCase("weixin") || this.shareChannel.equalsIgnoreCase("circle")) {
            if (isWXAppInstalled) {
                WXWebpageObject wXWebpageObject = new WXWebpageObject();
                wXWebpageObject.webpageUrl = visitUrl;
                WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
                wXMediaMessage.title = str;
                // For "weixin": type 1 or 3 gets nickName plus share_picture as description; type
                // 5 swaps the title to share_hot_video and moves the user text into the
                // description; other types get nickName plus share_video.
                if (this.shareChannel.equalsIgnoreCase("weixin")) {
                    if (this.shareType == 1 || this.shareType == 3) {
                        wXMediaMessage.description = nickName + getApplicationContext().getResources().getString(R.string.share_picture);
                    } else {
                        if (this.shareType == 5) {
                            wXMediaMessage.title = getString(R.string.share_hot_video);
                            wXMediaMessage.description = str;
                        } else {
                            wXMediaMessage.description = nickName + getApplicationContext().getResources().getString(R.string.share_video);
                        }
                    }
                } else if (this.shareChannel.equalsIgnoreCase("circle")) {
                    // For "circle", type 5 prefixes share_title1 to both title and description;
                    // other types use the message text as the description.
                    if (this.shareType == 5) {
                        wXMediaMessage.title = getString(R.string.share_title1) + str;
                        wXMediaMessage.description = getString(R.string.share_title1) + str;
                    } else {
                        wXMediaMessage.description = str;
                    }
                }
                Bitmap decodeFile = null;
                Bitmap scaledBitmap;
                MediaMetadataRetriever mediaMetadataRetriever;
                // Thumbnail source: type 1 decodes the local image, type 2 grabs a video frame,
                // and types 3 to 5 use the bitmap passed in, which may be null when the fetch
                // failed.
                if (this.shareType == 1) {
                    decodeFile = BitmapFactory.decodeFile(this.filePath);
                } else if (this.shareType == 2) {
                    mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(this.filePath);
                    decodeFile = mediaMetadataRetriever.getFrameAtTime();
                    try {
                        mediaMetadataRetriever.release();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                } else if (this.shareType == 3 || this.shareType == 4 || this.shareType == 5) {
                    decodeFile = bitmap;
                }
                // fall back to the app logo when no thumbnail is available
                if (decodeFile == null) {
                    decodeFile = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                }
                // The source bitmap is recycled right after scaling unless it is already 110x110,
                // so for types 3 to 5 the bitmap passed in by the caller must not be used after
                // this point. The thumbnail sent is always 110 by 110 pixels, PNG-encoded.
                scaledBitmap = Bitmap.createScaledBitmap(decodeFile, 110, 110, true);
                if (scaledBitmap != decodeFile) {
                    decodeFile.recycle();
                }
                wXMediaMessage.thumbData = ShareUtils.bitmapToPngBytes(scaledBitmap);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = wXMediaMessage;
                // The scene chooses the target: 0 for "weixin", 1 for "circle".
                if (this.shareChannel.equalsIgnoreCase("weixin")) {
                    req.scene = 0;
                } else if (this.shareChannel.equalsIgnoreCase("circle")) {
                    req.scene = 1;
                }
                // Transaction tag such as "video_short_weixin_" followed by the suffix from
                // ShareUtils.appendUniqueSuffix, so that each request carries its own tag.
                req.transaction = ShareUtils.appendUniqueSuffix("video_short_" + this.shareChannel + "_");
                wxApi.sendReq(req);
            } else {
                finish();
                ToastUtils.showToast(this, getApplicationContext().getResources().getString(R.string.pay_wechat_install));
            }
        } else if (this.shareChannel.equalsIgnoreCase("weibo")) {
            if (isWeiboAppInstalled) {
                WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                // Weibo gets text only: share_title1, the message text, two spaces and the visit
                // URL, with the URL also set as actionUrl.
                textObject.text = getApplicationContext().getResources().getString(R.string.share_title1) + str + "  " + visitUrl;
                textObject.actionUrl = visitUrl;
                weiboMultiMessage.textObject = textObject;
                SendMultiMessageToWeiboRequest sendMultiMessageToWeiboRequest = new SendMultiMessageToWeiboRequest();
                sendMultiMessageToWeiboRequest.transaction = ShareUtils.appendUniqueSuffix("video_short_");
                sendMultiMessageToWeiboRequest.multiMessage = weiboMultiMessage;
                createApi.sendRequest(this, sendMultiMessageToWeiboRequest);
            } else {
                finish();
                ToastUtils.showToast(this, getApplicationContext().getResources().getString(R.string.share_weibo_install));
            }
        } else if (this.shareChannel.equalsIgnoreCase("contact")) {
            // The "smsto:" URI with no number opens an SMS composer with the body prefilled.
            // ActivityNotFoundException is caught, so a device without an SMS handler only logs
            // the failure.
            Uri parse = Uri.parse("smsto:");
            Intent intent = new Intent("android.intent.action.SENDTO", parse);
            string = str + "  " + visitUrl;
            intent.putExtra("sms_body", string);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            Analytics.onEvent(this, 1, "通讯录");
            finish();
        }
    }

    /**
     * Single handler for every tappable view; each case returns so no case falls through into the
     * next.
     */
    @OnClick({R.id.tv_sharelocal_cancle, R.id.activity_sharelocalbt_cancel, R.id.activity_share_rl, R.id.activity_sharelocalbt_confirm,
            R.id.tv_sharelocal_friend, R.id.tv_sharelocal_weixin, R.id.tv_sharelocal_circle, R.id.tv_sharelocal_weibo, R.id.tv_sharelocal_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both cancel controls and the root layout close the screen without sharing.
            case R.id.tv_sharelocal_cancle:
            case R.id.activity_sharelocalbt_cancel:
            case R.id.activity_share_rl:
                finish();
                return;
            case R.id.activity_sharelocalbt_confirm:
                // Shows the "building" text while the request is in flight.
                this.tvShareTitle.setText(R.string.share_building);
                // Type 5 does not upload anything. It posts ability (URL-encoded), uid, optional
                // userName and userImg, and contentId to the hot-share API, and the reply reaches
                // the presenter's callback.
                if (this.shareType == 5) {
                    ShareDataPresenter shareDataPresenter2 = this.shareDataPresenter;
                    String id = this.contentId;
                    ShareModel shareRequestHandler = shareDataPresenter2.loader;
                    ShareDataPresenter.ShareDataCallback shareDataCallback = new ShareDataPresenter.ShareDataCallback(shareDataPresenter2);
                    ServerUrls.getInstance();
                    String ability = ServerUrls.getUrl("STBext");
                    UserInfoBean bean = UserInfoService.getInstance().getUserInfo();
                    Map<String, String> map = new HashMap<>();
                    // UTF-8 is always supported by Java, so the catch does not fire in practice;
                    // if it did, the keys after the failing put would be missing from the map.
                    try {
                        map.put("ability", URLEncoder.encode(ability, "UTF-8"));
                        map.put("uid", Long.toString(bean.getUid()));
                        if (!TextUtils.isEmpty(bean.getNickName())) {
                            map.put("userName", bean.getNickName());
                        }
                        if (!TextUtils.isEmpty(bean.getFaceImg())) {
                            map.put("userImg", bean.getFaceImg());
                        }
                        map.put("contentId", id);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                    // The request runs on the IO scheduler. Because observeOn comes before map,
                    // ShareDataMapper and ShareDataObserver both run on the main thread.
                    RetrofitClient.getInstance().getHotShareApi().getShareData(map).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).map(new ShareModel.ShareDataMapper(shareRequestHandler))
                            .subscribe(new ShareModel.ShareDataObserver(shareRequestHandler, IShareApi.US.getShare, shareDataCallback));
                    return;
                }
                // Rejects a mismatched file by extension. For example, type 1 with "clip.mp4"
                // fails and closes, while type 2 with "clip.mp4" continues with content type
                // "rec".
                if (this.shareType == 1 || this.shareType == 3) {
                    if (this.filePath.contains(".mp4")) {
                        onShareFailed();
                        finish();
                        return;
                    }
                    this.shareContentType = "photo";
                } else if (this.filePath.contains(".png") || this.filePath.contains(".jpeg")) {
                    onShareFailed();
                    finish();
                    return;
                } else {
                    this.shareContentType = "rec";
                }
                this.shareReady = Boolean.valueOf(ShareUtils.isValidShareType(this.shareType));
                // When allowed, types 1 and 2 upload filePath on a worker thread and post the
                // upload result as shareUrl. Type 2 also computes thumbPath first so later steps
                // can use it.
                if (this.shareReady.booleanValue()) {
                    if (this.shareType == 1) {
                        new Thread(new Runnable() {
                            @Override
                            public final void run() {
                                ShareLocalActivity.this.requestLocalShare(ShareLocalActivity.this.shareContentType, AudioUploader.upload(ShareLocalActivity.this.filePath));
                            }
                        }).start();
                        return;
                    } else if (this.shareType == 2) {
                        new Thread(new Runnable() {
                            @Override
                            public final void run() {
                                ShareLocalActivity.this.thumbPath = new MediaImageUtils().getVideoThumbnailPath(ShareLocalActivity.this.filePath);
                                ShareLocalActivity.this.requestLocalShare(ShareLocalActivity.this.shareContentType, AudioUploader.upload(ShareLocalActivity.this.filePath));
                            }
                        }).start();
                        return;
                    } else {
                        return;
                    }
                } else {
                    // When not allowed, filePath itself is posted as the share URL with no upload.
                    requestLocalShare(this.shareContentType, this.filePath);
                    return;
                }
            case R.id.tv_sharelocal_friend:
                // The integer passed becomes the InviteType extra: 26 for types 1 and 3, 28 for
                // type 5 and 11 otherwise. Type 2 first builds the video thumbnail path on a
                // worker thread.
                if (this.shareType == 1 || this.shareType == 3) {
                    startInviteChat(26);
                    return;
                } else if (this.shareType == 5) {
                    startInviteChat(28);
                    return;
                } else if (this.shareType == 2) {
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            ShareLocalActivity.this.thumbPath = new MediaImageUtils().getVideoThumbnailPath(ShareLocalActivity.this.filePath);
                            ShareLocalActivity.this.startInviteChat(11);
                        }
                    }).start();
                    return;
                } else {
                    startInviteChat(11);
                    return;
                }
            case R.id.tv_sharelocal_weixin:
                // Each channel tap records the channel and shows the center panel (0 is VISIBLE)
                // in place of the bottom one (8 is GONE); nothing is sent until confirm.
                this.shareChannel = "weixin";
                this.llSharecenter.setVisibility(0);
                this.llSharebuttom.setVisibility(8);
                return;
            case R.id.tv_sharelocal_circle:
                this.shareChannel = "circle";
                this.llSharecenter.setVisibility(0);
                this.llSharebuttom.setVisibility(8);
                return;
            case R.id.tv_sharelocal_weibo:
                this.shareChannel = "weibo";
                this.llSharecenter.setVisibility(0);
                this.llSharebuttom.setVisibility(8);
                return;
            case R.id.tv_sharelocal_contact:
                this.shareChannel = "contact";
                this.llSharecenter.setVisibility(0);
                this.llSharebuttom.setVisibility(8);
                return;
            default:
                return;
        }
    }

    /**
     * Forwards the incoming extras plus type, path and invite data to ChatInviteActivity, then
     * closes this screen.
     */
    private void startInviteChat(int i) {
        Intent intent = new Intent(this, ChatInviteActivity.class);
        if (this.shareType == 5) {
            // For type 5 the invite carries a JSON object built from the extras: its "content"
            // field becomes InviteTitle and the whole object is passed as a string.
            JSONObject buildShareJson = ChatUtils.buildShareJson(this.extras, 28);
            this.extras.putString("InviteTitle", buildShareJson.optString("content"));
            this.extras.putString("InviteContentObject", buildShareJson.toString());
        }
        // Only the video types carry a thumbnail path; for type 2 it is set by the worker thread
        // in onClick.
        if (this.shareType == 2 || this.shareType == 4) {
            this.extras.putString("thumbPath", this.thumbPath);
        }
        this.extras.putInt("types", this.shareType);
        this.extras.putString("path", this.filePath);
        this.extras.putInt("InviteType", i);
        intent.putExtras(this.extras);
        startActivity(intent);
        finish();
    }

    private void requestLocalShare(String str, String str2) {
        this.etShareText.getText().toString();
        // Collects the user's name, avatar, uid and phone number plus the BIMS_DOMAIN server URL
        // into the form map for the local-share API. str is "photo" or "rec" and str2 is the
        // upload result or the raw file path.
        String nickName = UserInfoService.getInstance().getUserInfo().getNickName();
        String faceImg = UserInfoService.getInstance().getUserInfo().getFaceImg();
        String l = Long.toString(this.userInfo.getUid());
        String phoneNo = this.userInfo.getPhoneNo();
        ServerUrls.getInstance();
        String url = ServerUrls.getUrl("BIMS_DOMAIN");
        SharePresenter sharePresenter2 = this.sharePresenter;
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("contentType", str);
        hashMap.put("shareUrl", str2);
        hashMap.put("uid", l);
        hashMap.put("userName", nickName);
        hashMap.put("userImgUrl", faceImg);
        hashMap.put("phoneNo", phoneNo);
        hashMap.put("domain", url);
        ShareModel shareRequestHandler = sharePresenter2.loader;
        ShareCallback sharePresenterCallback = new ShareCallback(sharePresenter2);
        // Subscribed on the IO scheduler and observed on the main thread, so LocalShareObserver
        // and ShareCallback report back on the UI thread even when this method is called from a
        // worker thread.
        RetrofitClient.getInstance().getLocalShareApi().getLocalShare(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareModel.LocalShareObserver(shareRequestHandler, IShareApi.US.getShare, sharePresenterCallback));
    }

    @Override
    public final void onHotShareInfo(ShareHotBean shareHotBean) {
        // Copies the hot-share reply into a ShareBean so that shareWithBitmap can read the visit
        // URL the same way for every type.
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(shareHotBean.getTitle());
        shareBean.setVisitUrl(shareHotBean.getVisitUrl());
        shareBean.setImageUrl(shareHotBean.getImageUrl());
        this.shareBean = shareBean;
        // Type 5 uses thumbPath as its thumbnail source, which is fetched on a new thread before
        // sharing.
        final String path = this.thumbPath;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                Bitmap downloadBitmap = ShareUtils.downloadBitmap(path);
                ShareLocalActivity.this.shareWithBitmap(downloadBitmap);
            }
        }).start();
    }

    @Override
    public final void finishShare() {
        finish();
    }
}
