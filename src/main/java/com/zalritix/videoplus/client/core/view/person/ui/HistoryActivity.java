/*
 * Shows a user's watch history in a one-column list. That is either the signed-in user's own
 * history, or, when the launching intent sets isOther, another user's history in read-only form.
 * onCreate builds the adapter and list, then loadHistory sends a getUserWatched request on an io
 * thread and observes it on the main thread. Results return through the HistoryView methods, using
 * callbacks built on a presenter that holds this activity. batchDeleteHistory handles deletion:
 * type 0 removes one record, from a row's delete action or a tap on an expired row, and type 1
 * clears everything. onDeleteSuccess then updates the list according to that type. The toolbar's
 * right text toggles an edit mode that shows the bottom bar and the adapter's selection boxes.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.person.HistoryBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.person.HistoryListContract;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.BatchDeleteHistoryCall;
import com.zalritix.videoplus.client.core.friend.GetUserWatchedCall;
import com.zalritix.videoplus.client.core.profile.HistoryPresenter.HistoryDeleteCallback;
import com.zalritix.videoplus.client.core.profile.HistoryPresenter.HistoryLoadCallback;
import com.zalritix.videoplus.client.core.profile.HistoryPresenter;
import com.zalritix.videoplus.client.core.retrofit.IUserCenterApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.person.adapter.HistoryAdapter;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.TimeUtils;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also serves as the adapter's delete listener, so per-row delete actions come back through
 * onDelete.
 */
