package com.zalritix.videoplus.client.core.view.play.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.bean.familytv.DLNADevice;
import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.order.CreateOrderParams;
import com.zalritix.videoplus.client.core.bean.person.SingleHistoryBean;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.bean.screencast.CastPlayBean;
import com.zalritix.videoplus.client.core.bean.screencast.CastResultBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.play.PlayContract;
import com.zalritix.videoplus.client.core.playback.BaseResultCallback;
import com.zalritix.videoplus.client.core.playback.DeleteCallback;
import com.zalritix.videoplus.client.core.playback.FavoriteCallback;
import com.zalritix.videoplus.client.core.playback.HistoryCallback;
import com.zalritix.videoplus.client.core.playback.NoopCallback;
import com.zalritix.videoplus.client.core.playback.PlayPresenter;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.familytv.DLNADeviceAdapter;
import com.zalritix.videoplus.client.core.view.familytv.RemoteActivity;
import com.zalritix.videoplus.client.core.view.order.ui.CreateOrderActivity;
import com.zalritix.videoplus.client.core.view.play.adapter.MediaSourceAdapter;
import com.zalritix.videoplus.client.core.view.play.adapter.RecommendMediaAdapter;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.statistics.jni.HttpStatisticsNative;
import com.zalritix.videoplus.client.utils.CastScreenMessenger;
import com.zalritix.videoplus.client.utils.DanmakuHelper;
import com.zalritix.videoplus.client.utils.LoadingDialog;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.utils.VideoPlayUtils;
import com.zalritix.videoplus.client.widget.AlertDialogHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The player area of the play detail screen: the video view with its controls (MediaControl) and
 * gestures, the danmaku view, the buffering bar, the network and cast banner, the trial and buy
 * tips, the favourite, share and cast icons, and the programmes recommended at the end.
 * <p>
 * A source plays once PlayPresenter's content check allows it; a programme that must be bought
 * plays its trial part and then shows the charge tip. The first source is the one the user's watch
 * history names, resumed where it stopped. Casting goes to the family TV over XMPP or to a DLNA
 * renderer; the TV's answers arrive as events 7003 (accepted) and 7005 (stopped).
 */
public class MediaFragment extends BaseFragment implements PlayContract.PlayContractCallback {

    enum CastType {
        CAST_TYPE_XMPP, CAST_TYPE_DLNA
    }

    /** Cast state shared by the screens: one cast at a time. */
    static boolean isCastScreen;

    // Bound by MediaFragment_ViewBinding.
    EMVideoView mVideoView;
    ProgressBar mProgressbar;
    ImageView ivGuide;
    RelativeLayout videoOperateLayout;
    DanmakuView mDanMu;
    MediaControl mMediaControl;
    RelativeLayout rlMediaView;
    TextView tvNoNetwork;
    TextView tvNetwork4g;
    RelativeLayout rlNetworkState;
    ImageView ivTvPlay;
    TextView tvOnlySupportTv;
    TextView tvChargeTip;
    Button btBuynow;
    TextView tvTryText;
    TextView tvBuy;
    LinearLayout llChargeTip;
    TextView tvCastscreen;
    Button btCastscreenControllYkq;
    ImageView ivCollect;
    ImageView ivBackRecommend;
    RecyclerView mRecommendRecycler;
    RelativeLayout mRecommendView;
    ImageView castScreenImg;

    Context context;
    Activity activity;
    Float screenBrightness;
    /** The progress updater refreshes the position only while this is set. */
    boolean isTimerActive;
    boolean isPaused;
    /** The screen is in the background. */
    boolean isStopped;
    /** The history's position is still to be sought once the video buffers. */
    boolean pendingResume;
    /** A cast is on (the TV or renderer took it). */
    boolean isCastScreening;
    /** The position on the TV in seconds. */
    int castPosition;
    int pauseCount;
    int curSourceIndex;
    /** Position of the local player in ms. */
    int curPlayPosition;
    /** Where to start the source, in seconds. */
    int endWatchTime;
    int bufferCounter;
    int bufferCount;
    int tvVolume = 50;
    long lastBufferStart;
    long lastBufferEnd;
    /** Where the trial part ends (ms), 0 while not known. */
    long previewEndPosition;
    long totalPlayTime;
    List<Long> bufferCosts = new ArrayList<>();
    PopupWindow morePopup;
    PopupWindow seriesPopup;
    PopupWindow castPopup;
    MediaData mediaData;
    MediaData relationData;
    MediaSourceAdapter relationAdapter;
    PlayData playData;
    PlayPresenter presenter;
    PlayDetailCallback playDetail;
    ProgressUpdater progressUpdater;
    ConnectivityManager connectivityManager;
    LoadingDialog loadingDialog;
    /** The text of the cast dialog showing, which CastScreenResultObserver reads on a timeout. */
    String loadingText;
    CastType castType;
    DLNADevice castDevice;
    List<DLNADevice> dlnaDeviceList = new ArrayList<>();
    TextView defaultDeviceText;
    String playPhase = "start";

