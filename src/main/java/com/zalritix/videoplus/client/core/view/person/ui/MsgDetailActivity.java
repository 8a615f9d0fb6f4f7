/*
 * Shows one message's detail screen. onCreate reads the list item from the intent and loadDetail
 * fetches the detail on an IO thread, with the result handled on the main thread. Type "28"
 * messages need a second request keyed by the hotspot id in their content, and onMsgReceived
 * rebuilds a detail from it. Every other type goes straight to bindDetail. bindDetail fills the
 * views from the content JSON and stores contentJson and msgType, which the bottom button, the
 * play button and the download path read afterwards.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.core.contract.hotspot.ViewContract;
import com.zalritix.videoplus.client.core.person.MsgDetailContract;
import com.zalritix.videoplus.client.core.bean.home.MsgDe;
import com.zalritix.videoplus.client.core.bean.person.MsgDetailBean;
import com.zalritix.videoplus.client.core.bean.person.MsgListBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.friend.AdModel;
import com.zalritix.videoplus.client.core.friend.AdRequestHandler;
import com.zalritix.videoplus.client.core.friend.MsgDetailSubscriber;
import com.zalritix.videoplus.client.core.friend.SocialManager;
import com.zalritix.videoplus.client.core.presenter.hotspot.MsgDataHelper;
import com.zalritix.videoplus.client.core.profile.MsgDetailPresenter;
import com.zalritix.videoplus.client.core.retrofit.IMCApi;
import com.zalritix.videoplus.client.core.retrofit.IVideoProductApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.album.ui.AlbumBaseActivity;
import com.zalritix.videoplus.client.core.view.order.ui.OpenVipActivity;
import com.zalritix.videoplus.client.core.view.order.ui.TicketActivity;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ChatUtils;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.utils.download.FileDownloader;
import com.zalritix.videoplus.client.widget.LoadResultView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves both the hotspot view contract (onMsgReceived) and the message-detail contract (load,
 * download and loading callbacks).
 */