public class HistoryActivity extends BaseToolbarActivity implements HistoryListContract.HistoryView, HistoryAdapter
    .OnDeleteListener {

  @BindView(R.id.toolbar_title_layout_title)
  TextView tbTitle;
  @BindView(R.id.toolbar_title_layout_right_iv)
  ImageView tbRightIv;
  @BindView(R.id.toolbar_title_layout_right_tv)
  TextView tbRightTv;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.activity_history_rv)
  VpRecyclerView activityHistoryRv;
  @BindView(R.id.btn_cancle)
  Button btnCancle;
  @BindView(R.id.activity_history_load)
  LoadResultView historyLoad;
  @BindView(R.id.activity_history_bottom)
  LinearLayout historyBottom;
  /**
   * The uid sent as a decimal string with every request. For another user it comes from the
   * intent's uid extra, and a missing extra gives "-1".
   */
  String uid;
  Context context;
  /**
   * True when viewing someone else's history. Tapping an expired row then deletes nothing, and a
   * successful load hides the delete toggle.
   */
  Boolean isOther;
  private HistoryPresenter presenter;
  private Long otherUid;
  private HistoryAdapter adapter;
  /**
   * Handed to the adapter at construction. Loads and single deletes work on the adapter's own
   * mHistoryItem list.
   */
  List<HistoryBean.DataBean> historyList = new ArrayList<>();
  /**
   * Whether the list is in multi-select delete mode. Each toggle copies it into adapter.isDelete.
   */
  private Boolean editMode = false;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This file uses the presenter only through its loader field and the load and delete callbacks
    // built on it.
    presenter = new HistoryPresenter(this);
    ButterKnife.bind(this);
    context = this;
    //如果是其他人历史记录，则变成只读模式，不允许删除
    Intent intent = getIntent();
    isOther = intent.getBooleanExtra("isOther", false);
    if (isOther) {
      otherUid = intent.getLongExtra("uid", -1L);
      uid = Long.toString(otherUid);
    } else {
      // Own history: the uid comes from UserInfoService, and deleting is allowed.
      uid = "" + UserInfoService.getInstance().getUid();
    }

    setToolbarTitle(getString(R.string.brohistoy_title));
    tbRightTv.setText(getString(R.string.delete));
    tbRightIv.setVisibility(View.GONE);
    // The delete text starts INVISIBLE, which keeps its layout space. It becomes visible only
    // after a load returns at least one record.
    tbRightTv.setVisibility(View.INVISIBLE);
    btnCancle.setText(getString(R.string.clearall));
    // A span count of 1 makes the grid manager lay rows out as a single vertical column.
    GridLayoutManager manager = new GridLayoutManager(context, 1);
    manager.setOrientation(GridLayoutManager.VERTICAL);
    adapter = new HistoryAdapter(context, historyList, this);
    Long serverTime = TimeUtils.getServerTime();
    // adapter.today is set only when a server time is known. It is formatted as yyyy.MM.dd, and
    // any formatting failure is swallowed.
    if (serverTime != null) {
      try {
        adapter.today = TimeUtils.formatTime(serverTime.longValue(), "yyyy.MM.dd");
      } catch (Exception e) {
      }
    }
    activityHistoryRv.setAdapter(adapter);
    adapter.onItemClickListener = new HistoryAdapter.OnItemClickListener() {

      @Override public void onItemClick(int position) {
        // An expired value of 0 means the item can still be played. The row's saved position and
        // series data then go into a PlayData for the detail screen. Any other value deletes the
        // row (own history only) and shows the programlost message.
        HistoryBean.DataBean bean = historyList.get(position);
        if (0 == bean.getExpired()) {
          Bundle bundle = new Bundle();
          PlayData data = new PlayData();
          data.setMediaStartTime(bean.getSeconds());
          data.setEnterType("watched");
          // 连续剧剧集数
          data.setSeriesNumber(bean.getSeriesNumber());
          // 连续剧最后一集
          data.setProgramId(bean.getLastProgramId());
          // 连续剧剧集开始时间
          data.setStartWatchTime(bean.getStartWatchTime());
          // 连续剧剧集结束时间
          data.setEndWatchTime(bean.getEndWatchTime());
          data.setBusinessType(bean.getBusinessType());
          data.setPlayType(bean.getPlayType());
          // The vod business type maps directly to the vod video type, with the object id as the
          // program set. Every other business type branches on playType, and the object id becomes
          // the channel uuid. For example, business "tv" with playType "vod" gives video type
          // "watchtv", and objectId is used as both programSetId and uuid.
          if (TextUtils.equals("vod", bean.getBusinessType())) {
            data.setProgramSetId(bean.getObjectId());
            data.setVideoType("vod");
          } else {
            if (bean.getPlayType().equals("live")) {
              data.setVideoType("live");
            } else if (bean.getPlayType().equals("replay")) {
              data.setVideoType("replay");
            } else if (bean.getPlayType().equals("vod")) {
              data.setVideoType("watchtv");
              // 专辑ID
              data.setProgramSetId(bean.getObjectId());
            }
            // Start and end times are boxed from int to Long for PlayData.
            data.setStartTime(Long.valueOf(bean.getStartTime()));
            data.setEndTime(Long.valueOf(bean.getEndTime()));
            data.setProgramName(bean.getLastProgramName());
            // 频道id
            data.setUuid(bean.getObjectId());
          }
          bundle.putSerializable("PlayData", data);
          PlayDetailActivity.start(context, bundle, "我的", "最近观看", bean.getObjectName());
        } else {
          if (!isOther) {
            // Type 0 removes only this record. The position lets onDeleteSuccess drop the matching
            // row.
            batchDeleteHistory(uid, bean, 0, position);
          }
          ToastUtils.showToast(HistoryActivity.this, context.getString(R.string.programlost));
        }
      }
    };

    activityHistoryRv.setLayoutManager(manager);
    // Paging is off and pull-to-refresh reloads the whole list, so onLoadMore is left empty.
    activityHistoryRv.setLoadingMoreEnabled(false);
    activityHistoryRv.setLoadingListener(new VpRecyclerView.LoadingListener() {
      @Override public void onRefresh() {

        loadHistory();
      }

      @Override public void onLoadMore() {

      }
    });
    historyLoad.setVisibility(View.VISIBLE);
    // The codes used in this class pair up as follows: 0 before a load, 2 with the empty-history
    // text and image, 3 on failure, and 4 once rows exist.
    historyLoad.setState(0);
    loadHistory();
  }

  void loadHistory() {
    // The load view cannot be clicked while a request runs, so tapping it cannot start a second
    // load. The empty and failure handlers make it clickable again.
    historyLoad.setClickable(false);
    ApiCall apiCall = presenter.loader;
    HistoryLoadCallback callback = new HistoryLoadCallback(presenter);
    Map<String, String> map = new HashMap<>();
    map.put("uid", uid);
    map.put("deviceType", "MOBILE");
    ServerUrls.getInstance();
    map.put("abilityString", ServerUrls.getUrl("STBext"));
    // The request runs on an io thread and is observed on the main thread, so the result handlers
    // can touch views.
    Observable observable = RetrofitClient.getInstance().getUserCenterApi().getUserWatched(map)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    observable.subscribe(new GetUserWatchedCall(apiCall, IUserCenterApi.UC.getUserWatched, callback));
  }

  @Override public final int getLayoutId() {
    return R.layout.activity_history;
  }

  @Override public void onHistorySuccess(HistoryBean bean) {
    // An empty result hides the delete text but keeps its space, and shows the empty state.
    // Otherwise the load view is hidden, and the delete text is shown only for one's own history.
    if (bean.getData().size() == 0) {
      tbRightTv.setVisibility(View.INVISIBLE);
      showEmptyState();
    } else {
      if (isOther) {
        tbRightTv.setVisibility(View.GONE);
      } else {
        tbRightTv.setVisibility(View.VISIBLE);
      }
      tbRightIv.setVisibility(View.GONE);
      historyLoad.setVisibility(View.GONE);
      historyLoad.setState(4);
    }
    // The adapter's list is replaced rather than appended to, so a refresh never duplicates rows.
    activityHistoryRv.refreshComplete();
    List<HistoryBean.DataBean> data = bean.getData();
    adapter.mHistoryItem.clear();
    adapter.mHistoryItem.addAll(data);
    adapter.notifyDataSetChanged();
  }

  private void showEmptyState() {
    // State 2 makes the view clickable, so tapping it runs onClick and reloads.
    historyLoad.setState(2);
    historyLoad.setClickable(true);
    historyLoad.setTvLoadResult(R.string.brohistoy_empty);
    historyLoad.setIvResult(R.drawable.img_browsehistory_noresult);
  }

  @Override public void onHistoryFailed(String value) {
    historyLoad.setState(3);
    historyLoad.setClickable(true);
    activityHistoryRv.refreshComplete();
    value.toString();
  }

  /**
   * Type 0 drops one row only when 0 <= position < size; for example, with 3 rows, position 3 is
   * ignored. After the removal, all check states are cleared and rebuilt for the shorter list. If
   * no rows remain, the empty state and a hidden toggle follow. Type 1 clears historyList, hides
   * both the toggle and the clear-all button, and shows the empty state.
   */
  @Override public void onDeleteSuccess(int position, int type) {
    if (type == 0) {
      if (adapter.mHistoryItem.size() > position && position >= 0) {
        adapter.checkStates.remove(position);
        adapter.itemStates.remove(position);
        adapter.mHistoryItem.remove(position);
        adapter.checkStates.clear();
        adapter.initCheckStates();
        adapter.notifyDataSetChanged();
      }
      // A null adapter list and an empty one are both treated as empty.
      List<HistoryBean.DataBean> dataBeans = (adapter.mHistoryItem != null && !adapter.mHistoryItem.isEmpty())
          ? adapter.mHistoryItem : new ArrayList<HistoryBean.DataBean>();
      if (dataBeans.isEmpty()) {
        showEmptyState();
        tbRightTv.setVisibility(View.GONE);
      }
    } else if (type == 1) {
      historyList.clear();
      adapter.notifyDataSetChanged();
      tbRightTv.setVisibility(View.GONE);
      btnCancle.setVisibility(View.GONE);
      showEmptyState();
    }
  }

  @Override public void onRequestError() {
    historyLoad.setState(3);
    historyLoad.setClickable(true);
    activityHistoryRv.refreshComplete();
  }

  @Override public void onDeleteFailed() {
    ToastUtils.showToast(this, context.getString(R.string.delete_failed));
  }

  /**
   * One handler covers three views; it receives clicks through the view binding's debounced
   * listeners.
   */
  @OnClick({ R.id.activity_history_load, R.id.btn_cancle, R.id.toolbar_title_layout_right_tv }) public void onClick(
      View v) {
    switch (v.getId()) {
      case R.id.activity_history_load:
        historyLoad.setState(0);
        loadHistory();
        break;
      case R.id.toolbar_title_layout_right_tv:
        // Entering edit mode turns off pull-to-refresh, relabels the toggle with the cancel text
        // and shows the bottom bar. Leaving edit mode reverses all three. The adapter is then
        // redrawn so its selection boxes follow the mode.
        if (!editMode) {
          activityHistoryRv.setPullRefreshEnabled(false);
          tbRightTv.setText(getString(R.string.cancel));
          tbRightIv.setVisibility(View.GONE);
          historyBottom.setVisibility(View.VISIBLE);
          editMode = true;
        } else {
          activityHistoryRv.setPullRefreshEnabled(true);
          tbRightTv.setText(getString(R.string.delete));
          tbRightIv.setVisibility(View.GONE);
          historyBottom.setVisibility(View.GONE);
          editMode = false;
        }
        adapter.isDelete = editMode;
        adapter.notifyDataSetChanged();//多选框显示
        break;

      case R.id.btn_cancle:
        // Clear-all sends type 1 with no record. The position 0 goes unused for that type.
        batchDeleteHistory(uid, null, 1, 0);
        break;
    }
  }

  /**
   * Despite the parameter name, this receives the whole record, which is forwarded as a
   * single-record delete.
   */
  @Override public void onDelete(int position, HistoryBean.DataBean objectId) {
    batchDeleteHistory(uid, objectId, 0, position);
  }

  /**
   * 删除历史记录
   */
  private void batchDeleteHistory(String userId, HistoryBean.DataBean objectId, Integer type, int position) {
    // Type 0 needs a record and sends its businessType, objectId and start and end times to
    // identify it. Type 1 sends only uid, oprUids (the same uid again) and deviceType. The
    // position and type travel in the callback so onDeleteSuccess knows what to update.
    ApiCall apiCall = presenter.loader;
    HistoryDeleteCallback callback = new HistoryDeleteCallback(presenter, position, type);
    Map<String, String> map = new HashMap<>();
    if (type.equals(0)) {
      map.put("businessType", objectId.getBusinessType());
      map.put("objectId", objectId.getObjectId());
      map.put("startTime", Integer.toString(objectId.getStartTime()));
      map.put("endTime", Integer.toString(objectId.getEndTime()));
    }
    map.put("uid", userId);
    map.put("oprUids", userId);
    map.put("deviceType", "MOBILE");
    Observable observable = RetrofitClient.getInstance().getUserCenterApi().batchUserDeleteHistory(map)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    observable.subscribe(new BatchDeleteHistoryCall(apiCall, IUserCenterApi.UC.batchUserDeleteHistory, callback));
  }
}
