/*
 * Player control overlay inflated into this RelativeLayout, with its views bound by ButterKnife:
 * top and bottom bars, play/pause, back, more menu, series, barrage, screen lock, zoom and a seek
 * bar. Its package-private fields are the shared state that GestureListener reads and writes:
 * mode, dialog views, volume, brightness and video size. curTime and duration are in milliseconds,
 * while the seek bar and time labels work in seconds. A Handler runs two messages: 0 hides the
 * controls five seconds after they are shown, and 1 refreshes the current-time label. activity,
 * mediaFragment, videoView and videoType are not set by the constructors, and they must be
 * assigned before clicks, size listening or time updates.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.view.play.adapter.MoreAdapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.VideoPlayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaControl extends RelativeLayout {

    private final String TAG = "MediaControl";
    @BindView(R.id.media_control_top)
    RelativeLayout mTopView;
    @BindView(R.id.media_control_bottom)
    LinearLayout mBottomView;
    @BindView(R.id.media_control_top_all)
    RelativeLayout mTopViewAll;
    @BindView(R.id.media_control_img_live)
    ImageView mediaControlImgLive;
    @BindView(R.id.media_control_img_land_live)
    ImageView mediaControlImgLandLive;
    @BindView(R.id.media_control_play_iv)
    ImageView ivPlay;
    @BindView(R.id.media_control_iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.media_control_iv_more)
    ImageView ivMore;
    @BindView(R.id.media_control_tv_time)
    TextView tvTime;
    @BindView(R.id.iv_screenlock)
    ImageView ivScreenlock;
    @BindView(R.id.media_control_btn_barrage)
    Button btnBarrage;
    @BindView(R.id.media_control_cur_time)
    TextView tvCurTime;
    @BindView(R.id.media_control_btn_series)
    Button btnSeries;
    @BindView(R.id.media_control_cur_total_time)
    TextView tvTotalTime;
    @BindView(R.id.media_control_zoomin_iv)
    ImageView ivZoomin;
    @BindView(R.id.media_control_seek_bar)
    SeekBar seekBar;

    EMVideoView videoView;
    Context context;
    Activity activity;
    /**
     * 0：自动隐藏控制层；1：刷新当前播放时间
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Controls are hidden only when not casting and something is showing, but the
                    // fragment's popup is dismissed in every case.
                    if (!castScreenActive && (mTopView.getVisibility() == View.VISIBLE
                            || ivScreenlock.getVisibility() == View.VISIBLE)) {
                        setControlsVisible(false);
                    }
                    mediaFragment.getPopupHelper().dismissPopup();
                    break;
                case 1:
                    setTvCurTime();
                    break;
                default:
                    break;
            }
        }
    };
    String videoType;
    /**
     * Filled by listenVideoSize after the first layout and 0 until then. GestureListener uses
     * these for its touch zones and for brightness scaling.
     */
    int videoWidth;
    int videoHeight;

    /**
     * Created lazily by GestureListener on the first qualifying gesture and reused after that.
     */
    AlertDialog loadingDialog;
    ImageView loadingIcon;
    TextView loadingText;
    ProgressBar loadingProgress;

    /**
     * Minimum scroll distance per step, in dp, for seek and volume steps.
     */
    int progressThreshold = 1;
    int volumeThreshold = 1;
    int currentVolume;
    int maxVolume;
    /**
     * 1 is seek preview, 2 volume and 3 brightness. GestureListener sets it once per gesture and
     * otherwise leaves it as it was.
     */
    int gestureMode;

    GestureDetector gestureDetector;
    /**
     * 判断顶部显示与否
     */
    boolean topBarShown;
    /**
     * 屏幕锁定
     */
    public boolean screenLocked = false;
    /**
     * 投屏模式
     */
    boolean castScreenActive = false;
    /**
     * Boxed Float that stays null until the first brightness step assigns it.
     */
    Float screenBrightness;
    /**
     * True from onDown until the first onScroll has chosen a mode.
     */
    boolean gestureStarted = false;
    /**
     * Seek preview in seconds, seeded from curTime on each onDown.
     */
    int seekPreviewTime = 0;
    /**
     * 媒体总时长
     */
    int duration = 0;
    boolean brightnessAdjusted = false;
    /**
     * Milliseconds. It is written by setCurTime, by the seek-bar listener as progress * 1000, and
     * directly by GestureListener's onDown reader.
     */
    public int curTime = 0;
    private int curPosition = 0;
    MediaFragment mediaFragment;
    /**
     * Starts true, so the barrage button is first tinted as on. Field initializers have already
     * run when initView is called from the constructor body after super().
     */
    private boolean barrageEnabled = true;
    AudioManager audioManager;
    MediaData mediaData;
    PlayData playData;

    public MediaControl(Context context) {
        super(context);
        initView(context);
    }

    public MediaControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MediaControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates media_control with this view as parent, then binds the @BindView fields and the
        // @OnClick handler. The bound views are null before this call.
        ButterKnife.bind(this, View.inflate(context, R.layout.media_control, this));

        if (barrageEnabled) {
            btnBarrage.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//实时更新跳转进度
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on any change of progress, including setProgress from setSeekBar, so
                // curTime drops to whole seconds: progress 12 gives 12000 even if playback was at
                // 12345 ms.
                curTime = progress * 1000;
                // The label is refreshed through the handler only once a duration is known.
                if (duration > 0) {
                    postTimeUpdate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Clears the fragment's isTimerActive flag while the thumb is dragged; release
                // sets it back to true.
                mediaFragment.isTimerActive = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With no duration the bar snaps back to 0, but curTime and the seek still use the
                // released progress. While casting, the seek goes to the receiver in seconds.
                // Locally it goes to the fragment in milliseconds and is skipped if it lies past
                // duration.
                int progress = seekBar.getProgress();
                if (duration > 0) {
                    seekBar.setProgress(progress);
                } else {
                    seekBar.setProgress(0);
                }
                curTime = progress * 1000;
                if (castScreenActive) {//投屏模式
                    mediaFragment.sendPlayerAction("seek", progress);
                } else {//非投屏模式
                    if (curTime <= duration) {
                        mediaFragment.seekTo(curTime);
                    }
                }
                mediaFragment.isTimerActive = true;
            }
        });
    }

    public final void goBack() {
        // In portrait, exit is confirmed through PlayDetailActivity, so activity must be of that
        // type. In landscape, only sensor portrait is requested and the page stays open.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (null != activity) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ((PlayDetailActivity) activity).confirmExit(false, null);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }

    @OnClick({R.id.media_control_play_iv, R.id.media_control_zoomin_iv, R.id.media_control_iv_back, R.id.media_control_iv_more, R.id.media_control_btn_series, R.id.iv_screenlock, R.id.media_control_btn_barrage})
    public void onClick(View v) {
        // Read once up front and used by the lock and zoom cases.
        int orientation = activity.getResources().getConfiguration().orientation;
        switch (v.getId()) {
            case R.id.media_control_iv_back://返回
                goBack();
                break;
            case R.id.media_control_iv_more: {//更多
                // Builds a fresh popup on every tap. The list has three entries, each a map with
                // an "image" drawable and a "text" label, and the window is stored both in the
                // helper and in mediaFragment.morePopup.
                PlayPopupHelper popupHelper = mediaFragment.getPopupHelper();
                Context fragmentContext = mediaFragment.context;
                View moreView = LayoutInflater.from(fragmentContext).inflate(R.layout.popupwindow_more_view, null);
                ListView moreList = (ListView) moreView.findViewById(R.id.list_more);
                MoreAdapter moreAdapter = new MoreAdapter(fragmentContext);
                List<Map<String, Object>> items = new ArrayList<>();
                Map<String, Object> shareItem = new HashMap<>();
                shareItem.put("image", R.drawable.img_movieshare_whiteborder);
                shareItem.put("text", "\u5206\u4eab");
                Map<String, Object> castItem = new HashMap<>();
                castItem.put("image", R.drawable.img_castscreen);
                castItem.put("text", "\u6295\u5c4f");
                Map<String, Object> settingsItem = new HashMap<>();
                settingsItem.put("image", R.drawable.img_settings);
                settingsItem.put("text", "\u8bbe\u7f6e");
                items.add(shareItem);
                items.add(castItem);
                items.add(settingsItem);
                moreAdapter.dataList = items;
                moreList.setAdapter(moreAdapter);
                moreList.setOnItemClickListener(new PlayPopupHelper.MoreItemClickListener(popupHelper, mTopView));
                popupHelper.popupWindow = new PopupWindow(moreView);
                // measure(0, 0) passes UNSPECIFIED for both sides. That measured height plus 10 px
                // is treated as one row, so a 40 px result gives a 3 * 50 = 150 px window. The
                // width is the list's measured width.
                moreList.measure(0, 0);
                int itemHeight = moreList.getMeasuredHeight() + 10;
                popupHelper.popupWindow.setHeight(moreAdapter.getCount() * itemHeight);
                popupHelper.popupWindow.setWidth(moreList.getMeasuredWidth());
                popupHelper.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupHelper.popupWindow.setOnDismissListener(new PlayPopupHelper.MoreDismissListener(popupHelper, fragmentContext));
                popupHelper.popupWindow.setOutsideTouchable(true);
                mediaFragment.morePopup = popupHelper.popupWindow;
                // Anchored at the top right, just below the top bar: the y offset is the bar's
                // measured height plus 1.
                mediaFragment.morePopup.showAtLocation(mTopView, Gravity.TOP | Gravity.RIGHT, 0, mTopView.getMeasuredHeight() + 1);
                break;
            }
            case R.id.iv_screenlock://屏幕锁定
                //获取是否开启屏幕旋转
                int flag = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                // Unlocking restores the controls, and hands orientation back to the user only if
                // auto-rotate is on. Locking hides every control, the lock icon included, and in
                // landscape pins sensor landscape. While locked, setControlsVisible(true) brings
                // back only the lock icon, and only in landscape.
                if (screenLocked) {//锁定
                    ivScreenlock.setImageResource(R.drawable.screen_unlock);
                    screenLocked = false;
                    setControlsVisible(true);
                    if (flag == 1) { //屏幕旋转打开
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                } else {//锁定并隐藏除屏幕锁定按钮以外的其他控件
                    screenLocked = true;
                    ivScreenlock.setImageResource(R.drawable.screen_lock);
                    setControlsVisible(false);
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                        ivZoomin.setImageResource(R.drawable.img_zoom_in);
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
                break;
            case R.id.media_control_play_iv:// 播放控制
                // Toggles on mediaFragment.isPaused. While casting, the receiver gets resume or
                // pause with castPosition; otherwise the local video view is started or paused.
                // pauseCount goes up on each pause.
                if (mediaFragment.mVideoView != null) {
                    if (mediaFragment.isPaused) {
                        mediaFragment.mMediaControl.showPlayingIcon();
                        if (mediaFragment.isCastScreen) {
                            mediaFragment.sendPlayerAction("resume", mediaFragment.castPosition);
                        } else {
                            mediaFragment.mVideoView.start();
                        }
                        mediaFragment.isPaused = false;
                    } else {
                        mediaFragment.pauseCount++;
                        mediaFragment.mMediaControl.showPauseIcon();
                        if (mediaFragment.isCastScreen) {
                            mediaFragment.sendPlayerAction("pause", mediaFragment.castPosition);
                        } else {
                            mediaFragment.mVideoView.pause();
                        }
                        mediaFragment.isPaused = true;
                    }
                }
                break;
            case R.id.media_control_zoomin_iv://放大缩小Icon切换
                // Portrait switches to sensor landscape and landscape switches to sensor portrait,
                // each with its own zoom icon.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
                    ivZoomin.setImageResource(R.drawable.img_zoom_in);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏/反向横屏
                    ivZoomin.setImageResource(R.drawable.img_zoom_out);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                break;
            case R.id.media_control_btn_barrage://弹幕开关
                // Toggles the flag, the fragment's danmaku playback and the button tint together:
                // primary when on, white when off.
                if (barrageEnabled) {
                    btnBarrage.setTextColor(getResources().getColor(R.color.white));
                    mediaFragment.setDanmakuPlaying(false);
                    barrageEnabled = false;
                } else {
                    btnBarrage.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mediaFragment.setDanmakuPlaying(true);
                    barrageEnabled = true;
                }
                break;
            case R.id.media_control_btn_series://展开选集窗口
                // Opens only when the fragment's media has at least one source, and anchors the
                // popup to the series button.
                if (mediaFragment.mediaData.getSources().size() > 0) {
                    mediaFragment.seriesPopup = mediaFragment.getPopupHelper().createPopupWindow(mediaFragment.context, mediaFragment.relationData, "relationView");
                    mediaFragment.seriesPopup.showAtLocation(btnSeries, Gravity.TOP | Gravity.RIGHT, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置投屏状态
     */
    public void setCastScreenState(boolean castScreenActive) {
        // When true, message 0 no longer hides the controls, and seek-bar seeks and gesture volume
        // go to the cast receiver.
        this.castScreenActive = castScreenActive;
    }

    /**
     * 设置播放总时长，毫秒
     */
    public void setDuration(int duration) {
        // Milliseconds. It is the upper bound for seek previews and local seeks, and 0 disables
        // the seek listener's label refresh.
        this.duration = duration;
    }

    /**
     * 设置视频名称
     */
    public void setVideoName(String videoName) {
        tvVideoName.setText(videoName);
    }


    /**
     * 当前播放时长
     */
    public void setTvCurTime() {
        // videoType must be non-null here. Live streams always show 0; otherwise curTime in
        // milliseconds is shown as whole seconds.
        if (videoType.equals("live")) {
            curTime = 0;
        }
        tvCurTime.setText(VideoPlayUtils.formatTime(curTime / 1000));
    }

    /**
     * 获取当前播放时长，毫秒显示
     */
    public int getCurTime() {
        return curTime;
    }

    /**
     * 设置当前播放时长，毫秒显示
     */
    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    /**
     * 当前播放位置
     */
    public void setCurPosition(int curP) {
        this.curPosition = curP;
    }

    /**
     * 视频总时长
     */
    public void setTotalTime() {
        // Same rule for the total: live forces duration to 0, which also stops the seek listener's
        // time updates.
        if (videoType.equals("live")) {
            duration = 0;
        }
        tvTotalTime.setText(VideoPlayUtils.formatTime(duration / 1000));
    }

    /**
     * 视频类型
     */
    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }


    /**
     * 获取视频尺寸
     */
    public final void listenVideoSize() {
        // One-shot listener: it removes itself on the first global layout and records the video
        // view's size for gesture handling.
        videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                videoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                videoWidth = videoView.getWidth();
                videoHeight = videoView.getHeight();
            }
        });
    }


    /**
     * 控制层ui显示/隐藏
     */
    public final void setControlsVisible(boolean visible) {
        // Records the request even when the branches below change nothing.
        topBarShown = visible;

        if (visible) {
            // Showing acts only if the top bar or the lock icon is currently GONE. If both are
            // already visible, the auto-hide timer is not restarted.
            if ((mTopView.getVisibility() == View.GONE) || (ivScreenlock.getVisibility() == View.GONE)) {

                //非锁屏状态
                if (!screenLocked) {
                    mTopViewAll.setBackgroundResource(R.drawable.media_control_top_bg);
                    ivBack.setVisibility(View.VISIBLE);
                    mTopView.setVisibility(View.VISIBLE);
                    mBottomView.setVisibility(View.VISIBLE);
                }

                int orientation = activity.getResources().getConfiguration().orientation;
                // The lock icon and the clock appear only outside portrait. The clock uses the
                // h:mm aa pattern with Locale.CHINA.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ivScreenlock.setVisibility(View.GONE);
                } else {
                    ivScreenlock.setVisibility(View.VISIBLE);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm aa", Locale.CHINA);
                    tvTime.setText(simpleDateFormat.format(System.currentTimeMillis()));
                }

                // Any pending hide is dropped first, so the five-second auto-hide starts over.
                handler.removeMessages(0);
                Message handlerMessage = new Message();
                handlerMessage.what = 0;
                handler.sendMessageDelayed(handlerMessage, 5000L);
            }
        } else {//控件隐藏
            // Back becomes INVISIBLE and keeps its layout space, while the bars and the lock icon
            // become GONE.
            mTopViewAll.setBackground(null);
            ivBack.setVisibility(View.INVISIBLE);
            mTopView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
            ivScreenlock.setVisibility(View.GONE);
        }
    }

    /**
     * 显示播放中ICON
     */
    public final void showPlayingIcon() {
        ivPlay.setImageResource(R.drawable.ic_playing_white);
    }

    /**
     * 显示暂停ICON
     */
    public final void showPauseIcon() {
        ivPlay.setImageResource(R.drawable.ic_pause_white);
    }

    /**
     * seek进度条
     */
    public void setSeekBar() {
        // Both values are in seconds, to match progress * 1000 in the listener. A buffer of 50
        // with duration 120000 gives a secondary progress of 50 / 100 * 120000 / 1000 = 60.
        seekBar.setProgress(curTime / 1000);
        seekBar.setSecondaryProgress((int) (videoView.getBufferPercentage() / 100.0f * duration / 1000.0f));
    }

    /**
     * 更新时间进度
     */
    public final void postTimeUpdate() {
        // Sends message 1 so that setTvCurTime runs on the handler's thread.
        Message handlerMessage = new Message();
        handlerMessage.what = 1;
        handler.sendMessage(handlerMessage);
    }

    /**
     * 根据条件进行控制显示
     */
    public void setDanMuBtnVisible(int danmaku, int imgLive) {
        //控制弹幕按钮显示隐藏
        if (btnBarrage.getVisibility() != danmaku) {
            // danmaku is a View visibility constant. The button and danmaku playback change only
            // when it differs from the current visibility, and only VISIBLE starts playback.
            btnBarrage.setVisibility(danmaku);
            if (danmaku == View.VISIBLE) {
                mediaFragment.setDanmakuPlaying(true);
            } else {
                mediaFragment.setDanmakuPlaying(false);
            }
        }
        //控制直播ICON显示隐藏
        if (imgLive >= 0) {
            // A negative imgLive leaves the live icons alone. INVISIBLE is turned into GONE, the
            // icon for the current orientation takes the value, and the other icon is hidden.
            int orientation = activity.getResources().getConfiguration().orientation;
            if (null != activity) {
                if (imgLive == View.INVISIBLE) {
                    imgLive = View.GONE;
                }
                if (orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
                    mediaControlImgLandLive.setVisibility(View.GONE);
                    mediaControlImgLive.setVisibility(imgLive);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                    mediaControlImgLive.setVisibility(View.GONE);
                    mediaControlImgLandLive.setVisibility(imgLive);
                }
            }
        }
    }

    /**
     * 当前播放时长设为总时长
     */
    public void setDurationTime() {
        // Moves the current time to the end, so the next label refresh shows the total time.
        curTime = duration;
    }

    public void setTopBottomVisibility(int visibility) {
        // Sets both bars directly, leaving topBarShown, the lock icon and the auto-hide timer
        // untouched.
        mTopView.setVisibility(visibility);
        mBottomView.setVisibility(visibility);
    }
}
