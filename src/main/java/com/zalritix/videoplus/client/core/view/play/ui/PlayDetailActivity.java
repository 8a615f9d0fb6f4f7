/*
 * Hosts video playback for one programme. It reads a PlayData from the launch extras and fetches
 * media details over Retrofit on an IO thread. When the presenter reports the data back, it
 * normalises the episode list and builds the player fragment plus three tab fragments that share
 * one arguments bundle. The player sits in rl_media, while the detail, square-chat and
 * private-chat fragments swap inside fl_detail through showFragment, which tracks the visible one
 * in currentFragment. Rotation toggles a full-screen layout and may register a gravity listener
 * that hands orientation back to the user, and back presses and chat invites go through
 * confirmation dialogs. Reloading with a new bundle removes every fragment and repeats the same
 * load path, and the destroyed flag stops late responses from building fragments.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.bugly.crashreport.BuglyLog;
import com.zalritix.msg.xmpp.Message;
import com.zalritix.videoplus.client.BaseActivity;
import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.core.user.TvSerialHelper;
import com.zalritix.videoplus.client.core.bean.TvSerialBean;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.bean.play.MediaData.SourcesBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.friend.ApiRequestHandler;
import com.zalritix.videoplus.client.core.playback.DetailCallback;
import com.zalritix.videoplus.client.core.playback.MediaPresenter;
import com.zalritix.videoplus.client.core.playback.ReleaseCallback;
import com.zalritix.videoplus.client.core.play.PlayContract.MediaContractCallback;
import com.zalritix.videoplus.client.core.retrofit.IVodApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.load.LoginActivity;
import com.zalritix.videoplus.client.greendao.TvSerialBeanDao;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.message.MessageHelper;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.ChatUtils;
import com.zalritix.videoplus.client.utils.DanmakuHelper;
import com.zalritix.videoplus.client.utils.LoadingDialog;
import com.zalritix.videoplus.client.widget.AlertDialogHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频播放详情界面
 */