    private Unbinder unbinder;
    private PlayPopupHelper popupHelper;
    /** The content check's answer while the source must be bought, else null. */
    private AuthenticBean authBean;
    private boolean collected;
    private final List<PlayData> recommendList = new ArrayList<>();
    private Subscription castTimeout;
    private Subscription recordTimer;
    private String castLabel;
    private DLNADeviceAdapter dlnaAdapter;
    private View dlnaRetryView;
    private final HttpStatisticsNative.DlnaCallback dlnaCallback = new HttpStatisticsNative.DlnaCallback() {
        @Override
        public void onDlnaResult(final int status, String reason) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (status == 0) {
                        onCastStarted();
                    } else {
                        stopCastLoading();
                        showToast(R.string.castscreen_err);
                    }
                }
            });
        }

        @Override
        public void onDlnaDevice(final String uuid, final String name, final int isOffline) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    for (int i = dlnaDeviceList.size() - 1; i >= 0; i--) {
                        if (dlnaDeviceList.get(i).getUuid().equals(uuid)) {
                            dlnaDeviceList.remove(i);
                        }
                    }
                    if (isOffline == 0) {
                        dlnaDeviceList.add(new DLNADevice(uuid, name));
                    }
                    showDlnaDevices();
                }
            });
        }

        @Override
        public void onDlnaAction(String result) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media, container, false);
        unbinder = ButterKnife.bind(this, view);
        new DanmakuHelper(getActivity()).initDanmaku(mDanMu);
        return view;
    }

    /**
     * Wires the controls and the player's listeners, then asks for the watch history, whose answer
     * starts the first source, and for whether the programme is a favourite.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        activity = getActivity();
        playDetail = (PlayDetailCallback) getActivity();
        playData = (PlayData) getArguments().getSerializable("PlayData");
        mediaData = playData.getMediaData();
        relationData = mediaData;
        presenter = new PlayPresenter(this);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        resetCastState();

        relationAdapter = new MediaSourceAdapter(context, true, !mediaData.isHorShow());
        relationAdapter.setSources(mediaData.getSources(), mediaData.isHorShow() ? 2 : 1);

        mMediaControl.mediaFragment = this;
        mMediaControl.activity = activity;
        mMediaControl.context = context;
        mMediaControl.videoView = mVideoView;
        mMediaControl.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mMediaControl.mediaData = mediaData;
        mMediaControl.playData = playData;
        mMediaControl.gestureDetector = new GestureDetector(context, new GestureListener(mMediaControl));
        mMediaControl.setVideoType(mediaData.getVideoType());
        mMediaControl.setVideoName(mediaData.getName());
        mMediaControl.listenVideoSize();
        mMediaControl.setControlsVisible(false);

        mVideoView.setOnPreparedListener(new PlayerPreparedListener(this));
        mVideoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        mVideoView.setOnErrorListener(new NetworkStateListener(this));
        mVideoView.setOnBufferUpdateListener(new BufferUpdateListener(this));
        mVideoView.setOnSeekCompletionListener(new ProgressHideListener(this));
        mVideoView.setOnPlaybackStateListener(new PlaybackInfoListener(this));
        progressUpdater = new ProgressUpdater();

        mRecommendRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecommendRecycler.setAdapter(new RecommendMediaAdapter(context, recommendList, new RecommendItemClickListener(this)));
        EventBus.getDefault().register(this);
        recordTimer = Observable.interval(5, TimeUnit.MINUTES, AndroidSchedulers.mainThread())
                .subscribe(new PlayRecordObserver(this));

        if (mediaData.getSources() == null || mediaData.getSources().isEmpty()) {
            return;
        }
        long uid = UserInfoService.getInstance().getUid();
        if (uid > 0 && !TextUtils.isEmpty(mediaData.getId())) {
            Map<String, String> params = userParams();
            params.put("objectId", mediaData.getId());
            presenter.loader.getUserWatchedDetail(params, new HistoryCallback(presenter));
            presenter.loader.checkUserCollection(collectParams(), new BaseResultCallback(presenter));
        } else {
            // Posted, so that the details tab, added in the same pass, is there to hear which
            // source plays.
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        showHistory(null);
                    }
                }
            });
        }
    }

    /**
     * Starts with the source the history names, at its position; without one, the first source
     * with an address, from the start.
     */
    @Override
    public void showHistory(SingleHistoryBean history) {
        if (!isAdded()) {
            return;
        }
        List<MediaData.SourcesBean> sources = mediaData.getSources();
        int index = -1;
        int start = 0;
        if (history != null && history.getCode() == 0 && history.getData() != null) {
            for (int i = 0; i < sources.size(); i++) {
                if (TextUtils.equals(sources.get(i).getId(), history.getData().getLastProgramId())
                        && !TextUtils.isEmpty(sources.get(i).getActionURL())) {
                    index = i;
                    start = history.getData().getEndWatchTime();
                    pendingResume = start > 0;
                }
            }
        }
        for (int i = 0; index < 0 && i < sources.size(); i++) {
            if (!TextUtils.isEmpty(sources.get(i).getActionURL())) {
                index = i;
            }
        }
        playSource(index < 0 ? 0 : index, start);
    }

    /**
     * Plays the source at this position (picked in the details), from startPosition seconds; a
     * source without an address is offline and only toasts.
     */
    public final void switchSource(int position, int startPosition) {
        if (TextUtils.isEmpty(mediaData.getSources().get(position).getActionURL())) {
            ToastUtils.showToastAt(context, "该集已下线！", Gravity.CENTER);
            return;
        }
        playSource(position, startPosition);
    }

    /**
     * Makes the source at this position the current one, to start at startPosition seconds, tells
     * the screen, and asks the content check whether it may play.
     */
    final void playSource(int position, int startPosition) {
        curSourceIndex = position;
        endWatchTime = startPosition;
        curPlayPosition = 0;
        previewEndPosition = 0;
        bufferCounter = 0;
        authBean = null;
        llChargeTip.setVisibility(View.GONE);
        btBuynow.setVisibility(View.GONE);
        tvTryText.setVisibility(View.GONE);
        tvBuy.setVisibility(View.GONE);
        mRecommendView.setVisibility(View.GONE);
        relationAdapter.selectedPosition = position;
        relationAdapter.notifyDataSetChanged();
        MediaData.SourcesBean source = mediaData.getSources().get(position);
        mMediaControl.setVideoName(TextUtils.isEmpty(source.getName()) ? mediaData.getName() : source.getName());
        playDetail.onSourceIndexChanged(position);
        playDetail.onSourceSelected(position);
        mVideoView.pause();
        presenter.checkAuth(mediaData, position);
    }

    @Override
    public void onAuthorized() {
        if (isAdded()) {
            playVideoUri();
        }
    }

    /**
     * The source must be bought: its trial part plays (the whole trial length, trialDura minutes;
     * "0" means none), then the charge tip shows.
     */
    @Override
    public void onNeedOrder(AuthenticBean result) {
        if (!isAdded()) {
            return;
        }
        authBean = result;
        String trialDura = mediaData.getSources().get(curSourceIndex).getTrialDura();
        if ("0".equals(trialDura)) {
            showChargeTip();
            return;
        }
        tvTryText.setText(TextUtils.isEmpty(trialDura) ? getString(R.string.play_try_part)
                : getString(R.string.play_try_minutes, trialDura));
        tvTryText.setVisibility(View.VISIBLE);
        tvBuy.setVisibility(View.VISIBLE);
        playVideoUri();
    }

    @Override
    public void showError(String msg) {
        if (isAdded()) {
            ToastUtils.showToast(context, TextUtils.isEmpty(msg) ? getString(R.string.media_player_url_err) : msg);
        }
    }

    /** Hands the current source's address to the player, which starts once prepared. */
    final void playVideoUri() {
        String url = mediaData.getSources().get(curSourceIndex).getActionURL();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        rlNetworkState.setVisibility(isCastScreen ? View.VISIBLE : View.GONE);
        mProgressbar.setVisibility(View.VISIBLE);
        isPaused = false;
        mMediaControl.showPlayingIcon();
        mVideoView.setVideoURI(Uri.parse(url));
    }

    /** The trial is over or there is none: the player stops and the buy button shows. */
    private void showChargeTip() {
        mVideoView.pause();
        showPauseState(this);
        tvTryText.setVisibility(View.GONE);
        tvBuy.setVisibility(View.GONE);
        tvChargeTip.setText(R.string.play_charge_tip);
        llChargeTip.setVisibility(View.VISIBLE);
        btBuynow.setVisibility(View.VISIBLE);
    }

    /** Opens the order screen for the first product that sells the source. */
    private void buy() {
        if (authBean == null || authBean.getProductlist() == null || authBean.getProductlist().isEmpty()) {
            return;
        }
        AuthenticBean.ProductlistEntity product = authBean.getProductlist().get(0);
        CreateOrderParams params = new CreateOrderParams();
        params.setProductId(product.getProductId());
        params.setContentId(product.getContentId());
        params.setProductName(product.getName());
        String icon = "";
        try {
            icon = new JSONObject(product.getImgAddr()).getString("tvProductImg");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        params.setProductIcon(icon);
        params.setProductPrice(product.getPayPrice());
        params.setExpireDateDesc(product.getExpireDateDesc());
        params.setPpCycleNum(product.getPpCycleNum());
        params.setPpCycleUnit(product.getPpCycleUnit());
        params.setBusinessType("VIDEO");
        params.setStartTime(product.getStartTime());
        params.setEndTime(product.getEndTime());
        try {
            JSONObject eticket = new JSONObject(product.getEticket());
            CreateOrderParams.Ticket ticket = new CreateOrderParams.Ticket();
            ticket.setTicketNo(eticket.getString("ticketNo"));
            ticket.setTicketPrice(eticket.getString("price"));
            params.setTicket(ticket);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        params.setPlayData(playData);
        mVideoView.pause();
        showPauseState(this);
        startActivity(new Intent(context, CreateOrderActivity.class).putExtra("createOrderParams", params));
    }

    /** The programmes recommended after this one: shown over the player. */
    @Override
    public void showPlaylist(List<PlayData> list) {
        if (!isAdded() || list == null || list.isEmpty()) {
            return;
        }
        recommendList.clear();
        recommendList.addAll(list);
        mRecommendRecycler.getAdapter().notifyDataSetChanged();
        mRecommendView.setVisibility(View.VISIBLE);
    }

    /** Forgets the programme before another is loaded in its place. */
    final void clearMediaData() {
        reportHistory();
        mVideoView.pause();
        isTimerActive = false;
        mRecommendView.setVisibility(View.GONE);
    }

    /** Loads the recommended programme at this position in place of this one. */
    final void playRecommendMedia(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PlayData", recommendList.get(position));
        playDetail.onExitRequested(bundle);
    }

    @Override
    public void onBaseResult(BaseBean result) {
        if (isAdded()) {
            setCollected(result != null && result.getCode() == 0);
        }
    }

    @Override
    public void onFavoriteSuccess() {
        if (isAdded()) {
            setCollected(true);
            showToast(getString(R.string.play_collect_success));
        }
    }

    @Override
    public void onFavoriteError() {
        if (isAdded()) {
            showToast(getString(R.string.play_collect_failed));
        }
    }

    @Override
    public void onDeleteSuccess() {
        if (isAdded()) {
            setCollected(false);
            showToast(getString(R.string.play_uncollect_success));
        }
    }

    @Override
    public void onDeleteError() {
        if (isAdded()) {
            showToast(getString(R.string.play_uncollect_failed));
        }
    }

    private void setCollected(boolean collected) {
        this.collected = collected;
        ivCollect.setSelected(collected);
        ivCollect.setImageResource(collected ? R.drawable.img_collected : R.drawable.img_collect);
    }

    private Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + UserInfoService.getInstance().getUid());
        params.put("deviceType", "MOBILE");
        return params;
    }

    /** The programme as a favourite, in the form the collection list keeps it. */
    private Map<String, String> collectParams() {
        Map<String, String> params = userParams();
        params.put("oprUids", params.get("uid"));
        params.put("businessType", mediaData.getVideoType());
        params.put("objectId", mediaData.getId());
        params.put("objectName", mediaData.getName());
        params.put("templateId", ServerUrls.getUrl("BIMS_MOBILE_EPG_GROUPID"));
        return params;
    }

    /** Tells the user centre how far the current source was watched (playPhase is the log type). */
    final void reportHistory() {
        if (mediaData == null || mediaData.getSources() == null || mediaData.getSources().isEmpty()
                || UserInfoService.getInstance().getUid() <= 0 || presenter == null) {
            return;
        }
        MediaData.SourcesBean source = mediaData.getSources().get(curSourceIndex);
        Map<String, String> params = collectParams();
        params.put("playType", mediaData.getVideoType());
        params.put("lastProgramId", source.getId());
        params.put("lastProgramName", source.getName());
        params.put("seriesNumber", TextUtils.isEmpty(source.getSetNumber()) ? "0" : source.getSetNumber());
        params.put("endWatchTime", "" + (isCastScreen ? castPosition : curPlayPosition / 1000));
        params.put("seconds", "" + (totalPlayTime / 1000));
        params.put("logType", playPhase);
        presenter.loader.addUserWatched(params, new NoopCallback(presenter));
    }

    final PlayPopupHelper getPopupHelper() {
        if (popupHelper == null) {
            popupHelper = new PlayPopupHelper(this);
        }
        return popupHelper;
    }

    final void seekTo(int ms) {
        if (isCastScreen) {
            sendPlayerAction("seek", ms / 1000);
            return;
        }
        curPlayPosition = ms;
        mVideoView.seekTo(ms);
    }

    /**
     * Sends a player action (pause, resume, seek, exit) with a position in seconds to the cast
     * device.
     */
    final void sendPlayerAction(String action, int seconds) {
        castPosition = seconds;
        if (castType == CastType.CAST_TYPE_DLNA) {
            HttpStatisticsNative.ActionType type = HttpStatisticsNative.ActionType.Stop;
            if ("pause".equals(action)) {
                type = HttpStatisticsNative.ActionType.Pause;
            } else if ("resume".equals(action)) {
                type = HttpStatisticsNative.ActionType.Resume;
            } else if ("seek".equals(action)) {
                type = HttpStatisticsNative.ActionType.Seek;
            }
            HttpStatisticsNative.getInstance().doAction(castDevice.getUuid(), type.value, "" + seconds);
            if (type == HttpStatisticsNative.ActionType.Stop) {
                onCastStopped(seconds);
            }
            return;
        }
        CastScreenMessenger.sendControl(mediaData.getVideoType(), mediaData.getSources().get(curSourceIndex).getId(),
                action, seconds, new ResultCallback<CastResultBean>() {
                    @Override
                    public void onSuccess(CastResultBean result) {
                        if (result.getCode() != 0) {
                            stopCastLoading();
                            showToast(R.string.castscreen_err);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        stopCastLoading();
                        showToast(R.string.castscreen_err);
                    }
                });
    }

    /** Shows or hides the danmaku. */
    final void setDanmakuPlaying(boolean playing) {
        if (mDanMu == null) {
            return;
        }
        if (playing) {
            mDanMu.show();
        } else {
            mDanMu.hide();
        }
    }

    public final void setDanmakuButtonVisible(int barrageVisibility, int liveVisibility) {
        mMediaControl.setDanMuBtnVisible(barrageVisibility, liveVisibility);
    }

    public final boolean isControlLocked() {
        return mMediaControl != null && mMediaControl.screenLocked;
    }

    /** Landscape hides the icon row; the gesture areas follow the new size of the video. */
    public final void updateLayoutForOrientation(boolean landscape) {
        videoOperateLayout.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mMediaControl.ivZoomin.setImageResource(landscape ? R.drawable.img_zoom_out : R.drawable.img_zoom_in);
        mMediaControl.listenVideoSize();
    }

    public final void setMediaControlVisible(boolean visible) {
        mMediaControl.setControlsVisible(visible);
    }

    /**
     * The current source as a play bundle (ids, names, times, address and position), as invites and
     * chat rooms pass it on.
     */
    public final Bundle buildPlayBundle() {
        return VideoPlayUtils.buildPlayBundle(playData, mediaData,
                mediaData.getSources().get(curSourceIndex).getActionURL(), mediaData.getVideoType(),
                mVideoView, curSourceIndex);
    }

    /** A tap shows or hides the controls; a horizontal drag seeks where it ends. */
    public boolean onTouch(View v, MotionEvent event) {
        boolean tap = event.getAction() == MotionEvent.ACTION_UP && mMediaControl.gestureStarted;
        mMediaControl.gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (tap) {
                mMediaControl.setControlsVisible(mMediaControl.mTopView.getVisibility() != View.VISIBLE);
            } else if (mMediaControl.gestureMode == 1) {
                seekTo(mMediaControl.seekPreviewTime * 1000);
            }
            if (mMediaControl.loadingDialog != null) {
                mMediaControl.loadingDialog.dismiss();
            }
            mMediaControl.gestureMode = 0;
        }
        return true;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_network:
                rlNetworkState.setVisibility(View.GONE);
                bufferCounter = 0;
                playVideoUri();
                break;
            case R.id.rl_network_state:
                if (isCastScreen) {
                    showCastLoading(R.string.castscreen_exit);
                    sendPlayerAction("exit", castPosition);
                }
                break;
            case R.id.bt_buynow:
            case R.id.tv_buy:
                buy();
                break;
            case R.id.bt_castscreen_controll_ykq:
                startActivity(new Intent(context, RemoteActivity.class));
                break;
            case R.id.iv_collect:
                if (collected) {
                    presenter.loader.batchUserDeleteCollection(collectParams(), new DeleteCallback(presenter));
                } else {
                    presenter.loader.addUserCollection(collectParams(), new FavoriteCallback(presenter));
                }
                break;
            case R.id.iv_back_recommend:
                mRecommendView.setVisibility(View.GONE);
                break;
            case R.id.iv_castscreen:
                showCastDialog();
                break;
            case R.id.iv_share:
                share();
                break;
            default:
                break;
        }
    }

    /** Opens the share screen of the current source at the current position. */
    final void share() {
        MediaData.SourcesBean source = mediaData.getSources().get(curSourceIndex);
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        Intent intent = new Intent(context, landscape ? ShareActivityLand.class : ShareActivity.class);
        Bundle bundle = buildPlayBundle();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("psId", mediaData.getId());
        intent.putExtra("pId", source.getId());
        intent.putExtra("uuid", playData.getUuid());
        intent.putExtra("contentType", mediaData.getVideoType());
        intent.putExtra("mediaType", source.getMediaType());
        intent.putExtra("contentName", TextUtils.isEmpty(source.getName()) ? mediaData.getName() : source.getName());
        intent.putExtra("datePoint", curPlayPosition);
        intent.putExtra("starttm", source.getStartTime());
        intent.putExtra("endtm", source.getEndTime());
        startActivity(intent);
    }

    /**
     * The cast dialog: the family TV, the DLNA renderers found on the network (searched for at
     * once), and the way to the TV list.
     */
    final void showCastDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_castscreen, null);
        view.findViewById(R.id.cast_outside).setOnTouchListener(new ScreenTouchListener(this));
        view.findViewById(R.id.tv_cast_cancel).setOnClickListener(new DismissClickListener(this));
        view.findViewById(R.id.tv_cast_family_manage).setOnClickListener(new FamilyTvClickListener(this));
        view.findViewById(R.id.tv_dlna_search).setOnClickListener(new SearchDlnaClickListener(this));
        dlnaRetryView = view.findViewById(R.id.tv_dlna_retry);
        dlnaRetryView.setOnClickListener(new RetrySearchDlnaClickListener(this));
        defaultDeviceText = (TextView) view.findViewById(R.id.tv_cast_family);
        FamilyDevice device = App.getInstance().currentDevice;
        if (device != null && !TextUtils.isEmpty(device.getTvUid())) {
            defaultDeviceText.setText(device.getOwnerNickName() + getString(R.string.family));
        } else {
            defaultDeviceText.setText(R.string.castscreen_no_device);
        }
        defaultDeviceText.setOnClickListener(new CastButtonClickListener(this));
        RecyclerView dlnaList = (RecyclerView) view.findViewById(R.id.rv_dlna);
        dlnaList.setLayoutManager(new LinearLayoutManager(context));
        dlnaAdapter = new DLNADeviceAdapter(context, dlnaDeviceList, new DlnaDeviceSelectListener(this));
        dlnaList.setAdapter(dlnaAdapter);
        castPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        castPopup.setBackgroundDrawable(new ColorDrawable(0));
        castPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        searchDlnaDevices();
    }

    final void dismissCastDialog() {
        if (castPopup != null && castPopup.isShowing()) {
            castPopup.dismiss();
        }
    }

    /** Asks the native DLNA service for the renderers on the network; each found one is listed. */
    final void searchDlnaDevices() {
        dlnaDeviceList.clear();
        showDlnaDevices();
        HttpStatisticsNative.getInstance().setDlnaCastScreenCallback(dlnaCallback);
        HttpStatisticsNative.getInstance().startDlnaService(context.getApplicationContext());
    }

    private void showDlnaDevices() {
        if (dlnaAdapter != null) {
            dlnaAdapter.notifyDataSetChanged();
            dlnaRetryView.setVisibility(dlnaDeviceList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Casts the current source at the current position to the chosen device: the family TV over
     * XMPP, which answers with event 7003, or the DLNA renderer castDevice.
     */
    final void castToTv() {
        MediaData.SourcesBean source = mediaData.getSources().get(curSourceIndex);
        String name = TextUtils.isEmpty(source.getName()) ? mediaData.getName() : source.getName();
        showCastLoading(R.string.castscreen_loading);
        if (castType == CastType.CAST_TYPE_DLNA) {
            castLabel = getString(R.string.castscreen_ontv) + castDevice.getName();
            HttpStatisticsNative.getInstance().setDlnaCastScreenCallback(dlnaCallback);
            HttpStatisticsNative.getInstance().broadcast2Tv(castDevice.getUuid(), source.getActionURL(), name);
            return;
        }
        castLabel = null;
        CastPlayBean bean = new CastPlayBean();
        bean.setPlayerType(mediaData.getVideoType());
        bean.setProgramId(source.getId());
        bean.setProgramName(name);
        bean.setProgramSeriesId(mediaData.getId());
        bean.setUuId(source.getUuid());
        bean.setCatgId("");
        bean.setStartTime(source.getStartTime());
        bean.setEndTime(source.getEndTime());
        bean.setDatePoint(curPlayPosition / 1000);
        bean.setHaveDanmu(mMediaControl.btnBarrage.getVisibility() == View.VISIBLE);
        CastScreenMessenger.sendPlay(bean, new ResultCallback<CastResultBean>() {
            @Override
            public void onSuccess(CastResultBean result) {
                if (result.getCode() == -1) {
                    castLabel = result.getMessage();
                } else if (result.getCode() == 2) {
                    stopCastLoading();
                    ToastUtils.showToast(context, result.getMessage());
                } else if (result.getCode() != 0) {
                    stopCastLoading();
                    showToast(R.string.castscreen_err);
                }
            }

            @Override
            public void onError(String error) {
                stopCastLoading();
                if (TextUtils.isEmpty(error)) {
                    showToast(R.string.castscreen_err);
                } else {
                    ToastUtils.showToast(context, error);
                }
            }
        });
    }

    /** The cast dialog's text shows until the device answers, or for 15 s. */
    private void showCastLoading(int textRes) {
        stopCastLoading();
        loadingText = getString(textRes);
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show(textRes);
        castTimeout = Observable.timer(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new CastScreenResultObserver(this));
    }

    private void stopCastLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        cancelCastTimeout(this);
    }

    /** The device took the cast: the local player pauses and the cast banner shows. */
    private void onCastStarted() {
        if (!isAdded()) {
            return;
        }
        stopCastLoading();
        isCastScreen = true;
        isCastScreening = true;
        castPosition = curPlayPosition / 1000;
        mMediaControl.setCastScreenState(true);
        mVideoView.pause();
        rlNetworkState.setVisibility(View.VISIBLE);
        tvNoNetwork.setVisibility(View.GONE);
        tvNetwork4g.setVisibility(View.GONE);
        tvCastscreen.setVisibility(View.VISIBLE);
        tvCastscreen.setText(TextUtils.isEmpty(castLabel) ? getString(R.string.castscreen_loading) : castLabel);
        btCastscreenControllYkq.setVisibility(castType == CastType.CAST_TYPE_XMPP ? View.VISIBLE : View.GONE);
    }

    /** The cast ended at this position (seconds): the local player goes on from there. */
    private void onCastStopped(int seconds) {
        if (!isAdded()) {
            return;
        }
        stopCastLoading();
        resetCastState();
        isCastScreening = false;
        mMediaControl.setCastScreenState(false);
        rlNetworkState.setVisibility(View.GONE);
        if (seconds > 0) {
            seekTo(seconds * 1000);
        }
        if (!isPaused) {
            mVideoView.start();
        }
    }

    /**
     * The family TV's answers (7003 took the cast, 7005 stopped it at "time&stamp") and the private
     * room's member changes (1015, 1016), which decide the danmaku buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (!isAdded()) {
            return;
        }
        switch (event.type) {
            case 7003:
                if (castType == CastType.CAST_TYPE_XMPP && loadingDialog != null && loadingDialog.dialog.isShowing()) {
                    onCastStarted();
                }
                break;
            case 7005:
                if (isCastScreen || (loadingDialog != null && loadingDialog.dialog.isShowing())) {
                    int seconds = 0;
                    try {
                        seconds = Integer.parseInt(event.content.split("&")[0]);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    onCastStopped(seconds);
                }
                break;
            case 1015:
            case 1016:
                playDetail.onSourceSelected(curSourceIndex);
                break;
            default:
                break;
        }
    }

    private void runOnUi(Runnable runnable) {
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isStopped) {
            isStopped = false;
            if (!isPaused && !isCastScreen && llChargeTip.getVisibility() != View.VISIBLE) {
                mVideoView.start();
            }
        }
    }

    /** Leaving the screen pauses the player and reports how far it was watched. */
    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
        mVideoView.pause();
        playPhase = "end";
        reportHistory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        progressUpdater.stopped = true;
        recordTimer.unsubscribe();
        cancelCastTimeout(this);
        dismissCastDialog();
        mVideoView.release();
        mDanMu.release();
        unbinder.unbind();
    }

    static void clearPendingResume(MediaFragment fragment) {
        fragment.pendingResume = false;
    }

    static void hideLoading(MediaFragment fragment) {
        fragment.mProgressbar.setVisibility(View.GONE);
    }

    static void showToast(int textRes) {
        ToastUtils.showToast(App.context, App.context.getString(textRes));
    }

    static void showTipDialog(MediaFragment fragment, String title, String content) {
        AlertDialogHolder.AlertDialogBuilder builder = new AlertDialogHolder.AlertDialogBuilder(fragment.context);
        builder.title = title;
        builder.hasTitle = true;
        builder.content = content;
        builder.setPositiveButton(R.string.play_know, new EmptyDialogClickListener(fragment)).create().show();
    }

    static void cancelCastTimeout(MediaFragment fragment) {
        if (fragment.castTimeout != null) {
            fragment.castTimeout.unsubscribe();
            fragment.castTimeout = null;
        }
    }

    static void resetCastState() {
        isCastScreen = false;
    }

    static void showPauseState(MediaFragment fragment) {
        fragment.isPaused = true;
        fragment.mMediaControl.showPauseIcon();
    }

    /**
     * Once a second, while the fragment lives: the position from the player to the controls, and
     * the end of the trial part.
     */
    final class ProgressUpdater extends Thread {
        volatile boolean stopped;

        ProgressUpdater() {
            setDaemon(true);
        }

        void startUpdate() {
            start();
        }

        @Override
        public void run() {
            while (!stopped) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        update();
                    }
                });
            }
        }

        private void update() {
            if (stopped || !isAdded() || mVideoView == null) {
                return;
            }
            if (isTimerActive && !isCastScreen) {
                curPlayPosition = (int) mVideoView.getCurrentPosition();
                mMediaControl.setCurTime(curPlayPosition);
                mMediaControl.setSeekBar();
                mMediaControl.postTimeUpdate();
            }
            if (authBean != null && previewEndPosition > 0 && curPlayPosition >= previewEndPosition
                    && llChargeTip.getVisibility() != View.VISIBLE) {
                showChargeTip();
            }
        }
    }
}
