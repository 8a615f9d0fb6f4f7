/*
 * Shows one friend's detail screen: their profile fields, what they are watching now, a preview of
 * their watch history and collections, an authorization toggle and a delete action. onCreate reads
 * the friend from the launching intent and takes cached watching info from FriendService. It then
 * renders through refreshView and, unless the friend's authorType is 1, asks the user-center API
 * for the friend's info. The presenter is built with this activity as its HistoryContract.View,
 * and responses come back through onHistoryLoaded, onAuthorTypeUpdated, onFriendDeleted and
 * showToast. The authorOpen flag is shared by refreshView, the toggle handler and
 * onAuthorTypeUpdated, which keeps the toggle image and the friend's stored type in step.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.person.HistoryContract;
import com.zalritix.videoplus.client.core.user.FriendService;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.bean.person.FriendWatchingBean;
import com.zalritix.videoplus.client.core.bean.person.HistoryBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.friend.FriendManager;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.profile.FriendHistoryPresenter;
import com.zalritix.videoplus.client.core.retrofit.ISocialApi;
import com.zalritix.videoplus.client.core.retrofit.IUserCenterApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.view.person.adapter.FriendBehaviorAdapter;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.widget.VpRecyclerView;
import com.zalritix.videoplus.client.widget.AlertDialogHolder.AlertDialogBuilder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Renders the friend and starts requests; every server result returns through the
 * HistoryContract.View methods at the end of the class.
 */
public class FriendInfoActivity extends BaseToolbarActivity implements HistoryContract.View {

    private static final String TAG = FriendInfoActivity.class.getSimpleName();

    @BindView(R.id.toolbar_title_layout_title)
    TextView toolbarTitleLayoutTitle;
    @BindView(R.id.toolbar_title_layout_right_tv)
    TextView toolbarTitleLayoutRightTv;
    @BindView(R.id.toolbar_title_layout_right_iv)
    ImageView toolbarTitleLayoutRightIv;

