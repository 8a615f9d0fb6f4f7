/*
 * Shows a list of saved programs in a single-column pull-to-refresh list, with a result panel for
 * loading, empty and retry states. The list belongs to the signed-in user, or to another user when
 * the launching intent says so. onCreate resolves whose list to show, wires the adapter and starts
 * the first load. loadCollections and deleteCollection send user-center requests on an io thread
 * and deliver results on the main thread through callbacks built from the presenter, which was
 * created with this activity as its callback. Edit mode, toggled by the toolbar's right text,
 * shows a bottom bar whose button clears the whole list.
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
import com.zalritix.videoplus.client.core.bean.person.CollectionBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.person.CollectionContract.CollectionContractCallback;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.ApiCall.DeleteCollectionsTask;
import com.zalritix.videoplus.client.core.friend.ApiCall.GetCollectionsTask;
import com.zalritix.videoplus.client.core.profile.CollectionPresenter;
import com.zalritix.videoplus.client.core.retrofit.IUserCenterApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.person.adapter.CollectionAdapter;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionActivity extends BaseToolbarActivity
        implements CollectionContractCallback, CollectionAdapter.OnItemDeleteListener {

    @BindView(R.id.toolbar_title_layout_title)
    TextView toolbarTitleLayoutTitle;
    @BindView(R.id.toolbar_title_layout_right_tv)
    TextView tbTitleRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_collection_rv)
    VpRecyclerView collectionRv;
    @BindView(R.id.activity_collection_load)
    LoadResultView collectionLoad;
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    @BindView(R.id.activity_collection_bottom)
    LinearLayout collectBottom;
    @BindView(R.id.toolbar_title_layout_right_iv)
    ImageView tlTitleRightIv;
    private CollectionPresenter presenter;
    private CollectionAdapter adapter;
    /**
     * Target of every request: the other user's id as text, or the signed-in user's. When isOther
     * is set but no uid extra was passed, this becomes "-1".
     */
    String uid;
    Context context;
    /**
     * Read with a false default, so it is never null; when true, the delete text stays hidden and
     * expired items are not removed on tap.
     */
    Boolean isOtherUser;
    private Long otherUid;

    /**
     * Changed only by the toolbar toggle and exitEditMode, and mirrored into adapter.editMode each
     * time.
     */
    private Boolean isEditMode = false;
    List<CollectionBean.DataBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any request is sent, since loadCollections and deleteCollection both take
        // its collectionApi and wrap it in their callbacks.
        presenter = new CollectionPresenter(this);
        context = this;
        ButterKnife.bind(this);

        Intent intent = getIntent();
        isOtherUser = intent.getBooleanExtra("isOther", false);
        if (isOtherUser) {
            otherUid = intent.getLongExtra("uid", -1);
            uid = Long.toString(otherUid);
            setToolbarTitle(getString(R.string.friend_collection));
        } else {
            uid = UserInfoService.getInstance().getUid() + "";
            setToolbarTitle(getString(R.string.collection_title));
        }
        // The delete text starts invisible, still keeping its space, and showCollections reveals
        // it only when the user's own list has items.
        tbTitleRightTv.setText(getString(R.string.delete));
        tlTitleRightIv.setVisibility(View.GONE);
        tbTitleRightTv.setVisibility(View.INVISIBLE);
        GridLayoutManager manager=new GridLayoutManager(context, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        collectionRv.setLayoutManager(manager);
        adapter = new CollectionAdapter(context, dataList, this);
        collectionRv.setAdapter(adapter);
        // A tap on an item whose expired value is 0 opens the player. Any other value shows a
        // program-lost toast and, on the user's own list, also asks the server to delete that item
        // with key 0.
        adapter.itemClickListener = new CollectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CollectionBean.DataBean playwatchbean = dataList.get(position);
                if(playwatchbean.getExpired() == 0) {
                    Bundle bd = new Bundle();
                    PlayData playDate = new PlayData();
                    playDate.setEnterType("collection");
                    playDate.setBusinessType(playwatchbean.getBusinessType());
                    playDate.setPlayType(playwatchbean.getPlayType());
                    playDate.setProgramId(playwatchbean.getLastProgramId());
                    // Worked example: business type "vod" sends objectId as the program set with
                    // video type "vod" and no times. Any other business type with play type "vod"
                    // sends "watchtv", objectId as both program set and uuid, plus start, end and
                    // program name. A play type other than live, replay or vod leaves the video
                    // type unset.
                    if (TextUtils.equals("vod", playwatchbean.getBusinessType())) {
                        playDate.setProgramSetId(playwatchbean.getObjectId());
                        playDate.setVideoType("vod");
                    } else {
                        if (playwatchbean.getPlayType().equals("live")) {
                            playDate.setVideoType("live");
                        } else if (playwatchbean.getPlayType().equals("replay")) {
                            playDate.setVideoType("replay");
                        } else if (playwatchbean.getPlayType().equals("vod")) {
                            playDate.setVideoType("watchtv");
                            playDate.setProgramSetId(playwatchbean.getObjectId());
                        }
                        playDate.setStartTime((long) playwatchbean.getStartTime());
                        playDate.setEndTime((long) playwatchbean.getEndTime());
                        playDate.setProgramName(playwatchbean.getLastProgramName());
                        playDate.setUuid(playwatchbean.getObjectId());
                    }
                    bd.putSerializable("PlayData", playDate);
                    // The player receives the bundle, a fixed label, the current toolbar title
                    // text and the item's object name.
                    PlayDetailActivity.start(context, bd, "我的", toolbarTitleView.getText().toString(), playwatchbean.getObjectName());
                } else {
                    if (!isOtherUser) {
                        deleteCollection(uid, playwatchbean, 0, position);

                    }
                    ToastUtils.showToast(CollectionActivity.this, context.getString(R.string.programlost));
                }
            }
        };
        //设置加载更多设置为false
        collectionRv.setLoadingMoreEnabled(false);
        btnCancle.setText(getString(R.string.clearall));

        // Pull-to-refresh reloads the whole list; onLoadMore stays empty because loading more is
        // switched off above.
        collectionRv.setLoadingListener(new VpRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadCollections();
            }

            @Override
            public void onLoadMore() {
            }
        });
        collectionLoad.setVisibility(View.VISIBLE);
        collectionLoad.setState(0);

        loadCollections();
    }

    /**
     * Handles the three views bound to onClick: the result panel retries the load, the toolbar
     * right text toggles edit mode, and the bottom button clears all collections with key 1.
     */
    @OnClick({R.id.toolbar_title_layout_right_tv, R.id.btn_cancle, R.id.activity_collection_load})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_collection_load:
                collectionLoad.setState(0);
                loadCollections();
                break;
            case R.id.toolbar_title_layout_right_tv:
                // Entering edit mode turns off pull-to-refresh so a refresh cannot replace the
                // list while rows are being deleted. Leaving it re-enables refresh but leaves
                // btnCancle's visibility unchanged; btnCancle is made visible again on every
                // entry, which matters after a clear-all has hidden it.
                if (!isEditMode) {
                    //显示编辑模式
                    collectionRv.setPullRefreshEnabled(false);
                    tbTitleRightTv.setText(getString(R.string.cancel));
                    tlTitleRightIv.setVisibility(View.GONE);
                    collectBottom.setVisibility(View.VISIBLE);
                    btnCancle.setVisibility(View.VISIBLE);
                    isEditMode = true;

                } else {
                    //完成编辑模式
                    collectionRv.setPullRefreshEnabled(true);
                    tbTitleRightTv.setText(getString(R.string.delete));
                    tlTitleRightIv.setVisibility(View.GONE);
                    collectBottom.setVisibility(View.GONE);
                    isEditMode = false;

                }
                // The new mode is copied into the adapter and every row is rebound so visible rows
                // pick it up.
                adapter.editMode = isEditMode;
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_cancle:
                deleteCollection(uid, null, 1, 0);
                break;
        }
    }

    /**
     * Makes the panel unclickable so a tap cannot start a second load while this one is pending;
     * showError and showEmptyState make it clickable again.
     */
    final void loadCollections() {
        collectionLoad.setClickable(false);
        CollectionPresenter presenter = this.presenter;
        String uid = this.uid;
        ApiCall apiCall = presenter.collectionApi;
        CollectionPresenter.CollectionLoadCallback callback = new CollectionPresenter.CollectionLoadCallback(presenter);
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("deviceType", "MOBILE");
        ServerUrls.getInstance();
        // abilityString is the ServerUrls value under the key STBext, sent together with uid and
        // deviceType MOBILE.
        map.put("abilityString", ServerUrls.getUrl("STBext"));
        // subscribeOn runs the request on an io thread and observeOn returns the result to the
        // main thread, where the callbacks update views.
        RetrofitClient.getInstance().getUserCenterApi().getUserCollections(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetCollectionsTask(apiCall, IUserCenterApi.UC.getUserCollections, callback));
    }

    @Override
    public void showCollections(CollectionBean collectioinList) {
        if (collectioinList.getData().size() == 0) {
            tbTitleRightTv.setVisibility(View.INVISIBLE);
            showEmptyState();
        } else {
            if (isOtherUser) {
                tbTitleRightTv.setVisibility(View.GONE);
            } else {
                tbTitleRightTv.setVisibility(View.VISIBLE);
            }
            tlTitleRightIv.setVisibility(View.GONE);
            collectionLoad.setState(4);
            collectionLoad.setVisibility(View.GONE);
        }

        collectionRv.refreshComplete();

        CollectionAdapter adapter = this.adapter;
        List<CollectionBean.DataBean> data = collectioinList.getData();
        // Clearing before addAll replaces the rows instead of appending to them, so a refresh does
        // not duplicate entries.
        adapter.items.clear();
        adapter.items.addAll(data);
        adapter.notifyDataSetChanged();

    }

    /**
     * Used both for an empty response and for a list emptied by deletes; the panel is left
     * clickable so a tap retries the load through onClick.
     */
    private void showEmptyState() {
        collectionLoad.setState(2);
        collectionLoad.setClickable(true);
        collectionLoad.setTvLoadResult(R.string.collect_empty);
        collectionLoad.setIvResult(R.drawable.img_collection_noresult);
    }

    /**
     * Returns the screen and adapter to normal mode after deletes have emptied the list; unlike
     * the toolbar toggle, it does not rebind rows itself.
     */
    private void exitEditMode() {
        isEditMode = false;
        adapter.editMode = false;
        collectionRv.setPullRefreshEnabled(true);
        tbTitleRightTv.setText(getString(R.string.delete));
        collectBottom.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        collectionLoad.setState(3);
    }

    @Override
    public void showError(String message) {
        collectionLoad.setState(4);
        message.toString();
        collectionRv.refreshComplete();
        collectionLoad.setClickable(true);
        ToastUtils.showToast(CollectionActivity.this, message);
    }

    @Override
    public void onDeleteResult(int position, int type) {
        if (type == 0) {
            if (adapter.items.size() > position && position >= 0) {
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
            }
            if (adapter.items == null || adapter.items.isEmpty()) {
                showEmptyState();
                exitEditMode();
                tbTitleRightTv.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            // A clear-all also hides btnCancle; entering edit mode again makes it visible.
            dataList.clear();
            adapter.notifyDataSetChanged();
            showEmptyState();
            tbTitleRightTv.setVisibility(View.GONE);
            btnCancle.setVisibility(View.GONE);
            exitEditMode();
        }
    }

    @Override
    public void showDeleteFailed() {
        ToastUtils.showToast(CollectionActivity.this, context.getString(R.string.delete_failed));
    }

    @Override
    public void onDeleteItem(int position, CollectionBean.DataBean data) {
        deleteCollection(uid, data, 0, position);

    }

    /**
     * With key 0, data must be non-null because its fields are read. The clear-all call passes
     * null data and position 0, which never reach the map. Position and key are handed to the
     * delete callback.
     */
    private void deleteCollection(String uid, CollectionBean.DataBean data, Integer key, int position) {
        CollectionPresenter presenter = this.presenter;
        ApiCall apiCall = presenter.collectionApi;
        CollectionPresenter.CollectionDeleteCallback callback = new CollectionPresenter.CollectionDeleteCallback(presenter, position, key);
        Map<String, String> map = new HashMap<>();
        // key 0 deletes a single item, otherwise all collections are cleared
        if (key.equals(0)) {
            map.put("businessType", data.getBusinessType());
            map.put("objectId", data.getObjectId());
            // Start and end times are sent as decimal text of their int values.
            map.put("startTime", Integer.toString(data.getStartTime()));
            map.put("endTime", Integer.toString(data.getEndTime()));
        }
        // The same uid is sent as both uid and oprUids.
        map.put("uid", uid);
        map.put("oprUids", uid);
        map.put("deviceType", "MOBILE");
        RetrofitClient.getInstance().getUserCenterApi().batchUserDeleteCollection(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteCollectionsTask(apiCall, IUserCenterApi.UC.batchUserDeleteCollection, callback));
    }


}