public class MsgDetailActivity extends AlbumBaseActivity implements ViewContract.MsgView,
        MsgDetailContract.MsgDetailView {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ib_shijia_play)
    ImageButton ibShijiaPlay;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_video_director)
    TextView tvVideoDirector;
    @BindView(R.id.tv_video_actor)
    TextView tvVideoActor;
    @BindView(R.id.fl_1)
    FrameLayout fl1;
    @BindView(R.id.videoview_mediaplayer)
    JCVideoPlayerStandard mVideoView;
    @BindView(R.id.pb_video)
    ProgressBar pbVideo;
    @BindView(R.id.fl_2)
    FrameLayout fl2;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.load_result_view)
    LoadResultView loadResultView;
    @BindView(R.id.btn_bottm)
    Button btnBottm;

    private MsgDataHelper msgDataHelper;
    private MsgDetailPresenter presenter;
    /**
     * The list item passed under the "MsgData" extra; its message id drives loadDetail, and its
     * sender nickname becomes the title for types 24 and 25.
     */
    private MsgListBean msgBean;
    /**
     * Parsed content of the bound detail, or null until bindDetail parses it; onClick and
     * playVideo both read it.
     */
    JSONObject contentJson;
    /**
     * Numeric message type set by bindDetail; it stays 0 before then, so the bottom button matches
     * no case and does nothing.
     */
    int msgType;
    /**
     * Type-28 detail kept until the hotspot arrives, so buildDetailBean can reuse its time and
     * title.
     */
    MsgDetailBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter = new MsgDetailPresenter(this, this);
        msgDataHelper = new MsgDataHelper(this);
        setToolbarTitle(getString(R.string.msg_detail_title));
        // Set back to this same state by the retry click before it reloads.
        loadResultView.setState(0);
        msgBean = (MsgListBean) getIntent().getSerializableExtra("MsgData");
        loadDetail();
    }

    /**
     * Requests the message detail; the result is delivered through the presenter.
     */
    private void loadDetail() {
        // The uid comes from the current user and the msgId from the intent item, and both go into
        // the request parameters.
        MsgDetailPresenter presenter = this.presenter;
        String msgId = msgBean.getMsgId();
        MsgDetailPresenter.MsgDetailLoadCallback callback = new MsgDetailPresenter.MsgDetailLoadCallback(presenter);
        SocialManager socialManager = DeviceReporter.getInstance().client;
        String uid = Long.toString(UserInfoService.getInstance().getUid());
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("msgId", msgId);
        Observable<MsgDetailBean> observable = RetrofitClient.getInstance().getMcApi().getMsgDetail(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new MsgDetailSubscriber(socialManager, IMCApi.MC.getMsgDetail, callback));
    }

    /**
     * Posts the event before checking bean, so it is sent even when bean is null, and a null bean
     * leaves the screen as it is.
     */
    @Override
    public void onDetailLoaded(MsgDetailBean bean) {
        EventBus.getDefault().post(new MessageEvent(1001));
        if (bean != null) {
            if (bean.getType().equals("28")) {
                try {
                    JSONObject json = new JSONObject(bean.getContent());
                    MsgDataHelper msgDataHelper = this.msgDataHelper;
                    // Content without "hotspotID", or content that is not JSON, throws into the
                    // catch, which shows the error state. In that case detailBean stays unset and
                    // no second request is sent.
                    String hotspotId = json.getString("hotspotID");
                    AdModel adModel = msgDataHelper.adModel;
                    MsgDataHelper.MsgDataCallback callback = new MsgDataHelper.MsgDataCallback(msgDataHelper);
                    Map<String, String> params = new HashMap<>();
                    params.put("id", hotspotId);
                    Observable<JsonBaseResult<MsgDe>> observable = RetrofitClient.getInstance().getVideoProductApi()
                            .getMsgData(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    observable.subscribe(new AdRequestHandler(adModel, IVideoProductApi.VP.getMsgData, callback));
                    // The subscriber was given a main-thread observer, so its callback runs later
                    // on that thread and finds detailBean already set.
                    detailBean = bean;
                } catch (Exception e) {
                    showError();
                }
            } else {
                bindDetail(bean);
            }
        }
    }

    /**
     * 热点加载成功
     */
    @Override
    public void onMsgReceived(MsgDe de) {
        // Relies on detailBean having been stored by onDetailLoaded for the same message.
        bindDetail(buildDetailBean(de));
    }

    @Override
    public void onDownloadSuccess(String savePath) {
        hideLoading();
        ToastUtils.showLoadingToast(this, R.drawable.img_success, R.string.album_download_success);
        // The media-scanner broadcast makes the saved file show up for other apps such as the
        // gallery.
        Uri data = Uri.fromFile(new File(savePath));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
        sendBroadcast(intent);
    }

    @Override
    public void onDownloadFailed() {
        hideLoading();
        ToastUtils.showLoadingToast(this, R.drawable.img_failed, R.string.album_download_failed);
    }

    /**
     * Parses the type before the try, so a non-numeric type throws out of this method instead of
     * being caught.
     */
    private void bindDetail(MsgDetailBean bean) {
        loadResultView.setState(4);
        msgType = Integer.parseInt(bean.getType());
        tvTitle.setText(bean.getTitle());
        tvTime.setText(bean.getMsgTime());
        try {
            contentJson = new JSONObject(bean.getContent());
            new StringBuilder("json:").append(contentJson);
            String content = contentJson.optString("content");
            if ("TPSJYL".equals("TPJS") && content.contains("视加")) {
                content = content.replaceAll("视加", "和家庭");
            }
            // The program name is the text between the first 《 and 》: "看《X》吧" gives "X". If either
            // mark is missing, substring throws and the catch skips the remaining view binding.
            if (msgType == 6 && content != null) {
                String program = content.substring(content.indexOf("《") + 1, content.indexOf("》"));
                content = UserInfoService.getInstance().getUserInfo().getNickName() + "你好，《" + program
                        + "》这个节目很不错！送给你，希望你会喜欢。";
            }
            tvDesc.setText(Html.fromHtml(content));

            ImageLoader2.init();
            ImageLoader2.load(this, contentJson.optString("thumPath"), R.drawable.icon_load_bg, ivBg);
            tvVideoTitle.setText(contentJson.optString("programName"));
            if (!TextUtils.isEmpty(contentJson.optString("directors"))) {
                tvVideoDirector.setText(Html.fromHtml("<font color='#2AC2EF'>导演  </font>"
                        + contentJson.optString("directors")));
            }

            if (!TextUtils.isEmpty(contentJson.optString("actors"))) {
                tvVideoActor.setText(Html.fromHtml("<font color='#2AC2EF'>主演  </font>"
                        + contentJson.optString("actors")));
            }

            ImageLoader2.init();
            ImageLoader2.load(this, contentJson.optString("path"), R.drawable.icon_holder_msg, ivShare);

            String pic = contentJson.optString("thumbPath");
            String imgUrl;
            // Drops everything from the first '!' onward, so "a.jpg!small" becomes "a.jpg".
            if (!TextUtils.isEmpty(pic) && pic.contains("!")) {
                imgUrl = pic.substring(0, pic.indexOf("!"));
            } else {
                imgUrl = pic;
            }

            String url = contentJson.optString("path");

            // The video player and its thumbnail take the same "path" URL that the download case
            // saves.
            mVideoView.setUp(url, 0, "");
            ImageLoader2.init();
            ImageLoader2.load(this, imgUrl, R.color.black, mVideoView.thumbImageView);

            mVideoView.setCanShow(false);
            mVideoView.setShowfull(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            btnBottm.setVisibility(View.VISIBLE);
            switch (msgType) {
                case 24:
                    tvDesc.setVisibility(View.VISIBLE);
                    btnBottm.setText(getString(R.string.msg_vip));
                    tvTitle.setText(msgBean.getFrom().getNickname());
                    break;
                case 25:
                    tvDesc.setVisibility(View.VISIBLE);
                    btnBottm.setText(getString(R.string.msg_ticket));
                    tvTitle.setText(msgBean.getFrom().getNickname());
                    break;
                case 28:
                    tvDesc.setVisibility(View.VISIBLE);
                    fl2.setVisibility(View.VISIBLE);
                    btnBottm.setVisibility(View.GONE);
                    break;
                case 26:
                    ivShare.setVisibility(View.VISIBLE);
                    fl2.setVisibility(View.VISIBLE);
                    btnBottm.setText(getString(R.string.msg_download));
                    break;
                case 7:
                    fl1.setVisibility(View.VISIBLE);
                    btnBottm.setText(getString(R.string.msg_accept));
                    break;
                case 6:
                    tvDesc.setVisibility(View.VISIBLE);
                    fl1.setVisibility(View.VISIBLE);
                    btnBottm.setText(getString(R.string.msg_watch));
                    break;
                case 11:
                    fl2.setVisibility(View.VISIBLE);
                    btnBottm.setText(getString(R.string.msg_download));
                    break;
            }
        }
    }

    @Override
    public void showLoading() {
        loadResultView.setState(2);
    }

    @Override
    public void showError() {
        loadResultView.setState(3);
    }

    /**
     * The error view doubles as a retry target: a tap resets its state and repeats the request.
     */
    @OnClick({R.id.load_result_view, R.id.ib_shijia_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load_result_view:
                loadResultView.setState(0);
                loadDetail();
                break;
            case R.id.ib_shijia_play:
                playVideo();
                break;
        }
    }

    /**
     * Acts on msgType, so the button only does something after bindDetail has run.
     */
    @OnClick(R.id.btn_bottm)
    public void onClick() {
        switch (msgType) {
            case 24:
                startActivity(new Intent(this, OpenVipActivity.class));
                break;
            case 25:
                startActivity(new Intent(this, TicketActivity.class));
                break;
            case 26:
            case 28:
            case 11://下载功能
                // Without parsed content there is no URL, so the click does nothing.
                if (contentJson == null) {
                    break;
                }
                String url = contentJson.optString("path");
                showLoadingDialog(R.string.album_downloading);
                String fileName = url.substring(url.lastIndexOf('/') + 1);
                FileDownloader downloader = new FileDownloader(Environment
                        .getExternalStorageDirectory().getPath() + "/DCIM/download", fileName, url);
                try {
                    downloader.download(new MsgDetailPresenter.MsgActionCallback(presenter));
                } catch (Exception e) {
                    e.printStackTrace();
                    onDownloadFailed();
                }
                break;
            case 6:
            case 7://观看功能
                playVideo();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any player started from this screen when it leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Any exception, such as a null contentJson or content that ChatUtils cannot parse, is caught
     * and printed, so the tap simply does nothing.
     */
    private void playVideo() {
        try {
            Bundle bundle = new Bundle();
            PlayData playData = ChatUtils.parsePlayData(contentJson);
            bundle.putSerializable("PlayData", playData);
            PlayDetailActivity.start(this, bundle, "我的", "消息详情", playData
                    .getProgramName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hotspot fields fill the content keys that bindDetail reads ("content", "path", "thumbPath").
     * The title set from the hotspot is replaced by the stored detail's title. Any exception is
     * swallowed and the partly filled bean is still returned.
     */
    private MsgDetailBean buildDetailBean(MsgDe de) {
        MsgDetailBean bean = new MsgDetailBean();
        try {
            bean.setTitle(de.getTitle());
            bean.setMsgTime(detailBean.getMsgTime());
            bean.setTitle(detailBean.getTitle());
            bean.setType("28");
            JSONObject json = new JSONObject();
            json.put("content", de.getTitle());
            json.put("path", de.getVideoUrl());
            json.put("thumbPath", de.getPoster());
            bean.setContent(json.toString());
        } catch (Exception e) {
        }
        return bean;
    }
}