public class PlayDetailActivity extends BaseActivity implements SensorEventListener,
    MediaContractCallback, PlayDetailCallback {

  /**
   * Player fragment placed in rl_media once media data arrives; it is null before that, after a
   * reload and after onDestroy, so callers check it first.
   */
  MediaFragment mediaFragment;
  /**
   * 节目名称
   */
  private String programName;
  /**
   * 播放入口
   */
  private String secNav;
  /**
   * 一级导航
   */
  private String firstNav;
  /**
   * The fragment currently shown in fl_detail; showFragment hides it before showing another, and
   * loadData sets it to null on reload so the next switch has nothing to hide.
   */
  private Fragment currentFragment = new Fragment();
  /**
   * The three tab fragments are created together in onMediaDataLoaded with the same arguments
   * bundle, and each is only added to fl_detail when it is first shown.
   */
  private MediaDetailFragment mediaDetailFragment;
  private ChatSquareFragment chatSquareFragment;
  private ChatPrivateFragment chatPrivateFragment;
  /**
   * Forwarded into every fragment's arguments; it is re-read from the bundle on each load that
   * finds a PlayData.
   */
  private String epgName = "";
  /**
   * Rebuilt on every loadData call with this activity as its callback; its loader drives both
   * kinds of detail request.
   */
  private MediaPresenter presenter;
  /**
   * 界面销毁标识，用于异步回调
   */
  private boolean destroyed = false;
  /**
   * 加载对话框
   */
  private LoadingDialog loadingDialog;
  /**
   * Normalised media data from the last successful load; onBackPressed and onSourceSelected read
   * its sources.
   */
  private MediaData mediaData;
  /**
   * 列表播放数据类
   */
  private PlayData playData;
  private AudioManager audioManager;
  /**
   * Screen-bright lock created once in onCreate and held only between onResume and onPause.
   */
  private PowerManager.WakeLock wakeLock;
  private SensorManager sensorManager;
  /**
   * Created on the first invite and shared by every invite timeout after it; cancelled in
   * onDestroy.
   */
  private Timer inviteTimer;
  // 记录之前界面聊天区域的状态
  private int privateKeyboardVisibility = View.GONE;
  private int squareKeyboardVisibility = View.GONE;

  @BindView(R.id.rl_media)
  RelativeLayout rlMedia; //MediaFragment会覆盖在这里。
  @BindView(R.id.rg_movie_detail)
  RadioGroup rgMovieDetail;
  @BindView(R.id.fl_detail)
  FrameLayout flDetail;
  @BindView(R.id.video_operate_layout)
  RelativeLayout videoOperateLayout;
  @BindView(R.id.rb_detail)
  RadioButton rbDetail;
  @BindView(R.id.rb_ground)
  RadioButton rbGround;
  @BindView(R.id.rb_person)
  RadioButton rbPerson;
  @BindView(R.id.rl_square_keyboard)
  RelativeLayout rlSquareKeyboard;
  @BindView(R.id.rl_private_keyboard)
  RelativeLayout rlPrivateKeyboard;
  /**
   * 界面加载数据类型标识
   */
  private String videoType;
  /**
   * 房间号
   */
  private String roomId;
  private final String tag = PlayDetailActivity.class.getSimpleName();

  /**
   * Builds the launch intent. The caller's bundle is modified in place, gaining the three
   * navigation keys before it is copied into the extras.
   */
  public static void start(Context context, Bundle bundle, String firstNav, String secNav, String programName) {
    Intent intent = new Intent(context, PlayDetailActivity.class);
    bundle.putString("first_nav", firstNav);
    bundle.putString("sec_nav", secNav);
    bundle.putString("program_name", programName);
    intent.putExtras(bundle);
    // Launches from the message-push entry get a flag: the invite-to-watch case starts a new task,
    // and any other push clears the activities above an existing instance.
    if (firstNav.equals("消息推送")) {
      if (secNav.equals("约片一起看")) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      } else {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      }
    }
    context.startActivity(intent);
    // One first-nav value is logged under its own event name; every other entry is logged as a
    // play event with the same three labels.
    if (firstNav.equals("有料")) {
      Analytics.onEvent("U_ShortToLong", context, 0, firstNav, secNav, programName);
    } else {
      Analytics.onPlayEvent(context, 0, firstNav, secNav, programName);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_play_detail);
    ButterKnife.bind(this);
    // Registered here for onEventMain and unregistered in onDestroy.
    EventBus.getDefault().register(this);
    // The keep-screen-on flag and the wake lock below both keep the display lit during playback.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MediaFragment");
    sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    // A first load always reads the intent extras rather than a passed bundle.
    loadData(null, false);
  }

  /**
   * 加载数据
   */
  private void loadData(Bundle bundle, boolean isFromBroadcast) {
    // 初始化数据类
    presenter = new MediaPresenter(this);
    // 显示加载框
    loadingDialog = new LoadingDialog(this);
    // The user cannot dismiss the dialog; it closes only through hideLoading on success or error.
    loadingDialog.cancelable = false;
    loadingDialog.show(R.string.loading);
    // 重新加载时移除所有Fragment
    if (isFromBroadcast) {
      // Reload path: every fragment is removed in one transaction and its field cleared, so
      // onMediaDataLoaded starts from empty views; commitAllowingStateLoss lets this run even
      // after the state has been saved.
      currentFragment = null;
      final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      if (mediaFragment != null) {
        fragmentTransaction.remove(mediaFragment);
        mediaFragment = null;
      }
      if (mediaDetailFragment != null) {
        fragmentTransaction.remove(mediaDetailFragment);
        mediaDetailFragment = null;
      }
      if (chatSquareFragment != null) {
        fragmentTransaction.remove(chatSquareFragment);
        chatSquareFragment = null;
      }
      if (chatPrivateFragment != null) {
        fragmentTransaction.remove(chatPrivateFragment);
        chatPrivateFragment = null;
      }
      fragmentTransaction.commitAllowingStateLoss();
    } else {
      bundle = getIntent().getExtras();
    }
    // Without PlayData there is nothing to request, and the error dialog only offers to close the
    // activity.
    playData = (PlayData) bundle.getSerializable("PlayData");
    if (playData != null) {
      epgName = bundle.getString("epgName");
      new StringBuilder("PlayDetailActivity PlayData = ").append(playData.toString());
      // A reload keeps firstNav and secNav from the earlier load and refreshes only programName,
      // taking it from the new PlayData.
      if (isFromBroadcast) {
        programName = playData.getProgramName();
      } else {
        programName = bundle.getString("program_name");
        secNav = bundle.getString("sec_nav");
        firstNav = bundle.getString("first_nav");
      }
      roomId = playData.getRoomId();
      videoType = playData.getVideoType();
      new StringBuilder("PlayDetailActivity roomId = ").append(playData.getRoomId());
      new StringBuilder("PlayDetailActivity mVideoType = ").append(playData.getVideoType());
      // 请求媒资详情
      String type = playData.getVideoType();
      String programId = playData.getProgramId();
      // Types other than vod and watchtv are looked up as related programmes of a channel and time
      // slot; vod and watchtv fetch programme-set details by psId, with the template id chosen by
      // type.
      if (!type.equals("vod") && !type.equals("watchtv")) {
        Map<String, String> params = new HashMap<>();
        params.put("channelUuid", playData.getUuid());
        // Missing ids are sent as empty strings rather than left out, so both keys are present in
        // the request.
        if (!TextUtils.isEmpty(playData.getProgramSetId())) {
          params.put("programSetId", playData.getProgramSetId());
        } else {
          params.put("programSetId", "");
        }
        if (!TextUtils.isEmpty(playData.getProgramId())) {
          params.put("programId", playData.getProgramId());
        } else {
          params.put("programId", "");
        }
        params.put("startTime", "" + playData.getStartTime());
        params.put("endTime", "" + playData.getEndTime());
        params.put("templateId", ServerUrls.getUrl("BIMS_MOBILE_LIVE_LOOK_GROUPID"));
        params.put("abilityString", ServerUrls.getUrl("STBext"));
        String name = playData.getProgramName();
        // The series name stands in when the programme name is blank; if both are blank an empty
        // name is sent.
        if (TextUtils.isEmpty(name)) {
          name = playData.getProgramSeriesName();
        }
        if (!TextUtils.isEmpty(name)) {
          // Example: a name "A：B" is sent as the UTF-8 URL encoding of "B". If encoding throws,
          // the programName key is left out of the request.
          try {
            // 节目名带全角冒号时只取冒号后的部分
            if (name.contains("：")) {
              params.put("programName",
                  URLEncoder.encode(name.substring(name.indexOf("：") + 1), "utf-8"));
            } else {
              params.put("programName", URLEncoder.encode(name, "utf-8"));
            }
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        } else {
          params.put("programName", "");
        }
        // The callback holds the presenter, the type and the programme id; results are observed on
        // the main thread, so the UI work that follows runs there.
        ApiRequestHandler requestHandler = presenter.loader;
        ReleaseCallback releaseCallback = new ReleaseCallback(presenter, type, programId);
        RetrofitClient.getInstance().getVodApi().getReleProgramList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiRequestHandler.ReleaseProgramRequest(requestHandler,
                IVodApi.COS.getReleProgramList, releaseCallback));
      } else {
        Map<String, String> params = new HashMap<>();
        if (type.equals("vod")) {
          params.put("templateId", ServerUrls.getUrl("BIMS_MOBILE_EPG_GROUPID"));
        } else {
          params.put("templateId", ServerUrls.getUrl("BIMS_LIVE_TEMPLATEID"));
        }
        params.put("psId", playData.getProgramSetId());
        params.put("abilityString", ServerUrls.getUrl("STBext"));
        ApiRequestHandler requestHandler = presenter.loader;
        // Same threading as the branch above; this callback carries only the type.
        DetailCallback detailCallback = new DetailCallback(presenter, type);
        RetrofitClient.getInstance().getVodApi().getDetails(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiRequestHandler.DetailRequest(requestHandler,
                IVodApi.COS.getDetails, detailCallback));
      }
    } else {
      showErrorDialog();
    }
  }

  /**
   * Hides the current tab and shows or adds the new one in fl_detail within one transaction. A
   * null fragment, such as a tab tapped before media data has loaded, only raises a toast and
   * leaves currentFragment unchanged.
   */
  private void showFragment(Fragment fragment) {
    if (fragment != null) {
      final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      BuglyLog.i("SHIJIA_LOGCAT", "newFragment isAdded=" + fragment.isAdded());
      if (currentFragment != null) {
        fragmentTransaction.hide(currentFragment);
      }
      if (fragment.isAdded()) {
        fragmentTransaction.show(fragment).commitAllowingStateLoss();
      } else {
        fragmentTransaction.add(R.id.fl_detail, fragment).commitAllowingStateLoss();
      }
      currentFragment = fragment;
    } else {
      showToast(R.string.fragment_error);
    }
  }

  @OnClick({R.id.rb_detail, R.id.rb_ground, R.id.rb_person})
  public void onClick(View view) {
    // Each tab switch also decides which chat input row is visible; the detail tab hides both
    // rows.
    switch (view.getId()) {
      case R.id.rb_detail:
        showFragment(mediaDetailFragment);
        rlSquareKeyboard.setVisibility(View.GONE);
        rlPrivateKeyboard.setVisibility(View.GONE);
        break;
      case R.id.rb_ground:
        //广场聊天
        UserInfoBean userInfoBean = UserInfoService.getInstance().getUserInfo();
        // Anonymous users are sent to login and the checked tab falls back to detail; a null user
        // info skips the login step and opens the chat.
        if (userInfoBean != null && userInfoBean.getIsAnony()) {
          startActivity(new Intent(this, LoginActivity.class).putExtra("type", 1));
          rbDetail.setChecked(true);
        } else {
          showFragment(chatSquareFragment);
          rlSquareKeyboard.setVisibility(View.VISIBLE);
          rlPrivateKeyboard.setVisibility(View.GONE);
        }
        break;
      case R.id.rb_person:
        //私聊
        UserInfoBean userInfoBean2 = UserInfoService.getInstance().getUserInfo();
        if (userInfoBean2 != null && userInfoBean2.getIsAnony()) {
          startActivity(new Intent(this, LoginActivity.class).putExtra("type", 1));
          rbDetail.setChecked(true);
        } else {
          // Only the square input row is hidden here; the private row keeps whatever visibility it
          // had.
          showFragment(chatPrivateFragment);
          rlSquareKeyboard.setVisibility(View.GONE);
        }
        break;
    }
  }

  /**
   * Normalises the loaded media data, then builds the fragments. For series (type code "11" or
   * "series") the sources are rebuilt into one slot per episode number, and watched flags come
   * from the local greenDAO table for the signed-in user. horShow is turned on for series only
   * when several sources exist and one lacks a usable set number; other types get it on
   * unconditionally. The bundle built at the end is shared by all four fragments.
   */
  @Override
  public final void onMediaDataLoaded(MediaData mediaData) {
    this.mediaData = mediaData;
    if (("11".equals(this.mediaData.getTypeCode()) || "series".equals(this.mediaData.getTypeCode()))) {
      this.mediaData.setHorShow(false);
      List<SourcesBean> sources = this.mediaData.getSources();
      Set<String> watchedIds = null;
      int totalEpisodes = 0;
      // 判断是否看到第几集
      TvSerialHelper helper = TvSerialHelper.getInstance();
      String seriesid = this.mediaData.getId();
      long userid = UserInfoService.getInstance().getUid();
      List<TvSerialBean> list = null;
      // The watched-episode query runs only for a positive uid and a non-blank series id;
      // otherwise every real source is marked unwatched.
      if (userid > 0 && !TextUtils.isEmpty(seriesid)) {
        list = helper.tvSerialBeanDao.queryBuilder()
            .where(TvSerialBeanDao.Properties.UserId.eq(userid))
            .where(TvSerialBeanDao.Properties.SeriesId.eq(seriesid))
            .list();
      }
      boolean hasTvSerial = list != null && list.size() > 0;
      if (hasTvSerial) {
        watchedIds = new HashSet<>();
        for (TvSerialBean bean : list) {
          watchedIds.add(bean.getPids());
        }
      }
      // An empty source list ends the load with the error dialog and creates no fragments.
      if (sources.size() == 0) {
        hideLoading();
        showErrorDialog();
        return;
      }
      // Example: three sources numbered "1", "" and "3" turn horShow on because of the blank one;
      // a single source never triggers this check.
      if (sources.size() > 1) {
        for (SourcesBean sourcesBean : sources) {
          String setNumber = sourcesBean.getSetNumber();
          if (TextUtils.isEmpty(setNumber) || TextUtils.equals("0", setNumber)) {
            this.mediaData.setHorShow(true);
            break;
          }
        }
      }
      if (sources != null && sources.size() > 0) {
        // The episode count is the highest set number among all sources, so the result is the
        // same whether the server lists episodes in ascending or descending order.
        totalEpisodes = parseSetNumber(sources.get(0).getSetNumber());
        for (SourcesBean sourcesBean : sources) {
          totalEpisodes = Math.max(totalEpisodes, parseSetNumber(sourcesBean.getSetNumber()));
        }
      }
      // Rebuild branch. Example: sources numbered 1, 2 and 5 give totalEpisodes 5 and a five-slot
      // list, where slots 3 and 4 are new placeholder beans carrying only their set number.
      // Numbers 1, 1, 3 give three slots: the later "1" in slot 1, a placeholder "2" in slot 2,
      // and "3" in slot 3.
      if (sources.size() <= totalEpisodes) {
        List<SourcesBean> sourceNew = new ArrayList<>();
        for (int i = 0; i < totalEpisodes; i++) {
          SourcesBean bean = new SourcesBean();
          bean.setSetNumber("" + (i + 1));
          sourceNew.add(bean);
        }
        for (int i = 0; i < sources.size(); i++) {
          int length = parseSetNumber(sources.get(i).getSetNumber());
          SourcesBean source = sources.get(i);
          // Watched state is set on each real source; placeholder beans are not touched here.
          if (watchedIds != null && !TextUtils.isEmpty(source.getId())) {
            if (watchedIds.contains(source.getId())) {
              source.setWatched(true);
            } else {
              source.setWatched(false);
            }
          } else {
            source.setWatched(false);
          }
          // A source numbered 0 or below, or blank, has no slot and drops out of the rebuilt list.
          // If two sources have the same number, the later one takes the slot.
          if (length > 0) {
            sourceNew.set(length - 1, source);
          }
        }
        // Reversal happens only in the rebuild branch and after slotting, so a "desc" play sort
        // lists the highest episode first.
        if ("desc".equalsIgnoreCase(this.mediaData.getPlaySort())) {
          Collections.reverse(sourceNew);
        }
        this.mediaData.setSources(sourceNew);
      } else if (sources.size() > totalEpisodes) {
        //当接口返回集号都是同一集时(如集号都是(1))，处理成只显示一集，点击item播放。
        if (TextUtils.equals(sources.get(0).getSetNumber(),
            sources.get(sources.size() - 1).getSetNumber())) {
          // Example: three sources all numbered "1" give totalEpisodes 1 and are cut down to the
          // last one; numbers 1, 1, 2 differ at the ends, so the list stays as the server sent it.
          List<SourcesBean> data = new ArrayList<>();
          data.add(sources.get(sources.size() - 1));
          this.mediaData.setSources(data);
        }
      }
    } else {
      this.mediaData.setHorShow(true);
    }
    // The normalised data reaches the fragments inside playData.
    playData.setMediaData(this.mediaData);
    String uuid = "";
    // The channel uuid comes from the first entry after normalisation. An empty list, or a
    // placeholder in that slot with no uuid, keeps the uuid PlayData already had.
    try {
      uuid = this.mediaData.getSources().get(0).getChannelUuid();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (!TextUtils.isEmpty(uuid)) {
      playData.setUuid(uuid);
    }
    hideLoading();
    videoType = this.mediaData.getVideoType();
    // The load is asynchronous, so the activity may be gone by now; the loading dialog is still
    // closed above, but no fragments are committed.
    if (isFinishing() || destroyed) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putSerializable("PlayData", playData);
    bundle.putString("epgName", epgName);
    bundle.putString("first_nav", firstNav);
    bundle.putString("sec_nav", secNav);
    mediaFragment = new MediaFragment();
    mediaFragment.setArguments(bundle);
    // Only the player is committed here; the tab fragments are added on demand by showFragment.
    getSupportFragmentManager().beginTransaction().replace(R.id.rl_media, mediaFragment).commitAllowingStateLoss();
    mediaDetailFragment = new MediaDetailFragment();
    mediaDetailFragment.setArguments(bundle);
    chatSquareFragment = new ChatSquareFragment();
    chatSquareFragment.setArguments(bundle);
    chatPrivateFragment = new ChatPrivateFragment();
    chatPrivateFragment.setArguments(bundle);
    // With a room id the private chat opens first, and its tab is checked to match.
    if (TextUtils.isEmpty(roomId)) {
      // 无房间号时显示详情页
      showFragment(mediaDetailFragment);
    } else {
      showFragment(chatPrivateFragment);
      rbPerson.setChecked(true);
    }
    // Data that arrives while the device is already in landscape gets the full-screen layout here.
    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      enterFullScreen();
    }
  }

  /**
   * A set number as an int; a blank or non-numeric one counts as 0.
   */
  private static int parseSetNumber(String setNumber) {
    // Example: "12" gives 12, while "", null and "1a" all give 0.
    try {
      return Integer.parseInt(setNumber);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * 数据错误处理
   */
  @Override
  public final void onDataError() {
    // Called when a detail request fails; closes the loading dialog before showing the close-only
    // error dialog.
    hideLoading();
    showErrorDialog();
  }

  /**
   * 设置媒资播放源（第几集）
   *
   * @param position 第几集
   */
  @Override
  public final void onPlayPositionChanged(int position) {
    // Switches the player to the chosen source, passing 0 as the second argument; ignored before
    // the player exists.
    if (mediaFragment != null) {
      mediaFragment.switchSource(position, 0);
    }
  }

  /**
   * 详情界面更新选中的播放源
   *
   * @param index 第几集
   */
  @Override
  public final void onSourceIndexChanged(int index) {
    // Only an attached detail fragment is updated, so a detail tab that was never opened is
    // skipped.
    if (this.mediaDetailFragment != null && this.mediaDetailFragment.isAdded()) {
      MediaDetailFragment detailFragment = this.mediaDetailFragment;
      detailFragment.sourceAdapter.selectedPosition = index;
      detailFragment.sourceAdapter.notifyDataSetChanged();
      // For live and replay the heading reads the selected source's channel name, a full-width
      // colon, then its programme name.
      if (detailFragment.videoType.equals("live") || detailFragment.videoType.equals("replay")) {
        detailFragment.tvChannelName.setText(
            detailFragment.mediaData.getSources().get(index).getChannelName() + "："
                + detailFragment.mediaData.getSources().get(index).getName());
      }
    }
  }

  /**
   * 设置聊天界面显示
   *
   * @param groundVisible 是否显示广场聊天
   */
  @Override
  public final void setGroundVisible(boolean groundVisible) {
    if (groundVisible) {
      rbGround.setVisibility(View.VISIBLE);
    } else {
      rbGround.setVisibility(View.GONE);
    }
  }

  /**
   * 根据选中的播放源更新广场聊天和弹幕按钮
   *
   * @param index 第几集
   */
  @Override
  public final void onSourceSelected(int index) {
    // Sets the square tab and both danmaku button visibilities from the selected source. A live
    // source shows the tab and passes VISIBLE twice. Otherwise the tab is hidden and the second
    // value is GONE, while the first is VISIBLE only when the private room has members and
    // INVISIBLE otherwise.
    if (mediaFragment != null) {
      if (mediaData != null) {
        List<SourcesBean> list = mediaData.getSources();
        // index is expected to lie within the source list; only the null and empty list cases are
        // screened here.
        if (list != null && list.size() > 0 && list.get(index) != null
            && TextUtils.equals(list.get(index).getMediaType(), "live")
            ) {
          rbGround.setVisibility(View.VISIBLE);
          mediaFragment.setDanmakuButtonVisible(View.VISIBLE, View.VISIBLE);
        } else {
          if (chatPrivateFragment != null && ChatPrivateFragment.getMemberCount() > 0) {
            rbGround.setVisibility(View.GONE);
            mediaFragment.setDanmakuButtonVisible(View.VISIBLE, View.GONE);
          } else {
            rbGround.setVisibility(View.GONE);
            mediaFragment.setDanmakuButtonVisible(View.INVISIBLE, View.GONE);
          }
        }
      } else {
        rbGround.setVisibility(View.GONE);
        mediaFragment.setDanmakuButtonVisible(View.INVISIBLE, View.GONE);
      }
    }
  }

  /**
   * 重新加载播放内容，私聊房间有成员时先确认退出
   *
   * @param bundle 传回来的播放bundle
   */
  @Override
  public final void onExitRequested(Bundle bundle) {
    // With members in the private room the reload waits until the user confirms leaving; otherwise
    // the new bundle is loaded at once.
    if (chatPrivateFragment != null && ChatPrivateFragment.getMemberCount() > 0) {
      confirmExit(true, bundle);
    } else {
      loadData(bundle, true);
    }
  }

  /**
   * 进入全屏
   */
  private void enterFullScreen() {
    //进入全屏
    final WindowManager.LayoutParams attrs = getWindow().getAttributes();
    // Hides the tab bar, the detail area and the operation bar, and lets rl_media fill the screen;
    // the portrait branch of onConfigurationChanged undoes each of these.
    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    getWindow().setAttributes(attrs);
    rgMovieDetail.setVisibility(View.GONE);
    flDetail.setVisibility(View.GONE);
    videoOperateLayout.setVisibility(View.GONE);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    rlMedia.setLayoutParams(params);
  }

  @Override
  public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Rotation is ignored while the player's controls are locked or before the player exists, so
    // the layout, the saved input-row state and the sensor registration all stay as they were.
    if (mediaFragment != null && !mediaFragment.isControlLocked()) {
      int orientation = newConfig.orientation;
      if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        rgMovieDetail.setVisibility(View.VISIBLE);
        flDetail.setVisibility(View.VISIBLE);
        videoOperateLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            (int) getResources().getDimension(R.dimen.dimen_260));
        // Portrait restores the fixed player height from the dimen resource and puts back the
        // input rows saved at the last landscape switch.
        rlMedia.setLayoutParams(params);
        mediaFragment.updateLayoutForOrientation(false);
        mediaFragment.setMediaControlVisible(false);
        // 竖屏时恢复聊天输入框原样
        rlPrivateKeyboard.setVisibility(privateKeyboardVisibility);
        rlSquareKeyboard.setVisibility(squareKeyboardVisibility);
      } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        enterFullScreen();
        mediaFragment.updateLayoutForOrientation(true);
        mediaFragment.setMediaControlVisible(true);
        // 横屏时记录聊天区域的状态，并隐藏聊天区域
        privateKeyboardVisibility = rlPrivateKeyboard.getVisibility();
        squareKeyboardVisibility = rlSquareKeyboard.getVisibility();
        rlSquareKeyboard.setVisibility(View.GONE);
        rlPrivateKeyboard.setVisibility(View.GONE);
        ChatUtils.hideSoftInput(rlSquareKeyboard);
      }
      // The gravity listener is registered only when system auto-rotate is on and the device has a
      // gravity sensor; otherwise any existing registration is dropped.
      if (sensorManager != null) {
        int flag = Settings.System.getInt(getContentResolver(),
            Settings.System.ACCELEROMETER_ROTATION, 0);
        List<Sensor> list = sensorManager.getSensorList(Sensor.TYPE_GRAVITY);
        if (flag == 1 && list != null && !list.isEmpty()) {
          sensorManager.registerListener(this, list.get(0), SensorManager.SENSOR_DELAY_NORMAL);
        } else {
          try {
            sensorManager.unregisterListener(this);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * 重力感应旋转屏幕
   */
  @Override
  public void onSensorChanged(final SensorEvent event) {
    // Gravity readings are in m/s², about 9.8 along the axis that points down. Once the device is
    // held clearly in the current orientation, orientation control goes back to the user setting
    // and the listener removes itself. This ends a forced orientation, such as the portrait one
    // set by onBackPressed.
    float horizontal;
    float vertical;
    int flag = Settings.System.getInt(getContentResolver(),
        Settings.System.ACCELEROMETER_ROTATION, 0);
    // If auto-rotate is switched off while listening, the listener stops without changing the
    // requested orientation.
    if (flag == 0) {
      try {
        if (sensorManager != null) {
          sensorManager.unregisterListener(this);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      horizontal = event.values[0];
      vertical = event.values[1];
      // Landscape: x must exceed y by more than 2. Example: x 9.5 and y 1.0 differ by 8.5, which
      // releases the orientation; x 5 and y 4 do not.
      if (Math.abs(horizontal) > Math.abs(vertical)
          && Math.abs(Math.abs(horizontal) - Math.abs(vertical)) > 2) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        if (sensorManager != null) {
          sensorManager.unregisterListener(this);
        }
      }
    } else {
      vertical = event.values[1];
      horizontal = event.values[2];
      // Portrait compares y against z with a wider margin of 6. Example: held upright, y 9.6 and z
      // 1.0 release the orientation; lying flat, z near 9.8 dominates and nothing happens.
      if (Math.abs(vertical) > Math.abs(horizontal)
          && Math.abs(Math.abs(vertical) - Math.abs(horizontal)) > 6
          ) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        if (sensorManager != null) {
          sensorManager.unregisterListener(this);
        }
      }
    }
  }

  @Override
  public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
  }

  /**
   * 显示错误对话框
   */
  private void showErrorDialog() {
    AlertDialogHolder.AlertDialogBuilder builder = new AlertDialogHolder.AlertDialogBuilder(this);
    builder.title = "";
    builder.hasTitle = false;
    // Only the close button is shown; it finishes the activity. Back closes the dialog only.
    builder.setMessage(R.string.mediaplayer_get_data_error)
        .setNegativeButton(false, R.string.cancel,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(final DialogInterface dialog, final int which) {
              }
            })
        .setPositiveButton(R.string.xmpp_msg_close,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(final DialogInterface dialog, final int which) {
                finish();
                dialog.dismiss();
              }
            })
        .create()
        .show();
  }

  /**
   * Runs on the main thread for MessageEvents posted to the default EventBus; only types 1012 and
   * 1013 are handled, and all others are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMain(MessageEvent event) {
    switch (event.type) {
      case 1012:
        new StringBuilder("onEventMain:").append(event.type);
        // Type 1012 swaps in a fresh private chat fragment, removing the old one first, then shows
        // it and checks the private tab.
        if (chatPrivateFragment != null) {
          getSupportFragmentManager().beginTransaction().remove(chatPrivateFragment).commitAllowingStateLoss();
        }
        chatPrivateFragment = new ChatPrivateFragment();
        showFragment(chatPrivateFragment);
        rbPerson.setChecked(true);
        break;
      case 1013:
        new StringBuilder("onEventMain:").append(event.type);
        Message message = (Message) event.data;
        Bundle bundle = getMediaBundle();
        // An invite before the programme has loaded, or after a load error, has no room to join.
        if (message != null && chatPrivateFragment != null && bundle != null) {
          showFragment(chatPrivateFragment);
          rbPerson.setChecked(true);
          // The room id falls back to the chat session id when the private chat has none yet;
          // either way it is written into the player bundle handed to the accept listener.
          if (TextUtils.isEmpty(chatPrivateFragment.roomId)) {
            bundle.putString("roomId", ChatUtils.getSessionId());
          } else {
            bundle.putString("roomId", chatPrivateFragment.roomId);
          }
          // 被邀请加入约片
          MessageHelper help = MessageHelper.getInstance();
          AlertDialogHolder.AlertDialogBuilder builder = new AlertDialogHolder.AlertDialogBuilder(this);
          builder.title = MessageHelper.getInviteTitle();
          builder.hasTitle = true;
          builder.content = MessageHelper.getInviteContent(message);
          final AlertDialogHolder mAlertDialogHolder = builder
              .setNegativeButton(true, R.string.xmpp_reject, new MessageHelper.InviteRejectListener(help))
              .setPositiveButton(R.string.chat_btn_invite,
                  new MessageHelper.InviteAcceptListener(help, message, bundle))
              .create();
          mAlertDialogHolder.show();
          // The timeout task receives the dialog and fires once after 25000 ms on the Timer's own
          // background thread; cancelling the Timer in onDestroy drops any task still pending.
          MessageHelper.InviteTimeoutTask inviteTimeoutTask =
              new MessageHelper.InviteTimeoutTask(help, mAlertDialogHolder);
          if (inviteTimer == null) {
            inviteTimer = new Timer();
          }
          inviteTimer.schedule(inviteTimeoutTask, 25000);
        }
        break;
    }
  }

  /**
   * Leaves the screen, asking first only when the private room has members. With isRequestExit
   * true the confirm button reloads with bundle; with it false it finishes. Without members it
   * finishes at once, whatever the flag.
   */
  public final void confirmExit(final boolean isRequestExit, final Bundle bundle) {
    if (chatPrivateFragment == null || ChatPrivateFragment.getMemberCount() <= 0) {
      finish();
      return;
    }
    AlertDialogHolder.AlertDialogBuilder builder = new AlertDialogHolder.AlertDialogBuilder(this);
    builder.title = "";
    builder.hasTitle = false;
    builder.setMessage(R.string.exit_chat_room_dialog_title)
        .setNegativeButton(true, R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).setPositiveButton(R.string.xmpp_exit, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (isRequestExit) {
          // 非直播时隐藏弹幕按钮
          if (chatPrivateFragment != null) {
            // On a reload away from non-live content the danmaku buttons are reset before the new
            // data loads; videoType here still describes the content being left.
            if (!videoType.equals("live")) {
              mediaFragment.setDanmakuButtonVisible(View.INVISIBLE, View.GONE);
            }
          }
          loadData(bundle, true);
        } else {
          finish();
        }
      }
    }).create().show();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The wake lock is acquired on each resume if it is not already held, and released on pause.
    if (wakeLock != null && !wakeLock.isHeld()) {
      wakeLock.acquire();
    }
    // Focus is requested with no listener, so focus changes are not reported back here; onPause
    // abandons it again.
    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
        AudioManager.AUDIOFOCUS_GAIN);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
    audioManager.abandonAudioFocus(null);
  }

  /**
   * Tear-down mirrors onCreate and the event handlers: the wake lock, EventBus registration,
   * invite timer and sensor listener are all released.
   */
  @Override
  protected void onDestroy() {

    super.onDestroy();
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
    EventBus.getDefault().unregister(this);
    if (inviteTimer != null) {
      inviteTimer.cancel();
      inviteTimer = null;
    }
    if (sensorManager != null) {
      try {
        sensorManager.unregisterListener(this);
      } catch (Exception e) {
        // 忽略注销监听时的异常
      }
    }
    // Checked by onMediaDataLoaded, so a response arriving after this point builds no fragments.
    destroyed = true;
    presenter = null;
    loadingDialog = null;
    mediaFragment = null;
  }

  @Override
  public void onBackPressed() {
    // With no data or no sources there is nothing to confirm, so back finishes directly.
    if (mediaData != null && mediaData.getSources().size() != 0) {
      if (mediaFragment == null) {
        finish();
        return;
      }
      // A locked player ignores back entirely. In landscape, back first forces sensor portrait
      // instead of leaving; in portrait it goes through confirmExit, which asks only when the
      // private room has members.
      if (mediaFragment == null || !mediaFragment.isControlLocked()) {
        final int orientation =
            getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
          confirmExit(false, null);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
      }
    } else {
      finish();
    }
  }

  /**
   * Null until the player exists; after that the player builds the current play bundle.
   */
  public final Bundle getMediaBundle() {
    return mediaFragment != null ? mediaFragment.buildPlayBundle() : null;
  }

  /**
   * 发送弹幕
   *
   * @param text 内容
   */
  public final void sendDanmaku(Boolean isCurrentUser, String text) {
    // Does nothing before the player or its danmaku view exists.
    if (mediaFragment != null) {
      IDanmakuView danmakuView = mediaFragment.mDanMu;
      BaseDanmaku danmaku = DanmakuHelper.danmakuContext.mDanmakuFactory
          .createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, DanmakuHelper.danmakuContext);
      if (danmaku != null && danmakuView != null) {
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = true;
        // Timed 1200 ms after the view's current position.
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        // Size scales with screen density: at density 3.0 it is 25 × 2.4 = 60, and at 2.0 it is 25
        // × 1.4 = 35.
        danmaku.textSize = 25 * (DanmakuHelper.danmakuParser.getDisplayer().getDensity() - 0.6f);
        // The current user's own lines use the app's primary colour; everyone else's are white.
        if (isCurrentUser) {
          danmaku.textColor = mediaFragment.getResources().getColor(R.color.colorPrimary);
        } else {
          danmaku.textColor = Color.WHITE;
        }
        danmakuView.addDanmaku(danmaku);
      }
    }
  }

  private void hideLoading() {
    // Does nothing when the dialog was never shown, was already dismissed, or was cleared by
    // onDestroy.
    if (loadingDialog != null && loadingDialog.dialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

}