    @BindView(R.id.ll_personInfo)
    LinearLayout llPersonInfo;
    @BindView(R.id.civIcon_head)
    CircleImageView civIconHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_isWatching)
    TextView tvIsWatching;
    @BindView(R.id.ic_Watching_device)
    ImageView icWatchingDevice;
    @BindView(R.id.ll_isWatching)
    LinearLayout llIsWatching;
    @BindView(R.id.tv_friHistory)
    TextView tvFriHistory;
    @BindView(R.id.ll_fri_history)
    LinearLayout llFriHistory;
    @BindView(R.id.tv_friCollection)
    TextView tvFriCollection;
    @BindView(R.id.ll_fri_collection)
    LinearLayout llFriCollection;
    @BindView(R.id.tv_friPhone)
    TextView tvFriPhone;
    @BindView(R.id.tv_friNick)
    TextView tvFriNick;
    @BindView(R.id.tv_friRemark)
    TextView tvFriRemark;
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    @BindView(R.id.tv_conntionSet)
    TextView tvConntionSet;
    @BindView(R.id.togBtn_setting)
    ToggleButton togBtnSetting;
    @BindView(R.id.tv_null_history)
    TextView tvNullHistory;
    @BindView(R.id.tv_null_collection)
    TextView tvNullCollection;
    @BindView(R.id.rv_friHistory_list)
    VpRecyclerView rvFriHistoryList;
    @BindView(R.id.rv_friCollect_list)
    VpRecyclerView rvFriCollectList;

    /**
     * Holds the apiCall and friendManager objects that the info, toggle and delete requests go
     * through; it is created in onCreate after refreshView has run.
     */
    private FriendHistoryPresenter presenter;
    private Context context;
    private FriendBehaviorAdapter historyAdapter;
    private FriendBehaviorAdapter collectionAdapter;
    private GridLayoutManager historyLayoutManager;
    private GridLayoutManager collectionLayoutManager;

    /**
     * Comes from the "friend" intent extra and is replaced by the edited copy returned from the
     * remark screen. onAuthorTypeUpdated changes its friendAuthorType in place.
     */
    private FriendBean friend;
    /**
     * Read only once, in onCreate, and may be null when FriendService has no entry for this
     * friend's uid. onRestart does not read it again.
     */
    private FriendWatchingBean watchingInfo;
    private List<HistoryBean.DataBean> historyList = new ArrayList<>();
    private List<HistoryBean.DataBean> collectionList = new ArrayList<>();
    /**
     * Request code passed to the remark screen; onActivityResult accepts only results that carry
     * this same value, 0.
     */
    private int requestCode = 0;
    /**
     * Boxed flag for the authorization toggle: true means friendAuthorType 0. It is set in
     * onCreate before refreshView unboxes it, so it is never null once rendering starts.
     */
    private Boolean authorOpen;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_friend_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ButterKnife.bind(this);

        // Needs a serializable "friend" extra; without extras or that key, the code below fails on
        // a null friend.
        friend = (FriendBean) getIntent().getExtras().getSerializable("friend");

        // The watching cache is keyed by the uid as a string, so a uid of 42 is looked up as "42".
        watchingInfo = FriendService.getInstance().friendWatchingMap.get(String.valueOf(friend.getUid()));

        // Only friendAuthorType 0 counts as open; 1 or any other value shows the toggle closed.
        if (friend.getFriendAuthorType() == 0) {
            authorOpen = true;
        } else {
            authorOpen = false;
        }

        // Must come after ButterKnife.bind, because refreshView writes straight into the bound
        // views.
        refreshView();

        // Both lists use three-column vertical grids, so the page of three items requested below
        // fills one row.
        historyLayoutManager = new GridLayoutManager(context, 3);
        collectionLayoutManager = new GridLayoutManager(context, 3);
        historyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        collectionLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Paging and pull-to-refresh are turned off, so each list shows only what the single info
        // request returns.
        rvFriHistoryList.setLoadingMoreEnabled(false);
        rvFriHistoryList.setPullRefreshEnabled(false);
        rvFriHistoryList.setLayoutManager(historyLayoutManager);
        rvFriCollectList.setLoadingMoreEnabled(false);
        rvFriCollectList.setPullRefreshEnabled(false);
        rvFriCollectList.setLayoutManager(collectionLayoutManager);

        presenter = new FriendHistoryPresenter(this);
        // A friend with authorType 1 sends no request. onHistoryLoaded then never runs, and both
        // lists keep the state set in the layout.
        if (friend.getAuthorType() != 1) {
            Long uid = friend.getUid();
            ApiCall apiCall = presenter.apiCall;
            FriendHistoryPresenter.FriendInfoCallback callback = new FriendHistoryPresenter.FriendInfoCallback(presenter);
            Map<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            map.put("deviceType", "MOBILE");
            map.put("pageSize", "3");
            // 确保实例已初始化
            ServerUrls.getInstance();
            // The ability string sent to the server is the URL held under the "STBext" key.
            map.put("abilityString", ServerUrls.getUrl("STBext"));
            // The request runs on the IO scheduler and delivers on the main thread, so callbacks
            // that touch views run on the UI thread.
            Observable observable = RetrofitClient.getInstance().getUserCenterApi().getFriendInfo(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The subscriber is tagged with the getFriendInfo endpoint and carries a callback
            // bound to the presenter; no reference to the subscription is kept.
            observable.subscribe(new ApiCall.FriendInfoSubscriber(apiCall, IUserCenterApi.UC.getFriendInfo, callback));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the remark screen counts. Its data must carry a "friend" extra,
        // which replaces the current friend before the screen is drawn again.
        if (requestCode == this.requestCode && resultCode == 1) {
            friend = (FriendBean) data.getExtras().getSerializable("friend");
            refreshView();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new intent; friend is not read from it again, so the screen keeps the
        // friend it started with.
        setIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Draws the screen again with the current friend and authorOpen when the user comes back,
        // for example from the history or collection screens.
        refreshView();
    }

    /**
     * Writes the toolbar, avatar, watching row, names and toggle image from friend, watchingInfo
     * and authorOpen; it can be called repeatedly with the same result.
     */
    private void refreshView() {
        toolbarTitleLayoutTitle.setText(R.string.friend_detail);
        toolbarTitleLayoutRightIv.setVisibility(View.GONE);
        toolbarTitleLayoutRightTv.setVisibility(View.GONE);
        btnCancle.setText(R.string.delete_friend);

        ImageLoader2.getInstance().displayImage(context, friend.getFaceImg(), civIconHead);
        // The watching row stays only when cached info exists and has a program name. Once hidden
        // here, nothing in this class shows it again.
        if (watchingInfo != null && !TextUtils.isEmpty(watchingInfo.getLastProgramName())) {
            tvIsWatching.setText(watchingInfo.getLastProgramName());
            // Only "MOBILE" and "STB" set a device icon; any other device type leaves the icon set
            // in the layout.
            if (watchingInfo.getDeviceType().equals("MOBILE")) {
                icWatchingDevice.setImageResource(R.drawable.icon_mobile);
            } else if (watchingInfo.getDeviceType().equals("STB")) {
                icWatchingDevice.setImageResource(R.drawable.icon_stb);
            }
        } else {
            llIsWatching.setVisibility(View.GONE);
        }
        // Display name falls back from nickname to name to phone number: with an empty nickname
        // and a name of "Li", the header shows "Li".
        if (!TextUtils.isEmpty(friend.getNickName())) {
            tvUserName.setText(friend.getNickName());
        } else if (!TextUtils.isEmpty(friend.getName())) {
            tvUserName.setText(friend.getName());
        } else {
            tvUserName.setText(friend.getPhoneNo());
        }
        // The detail rows show the raw phone, name and nickname, even when they are empty.
        tvFriPhone.setText(friend.getPhoneNo());
        tvFriNick.setText(friend.getName());
        tvFriRemark.setText(friend.getNickName());

        if (authorOpen) {
            togBtnSetting.setBackgroundResource(R.drawable.img_toggle_open);
        } else {
            togBtnSetting.setBackgroundResource(R.drawable.img_toggle_close);
        }
    }

    /**
     * Taps on the two lists and the toggle reach the default branch and do nothing here; the
     * toggle is handled by onCheckedChanged.
     */
    @OnClick({R.id.ll_isWatching, R.id.rv_friHistory_list, R.id.tv_friHistory, R.id.tv_friCollection, R.id.rv_friCollect_list, R.id.tv_friRemark, R.id.togBtn_setting, R.id.btn_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_isWatching:
                // Nothing is opened when no watching info was cached for this friend.
                if (watchingInfo != null) {
                    Bundle bundle = new Bundle();
                    PlayData playData = new PlayData();
                    playData.setEnterType("collection");
                    playData.setBusinessType(watchingInfo.getBusinessType());
                    playData.setPlayType(watchingInfo.getPlayType());
                    // A "vod" business type needs only the program set id. Otherwise playType
                    // picks the video type ("vod" plays as "watchtv"), and the time window,
                    // program name and uuid are copied as well. A playType matching none of the
                    // three leaves the video type unset.
                    if (TextUtils.equals("vod", watchingInfo.getBusinessType())) {
                        playData.setProgramSetId(watchingInfo.getObjectId());
                        playData.setVideoType("vod");
                    } else {
                        if (watchingInfo.getPlayType().equals("live")) {
                            playData.setVideoType("live");
                        } else if (watchingInfo.getPlayType().equals("replay")) {
                            playData.setVideoType("replay");
                        } else if (watchingInfo.getPlayType().equals("vod")) {
                            playData.setVideoType("watchtv");
                            playData.setProgramSetId(watchingInfo.getObjectId());
                        }
                        playData.setStartTime(watchingInfo.getStartTime());
                        playData.setEndTime(watchingInfo.getEndTime());
                        playData.setProgramName(watchingInfo.getLastProgramName());
                        playData.setUuid(watchingInfo.getObjectId());
                    }
                    bundle.putSerializable("PlayData", playData);
                    // Opens the player with this bundle; the last argument is the name of the
                    // watched object.
                    PlayDetailActivity.start(context, bundle, "我的", "好友正在观看", watchingInfo.getObjectName());
                }
                break;
            case R.id.tv_friHistory:

                // The full history screen gets the friend's uid and isOther=true; it opens only
                // when onHistoryLoaded has made this header clickable.
                Intent intentHistory = new Intent(context, HistoryActivity.class);
                intentHistory.putExtra("uid", friend.getUid());
                intentHistory.putExtra("isOther", true);
                startActivity(intentHistory);

                break;
            case R.id.tv_friCollection:

                Intent intentCollection = new Intent(context, CollectionActivity.class);
                intentCollection.putExtra("uid", friend.getUid());
                intentCollection.putExtra("isOther", true);
                startActivity(intentCollection);

                break;
            case R.id.tv_friRemark:
                Intent remarkIntent = new Intent(context, SetFriRemarkActivity.class);
                remarkIntent.putExtra("friend", friend);
                // Started with requestCode 0 so that onActivityResult can pick out the edited
                // friend.
                startActivityForResult(remarkIntent, requestCode);
                break;
            case R.id.btn_cancle:
                // The confirmation cannot be dismissed from outside its buttons; the negative
                // button does nothing, and only the positive one sends the delete.
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.title = "";
                builder.cancelable = false;
                builder.setMessage(R.string.delete_friend_tip)
                        .setNegativeButton(true, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FriendHistoryPresenter friendPresenter = presenter;
                                String friendUid = String.valueOf(friend.getUid());
                                // Deletes by the friend's uid as a string, through the presenter's
                                // friendManager; the callback is bound to the presenter.
                                friendPresenter.friendManager.deleteFriend(
                                        new FriendHistoryPresenter.DeleteFriendCallback(friendPresenter), friendUid);
                            }
                        })
                        .create().show();
                break;
            default:
                break;
        }
    }


    @OnCheckedChanged(R.id.togBtn_setting)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Flips authorOpen no matter what isChecked is, so each change turns the flag over. The
        // request below sends the flipped value.
        authorOpen = !authorOpen;
        String friendUid = String.valueOf(friend.getUid());
        Boolean open = authorOpen;
        FriendManager friendManager = presenter.friendManager;
        FriendHistoryPresenter.AuthorTypeCallback callback = new FriendHistoryPresenter.AuthorTypeCallback(presenter);
        Map<String, Object> map = new HashMap<>();
        // The request carries both the signed-in user's uid from FriendManager and the friend's
        // uid.
        map.put("uid", FriendManager.getUid());
        map.put("friendUid", friendUid);
        // Uses the same mapping as onCreate, but in reverse: open sends 0, closed sends 1.
        // Starting from friendAuthorType 0, one toggle sets authorOpen false and sends 1.
        map.put("authorType", !open.booleanValue() ? 1 : 0);
        Observable observable = RetrofitClient.getInstance().getSocialApi().setAuthorType(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new FriendManager.AuthorTypeSubscriber(friendManager, ISocialApi.US.setAuthorType, callback));
    }


    /**
     * 初始化历史记录UI
     */
    @Override
    public final void onHistoryLoaded(Map<String, List<HistoryBean.DataBean>> historyInfo) {

        // Expects the map to hold non-null "history" and "collection" lists; a missing key fails
        // at the size check.
        historyList = historyInfo.get("history");
        // A non-empty list gets an adapter, hides the empty placeholder and makes the header
        // clickable. An empty list shows the placeholder and turns header clicks off.
        if (historyList.size() > 0) {
            // 加载观看记录列表
            historyAdapter = new FriendBehaviorAdapter(context, historyList,
                    new FriendBehaviorAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(HistoryBean.DataBean data) {
                            // Only items with expired 0 can be played; any other value shows the
                            // program-lost toast.
                            if (0 == data.getExpired()) {
                                Bundle bundle = new Bundle();
                                PlayData playData = new PlayData();
                                // History items resume playback: they carry the saved position,
                                // series number and watch window, and use the "normal" enter type.
                                playData.setMediaStartTime(data.getSeconds());
                                playData.setEnterType("normal");
                                playData.setSeriesNumber(data.getSeriesNumber());
                                playData.setProgramId(data.getLastProgramId());
                                playData.setStartWatchTime(data.getStartWatchTime());
                                playData.setEndWatchTime(data.getEndWatchTime());
                                playData.setBusinessType(data.getBusinessType());
                                playData.setPlayType(data.getPlayType());

                                if (TextUtils.equals("vod", data.getBusinessType())) {
                                    playData.setProgramSetId(data.getObjectId());
                                    playData.setVideoType("vod");
                                } else {
                                    if (data.getPlayType().equals("live")) {
                                        playData.setVideoType("live");
                                    } else if (data.getPlayType().equals("replay")) {
                                        playData.setVideoType("replay");
                                    } else if (data.getPlayType().equals("vod")) {
                                        playData.setVideoType("watchtv");
                                        playData.setProgramSetId(data.getObjectId());
                                    }
                                    // Start and end times are boxed into Long for PlayData; this
                                    // branch runs only when the business type is not "vod".
                                    playData.setStartTime(Long.valueOf(data.getStartTime()));
                                    playData.setEndTime(Long.valueOf(data.getEndTime()));
                                    playData.setProgramName(data.getLastProgramName());
                                    playData.setUuid(data.getObjectId());
                                }
                                bundle.putSerializable("PlayData", playData);
                                PlayDetailActivity.start(context, bundle, "我的", "好友观看记录", data.getObjectName());
                            } else {
                                ToastUtils.showToast(FriendInfoActivity.this, context.getString(R.string.programlost));
                            }
                        }
                    });
            tvNullHistory.setVisibility(View.GONE);
            rvFriHistoryList.setVisibility(View.VISIBLE);
            rvFriHistoryList.setAdapter(historyAdapter);
            tvFriHistory.setClickable(true);

        } else {

            tvFriHistory.setClickable(false);
            tvNullHistory.setVisibility(View.VISIBLE);
            rvFriHistoryList.setVisibility(View.GONE);

        }


        // The collection list goes through the same show-or-placeholder logic as the history list.
        collectionList = historyInfo.get("collection");
        if (collectionList.size() > 0) {
            // 加载收藏记录列表
            collectionAdapter = new FriendBehaviorAdapter(context, collectionList,
                    new FriendBehaviorAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(HistoryBean.DataBean data) {
                            if (0 == data.getExpired()) {
                                Bundle bundle = new Bundle();
                                PlayData playData = new PlayData();
                                // Collection items open with the "collection" enter type and no
                                // saved position, so playback does not resume.
                                playData.setEnterType("collection");
                                playData.setBusinessType(data.getBusinessType());
                                playData.setPlayType(data.getPlayType());
                                playData.setProgramId(data.getLastProgramId());
                                playData.setPlayType(data.getPlayType());
                                // Uses the same business-type and play-type rules as history, with
                                // the same fall-through for an unknown playType.
                                if (TextUtils.equals("vod", data.getBusinessType())) {
                                    playData.setProgramSetId(data.getObjectId());
                                    playData.setVideoType("vod");
                                } else {
                                    if (data.getPlayType().equals("live")) {
                                        playData.setVideoType("live");
                                    } else if (data.getPlayType().equals("replay")) {
                                        playData.setVideoType("replay");
                                    } else if (data.getPlayType().equals("vod")) {
                                        playData.setVideoType("watchtv");
                                        playData.setProgramSetId(data.getObjectId());
                                    }
                                    playData.setStartTime(Long.valueOf(data.getStartTime()));
                                    playData.setEndTime(Long.valueOf(data.getEndTime()));
                                    playData.setProgramName(data.getLastProgramName());
                                    playData.setUuid(data.getObjectId());
                                }
                                bundle.putSerializable("PlayData", playData);
                                PlayDetailActivity.start(context, bundle, "我的", "好友收藏", data.getObjectName());
                            } else {
                                ToastUtils.showToast(FriendInfoActivity.this, context.getString(R.string.programlost));
                            }
                        }
                    });
            tvNullCollection.setVisibility(View.GONE);
            rvFriCollectList.setVisibility(View.VISIBLE);
            rvFriCollectList.setAdapter(collectionAdapter);
            tvFriCollection.setClickable(true);


        } else {

            tvFriCollection.setClickable(false);
            tvNullCollection.setVisibility(View.VISIBLE);
            rvFriCollectList.setVisibility(View.GONE);

        }

    }

    @Override
    public final void onAuthorTypeUpdated() {
        // Runs after the toggle request succeeds and writes authorOpen back into the friend's
        // type, 0 for open and 1 for closed, so it matches what was sent.
        if (authorOpen) {
            friend.setFriendAuthorType(0);
            togBtnSetting.setBackgroundResource(R.drawable.img_toggle_open);
        } else {
            friend.setFriendAuthorType(1);
            togBtnSetting.setBackgroundResource(R.drawable.img_toggle_close);
        }
        // Tells other screens, through event 1018, that this friend's authorization changed.
        EventBus.getDefault().post(new MessageEvent(1018));
    }

    @Override
    public final void onFriendDeleted() {
        Toast.makeText(context, "删除好友成功", Toast.LENGTH_SHORT).show();

        // Drops the friend from the shared FriendService cache before posting event 1017, so
        // screens that read the cache no longer see them.
        FriendService.getInstance().deleteFriend(friend);
        EventBus.getDefault().post(new MessageEvent(1017));

        // Closes the screen, since the friend it shows no longer exists.
        finish();
    }

    @Override
    public final void showToast(String msg) {
        // Trims surrounding whitespace from server or presenter messages before showing them.
        Toast.makeText(context, msg.trim(), Toast.LENGTH_SHORT).show();
    }

}
