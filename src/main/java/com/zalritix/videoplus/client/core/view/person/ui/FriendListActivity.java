/*
 * Shows the signed-in user's friends in a pull-to-refresh list, filters them locally as the user
 * types, and opens friend details, the add-friend screen or playback. Each load creates a new
 * ListPresenter and asks its listLoader for friends. The ListView2 callbacks this activity
 * implements (showFriendList, showEmptyFriends, showLoadFailed, showSearchError) then switch
 * between the list and the LoadResultView placeholder. After a list arrives, showFriendList asks
 * the server what those friends are watching, using that same presenter. friendList holds the
 * unfiltered list and searchResults the filtered one; whenever the search box is non-empty, the
 * filter is reapplied after each refresh. EventBus messages rebuild the list from FriendService's
 * cache or reload it.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.bean.person.FriendWatchingBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.person.FriendContract;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.profile.ListPresenter;
import com.zalritix.videoplus.client.core.retrofit.IUserCenterApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.FriendService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.person.adapter.FriendListAdapter;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ChatUtils;
import com.zalritix.videoplus.client.utils.DeviceUtils;
import com.zalritix.videoplus.client.utils.LoadingDialog;
import com.zalritix.videoplus.client.utils.NetworkUtils;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.RecycleViewDivider;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendListActivity extends BaseToolbarActivity implements
        FriendContract.ListView2, FriendListAdapter.ItemClickListener{
    private static final String TAG = FriendListActivity.class.getSimpleName();

    @BindView(R.id.iv_frisearch)
    ImageView ivFrisearch;
    @BindView(R.id.iv_frisearch_delete)
    ImageView ivFrisearchDelete;
    @BindView(R.id.et_frisearch)
    EditText etFrisearch;
    @BindView(R.id.rv_feir)
    VpRecyclerView rvFeir;
    @BindView(R.id.lrv_friend)
    LoadResultView lrvFriend;
    @BindView(R.id.toolbar_title_layout_title)
    TextView toolbarTitleLayoutTitle;
    @BindView(R.id.toolbar_title_layout_right_iv)
    ImageView toolbarTitleLayoutRightIv;
    @BindView(R.id.toolbar_title_layout_right_tv)
    TextView toolbarTitleLayoutRightTv;

    /**
     * Always this activity; set in onCreate and used wherever an intent, adapter or toast needs a
     * Context.
     */
    private Context context;
    /**
     * The unfiltered list the adapter shows when the search box is empty. Refreshes refill it
     * through clear/addAll, while the search-clearing paths point it at the list returned by
     * FriendService.getFriends().
     */
    private List<FriendBean> friendList = new ArrayList<>();
    private FriendListAdapter adapter;
    /**
     * The latest filter result. When the search box is non-empty, onItemClick treats item
     * positions as indexes into this list.
     */
    private List<FriendBean> searchResults = new ArrayList<>();
    LoadingDialog loadingDialog;
    /**
     * Handle to the pending 30-second invite timer. A new invite replaces it, and onDestroy
     * unsubscribes it.
     */
    private Subscription inviteTimeout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friendlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before any @BindView field is used below. Every field
        // reference in this method depends on it.
        ButterKnife.bind(this);
        context = this;
        loadingDialog = new LoadingDialog(this);
        // The whole friend list arrives in one request, so paging is off. Only pull-to-refresh
        // triggers loads.
        rvFeir.setLoadingMoreEnabled(false);
        rvFeir.addItemDecoration(new RecycleViewDivider(context));
        rvFeir.setLayoutManager(new LinearLayoutManager(this));
        // onRefresh() reloads the whole list from the server. onLoadMore() does nothing.
        rvFeir.setLoadingListener(new VpRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadFriendList();
            }

            @Override
            public void onLoadMore() {
            }
        });
        adapter = new FriendListAdapter(context,this);
        rvFeir.setAdapter(adapter);
        //注册EventBus
        EventBus.getDefault().register(this);
        toolbarTitleLayoutRightTv.setVisibility(View.GONE);
        toolbarTitleLayoutTitle.setText(R.string.friend_title);
        toolbarTitleLayoutRightIv.setVisibility(View.VISIBLE);
        toolbarTitleLayoutRightIv.setImageResource(R.drawable.btn_addition);
        // First load on entry. It shows the loading dialog, which the ListView2 callbacks dismiss.
        loadFriendList();

    }
    /**
     * Shows the dialog, then replaces friendPresenter with a fresh ListPresenter bound to this
     * view, and starts loading through its listLoader with a ListLoadCallback. showFriendList
     * reads friendPresenter, so the watching request always goes through the presenter from the
     * most recent load.
     */
    private void loadFriendList() {
        loadingDialog.show();
        friendPresenter = new ListPresenter(this);
        ListPresenter presenter = friendPresenter;
        presenter.listLoader.loadFriends(new ListPresenter.ListLoadCallback(presenter));
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest intent when the activity is reused instead of
        // recreated.
        setIntent(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataFrienlist(MessageEvent event) {
        // Only the two types below are handled; any other event type is ignored.
        switch (event.type) {
            // rebuild the list from the cached friends
            case 1017:
                // With an empty cache the list is hidden and the placeholder goes to state 2. In
                // state 2, tapping the placeholder opens AddFriendActivity (see onClick).
                if (FriendService.getInstance().getFriends().isEmpty()) {
                    rvFeir.setVisibility(View.GONE);
                    lrvFriend.setState(2);
                    lrvFriend.setIvResult(R.drawable.img_none_friend);
                    lrvFriend.setTvLoadResult(Html.fromHtml("<div>先去  <font color='#2AC2EF'>添加好友  </font>  吧</div>"));
                } else {
                    friendList.clear();
                    friendList.addAll(FriendService.getInstance().getFriends());
                    adapter.setData(friendList);
                    rvFeir.setVisibility(View.VISIBLE);
                    lrvFriend.setVisibility(View.GONE);
                    // Re-filters so the visible rows still match the current search text after the
                    // list is rebuilt.
                    if (!TextUtils.isEmpty(etFrisearch.getText().toString())) {
                        afterTextChanged(etFrisearch.getText());
                    }
                }
                break;
            // reload the friends from the server
            case 1018:
                loadFriendList();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (inviteTimeout != null) {
            // Stops a pending invite timer, so its onNext cannot touch the dialog or show a toast
            // after the activity is gone.
            inviteTimeout.unsubscribe();
        }
    }

    /**
     * Null until loadFriendList runs. It is set in onCreate before any result can arrive.
     */
    private ListPresenter friendPresenter;
    @Override
    public void showFriendList(List<FriendBean> friends) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        rvFeir.refreshComplete();

        friendList.clear();
        friendList.addAll(friends);
        adapter.setData(friendList);
        rvFeir.setVisibility(View.VISIBLE);
        lrvFriend.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(etFrisearch.getText().toString())) {
            afterTextChanged(etFrisearch.getText());
        }

        // ask what the friends are watching
        ListPresenter presenter = this.friendPresenter;
        ApiCall apiCall = presenter.detailLoader;
        ResultCallback callback = new ListPresenter.ListDeleteCallback(presenter);
        Map<String, Object> params = new HashMap<>();
        // The watching request is built from FriendService's cached friends, not from the friends
        // argument.
        List<FriendBean> savedFriends = FriendService.getInstance().getFriends();
        StringBuffer buffer = new StringBuffer();
        // Joins the cached uids with commas; for uids 12, 34 and 56 the buffer holds "12,34,56".
        // With no cached friends, no request is sent and the callback gets an error right away.
        if (!savedFriends.isEmpty() && savedFriends.size() != 0) {
            for (int i = 0; i < savedFriends.size(); i++) {
                if (i == 0) {
                    buffer.append(Long.toString(savedFriends.get(i).getUid()));
                } else {
                    buffer.append(",").append(Long.toString(savedFriends.get(i).getUid()));
                }
            }
            params.put("oprUids", buffer);
            params.put("uid", Long.toString(UserInfoService.getInstance().getUid()));
            // Runs the request on an IO thread and delivers the result on the main thread.
            // FriendWatchingSubscriber receives the presenter's detailLoader, the method key and
            // the ListDeleteCallback.
            Observable observable = RetrofitClient.getInstance().getUserCenterApi().getFriendWatching(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new ApiCall.FriendWatchingSubscriber(apiCall, IUserCenterApi.UC.getFriendWatching, callback));
        } else {
            callback.onError("friend is null");
        }
    }

    @Override
    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchError(String msg) {
        // Hides the list, puts the placeholder in state 2 with the not-found text, and toasts the
        // message.
        rvFeir.refreshComplete();

        if (loadingDialog != null) loadingDialog.dismiss();
        rvFeir.setVisibility(View.GONE);
        lrvFriend.setState(2);
        lrvFriend.setTvLoadResult(R.string.search_friend_nofind);
        lrvFriend.setIvResult(R.drawable.img_none_friend);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadFailed() {
        // State 3 makes a tap on the placeholder call loadFriendList again (see onClick).
        rvFeir.refreshComplete();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            rvFeir.setVisibility(View.GONE);
            lrvFriend.setState(3);
        }
    }

    @Override
    public void showEmptyFriends() {
        // Same empty state as event 1017, plus hiding the keyboard.
        rvFeir.refreshComplete();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            DeviceUtils.hideKeyboard(this);
            rvFeir.setVisibility(View.GONE);
            lrvFriend.setState(2);
            lrvFriend.setIvResult(R.drawable.img_none_friend);
            lrvFriend.setTvLoadResult(Html.fromHtml("<div>先去  <font color='#2AC2EF'>添加好友  </font>  吧</div>"));
        }

    }

    @OnClick({R.id.iv_frisearch_delete, R.id.lrv_friend, R.id.toolbar_title_layout_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_frisearch_delete:
                DeviceUtils.hideKeyboard(this);
                // Clearing the text also fires afterTextChanged with empty text, through the
                // OnTextChanged binding. That call already restores the full list and hides this
                // delete icon before the branch below runs.
                etFrisearch.setText("");
                if (FriendService.getInstance().getFriends().isEmpty()) {
                    rvFeir.setVisibility(View.GONE);
                    lrvFriend.setState(2);
                    lrvFriend.setTvLoadResult(R.string.search_friend_nofind);
                    lrvFriend.setIvResult(R.drawable.img_none_friend);
                    lrvFriend.setClickable(false);
                } else {
                    friendList = FriendService.getInstance().getFriends();
                    adapter.setData(friendList);
                    rvFeir.setVisibility(View.VISIBLE);
                    lrvFriend.setVisibility(View.GONE);
                }
                break;
            case R.id.toolbar_title_layout_right_iv://好友添加
                startActivity(new Intent(context, AddFriendActivity.class));
                break;
            case R.id.lrv_friend:
                // What the placeholder does depends on its state: in state 2 it opens the
                // add-friend screen, in state 3 it retries the load. Any other state does nothing.
                if (lrvFriend.state == 2) {
                    startActivity(new Intent(context, AddFriendActivity.class));
                } else if (lrvFriend.state == 3) {
                    loadFriendList();
                }
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.et_frisearch, callback =
            OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // With no friends loaded, the placeholder is shown whatever the search text is, and
        // filtering is skipped.
        if (friendList == null || friendList.isEmpty()) {
            rvFeir.setVisibility(View.GONE);
            lrvFriend.setState(2);
            lrvFriend.setIvResult(R.drawable.img_none_friend);
            lrvFriend.setTvLoadResult(Html.fromHtml("<div>先去  <font color='#2AC2EF'>添加好友  </font>  吧</div>"));
            return;
        }
        // Tests the EditText itself rather than s. The two are the same text both from the watcher
        // and from the calls in showFriendList and the 1017 event.
        if (!TextUtils.isEmpty(etFrisearch.getText().toString())) {
            String keyword = s.toString();
            // A new list on every keystroke, so the adapter always gets the current result.
            searchResults = new ArrayList<>();
            for (int i = 0; i < friendList.size(); i++) {
                if (friendList.get(i).getName().contains(keyword) || friendList.get(i).getName().contains(keyword.toUpperCase())
                        || friendList.get(i).getNickName().contains(keyword) || friendList.get(i).getNickName().contains(keyword.toUpperCase())
                        || friendList.get(i).getPhoneNo().contains(keyword)) {
                    searchResults.add(friendList.get(i));
                }
            }
            // No match shows a different text from the empty-friends state, and the placeholder is
            // marked not clickable.
            if (searchResults.isEmpty()) {
                rvFeir.setVisibility(View.GONE);
                lrvFriend.setState(2);
                lrvFriend.setTvLoadResult(R.string.search_friend_notexist);
                lrvFriend.setIvResult(R.drawable.img_none_friend);
                lrvFriend.setClickable(false);
            } else {
                rvFeir.setVisibility(View.VISIBLE);
                lrvFriend.setVisibility(View.GONE);
            }
            adapter.setData(searchResults);
            ivFrisearchDelete.setVisibility(View.VISIBLE);
        } else {
            // An empty box restores the full list from FriendService's cache and hides the delete
            // icon.
            if (FriendService.getInstance().getFriends().isEmpty()) {
                rvFeir.setVisibility(View.GONE);
                lrvFriend.setState(2);
                lrvFriend.setTvLoadResult(R.string.search_friend_nofind);
                lrvFriend.setIvResult(R.drawable.img_none_friend);
                lrvFriend.setClickable(false);
            } else {
                friendList = FriendService.getInstance().getFriends();
                adapter.setData(friendList);
                rvFeir.setVisibility(View.VISIBLE);
                lrvFriend.setVisibility(View.GONE);
            }
            ivFrisearchDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (!TextUtils.isEmpty(etFrisearch.getText().toString())) {
            ivFrisearchDelete.setVisibility(View.VISIBLE);
            if (!searchResults.isEmpty()) {
                FriendBean userInfo = searchResults.get(position);
                Intent intent = new Intent(context, FriendInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("friend", userInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (!friendList.isEmpty()){
            FriendBean userInfo = friendList.get(position);
            Intent intent = new Intent(context, FriendInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("friend", userInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void sendFriendMessage(FriendBean bean) {
        loadingDialog.show();
        // The dialog shown above stays up until this request fails, returns a nonzero code, or
        // the timer below fires.
        final String wsJson = ChatUtils.buildInviteJson(bean);
        DeviceReporter.getInstance().sendMessage2(wsJson, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                BaseBean baseBean = (BaseBean) object;
                if (baseBean.getCode() == 0) {
                    // no answer within 30 seconds counts as a timeout
                    if (inviteTimeout != null) {
                        inviteTimeout.unsubscribe();
                    }
                    inviteTimeout = Observable.timer(30, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            ToastUtils.showToast(FriendListActivity.this,
                                    "请求超时");
                        }
                    });
                } else if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A toast appears only for messages NetworkUtils classes as network errors; other
                // failures just close the dialog.
                if (NetworkUtils.isNetworkError(msg)) {
                    ToastUtils.showToast(FriendListActivity.this,
                            "网络异常");
                }
            }
        });
    }

    @Override
    public void playFriendWatching(FriendWatchingBean mFriendWatchingBean) {
        FriendWatchingBean f = mFriendWatchingBean;
        if (f != null) {
            Bundle bundle = new Bundle();
            PlayData playData = new PlayData();
            playData.setEnterType("collection");
            playData.setBusinessType(mFriendWatchingBean.getBusinessType());
            playData.setPlayType(mFriendWatchingBean.getPlayType());
            if (TextUtils.equals("vod", mFriendWatchingBean.getBusinessType())) {
                playData.setProgramSetId(mFriendWatchingBean.getObjectId());
                playData.setVideoType("vod");
            } else {
                if (mFriendWatchingBean.getPlayType().equals("live")) {
                    playData.setVideoType("live");
                } else if (mFriendWatchingBean.getPlayType().equals("replay")) {
                    playData.setVideoType("replay");
                } else if (mFriendWatchingBean.getPlayType().equals("vod")) {
                    playData.setVideoType("watchtv");
                    playData.setProgramSetId(
                            mFriendWatchingBean.getObjectId());
                }
                playData.setStartTime(mFriendWatchingBean.getStartTime());
                playData.setEndTime(mFriendWatchingBean.getEndTime());
                playData.setProgramName(mFriendWatchingBean.getLastProgramName());
                playData.setUuid(mFriendWatchingBean.getObjectId());
            }
            bundle.putSerializable("PlayData", playData);
            // Passes the bundle, two fixed label strings and the object name to
            // PlayDetailActivity.start, which opens the player from the list's context.
            PlayDetailActivity.start(context, bundle, "我的", "好友正在观看",
                    mFriendWatchingBean.getObjectName());
        }
    }
}
