/*
 * Shows the user's albums in a two-column grid: the cloud albums fetched for the owners of the
 * family devices, followed by one local album tile. Each load starts a network request and a local
 * thumbnail scan together, and the presenter reports back through showAlbum or showNothing and
 * through showScanThumbResult. Both list outcomes post a 4000 event, and handleMessage waits until
 * the scan has reported before it appends the local tile and refreshes the adapter. Tapping the
 * last tile opens the local album list; any other tile opens that cloud album.
 */
package com.zalritix.videoplus.client.core.view.album.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.album.AlbumResultBean;
import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.core.contract.album.AlbumContract;
import com.zalritix.videoplus.client.core.friend.AlbumDataSource;
import com.zalritix.videoplus.client.core.friend.AlbumListRequest;
import com.zalritix.videoplus.client.core.presenter.album.AlbumDetailCallback;
import com.zalritix.videoplus.client.core.presenter.album.AlbumListCallback;
import com.zalritix.videoplus.client.core.presenter.album.AlbumPresenter;
import com.zalritix.videoplus.client.core.retrofit.IAlbumApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.FamilyDeviceService;
import com.zalritix.videoplus.client.core.view.album.adapter.AlbumListAdapter;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     desc   : 相册页
 * </pre>
 */
public class MyAlbumActivity extends BaseToolbarActivity implements AlbumContract.View {

    static final String TAG = MyAlbumActivity.class.getSimpleName();
    @BindView(R.id.toolbar_title_layout_title)
    TextView toolbarTitleLayoutTitle;
    @BindView(R.id.toolbar_title_layout_right_tv)
    TextView toolbarTitleLayoutRightTv;
    @BindView(R.id.rv_album_list)
    VpRecyclerView mRecyclerView;
    @BindView(R.id.load_result_view)
    LoadResultView loadResultView;

    private AlbumListAdapter adapter;
    List<AlbumResultBean.AlbumListBean> albumList;
    private AlbumPresenter presenter;

    /**
     * Set only by showScanThumbResult and reset at each load; handleMessage keeps re-posting the
     * 4000 event until it is true.
     */
    private boolean hasLocalPath = false;
    private String localPath = "";
    /**
     * Stops the local tile being added twice when more than one 4000 event reaches handleMessage
     * for the same list; cleared whenever a new cloud result replaces the list.
     */
    private boolean localAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setToolbarTitle(getString(R.string.album_my_album));
        setToolbarOptions(false, 0, true, R.string.album_help);

        presenter = new AlbumPresenter(this);
        // loadAlbums passes presenter.view to scanLocalThumb, so the view must be set before the
        // first load.
        presenter.view = this;
        albumList = new ArrayList<>();

        //列表
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new AlbumListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter.itemClickListener = new AlbumListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // handleMessage appends the local tile last, so the last position means the local
                // album rather than a cloud one.
                if (position == adapter.dataList.size() - 1) {
                    //本地相册
                    Intent intent = new Intent(MyAlbumActivity.this, AlbumLocalListActivity.class);
                    startActivity(intent);
                    return;
                }
                final Intent mIntent = new Intent(MyAlbumActivity.this, AlbumYunListActivity.class);
                // The chosen album's code, uid and user name go to AlbumYunListActivity under the
                // keys code, albumid and name.
                mIntent.putExtra("code", adapter.dataList.get(position).getCode());
                mIntent.putExtra("albumid", adapter.dataList.get(position).getUid());
                mIntent.putExtra("name", adapter.dataList.get(position).getuName());
                startActivity(mIntent);
            }
        };
        mRecyclerView.setLoadingListener(new VpRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the whole load; load-more is disabled above, so
                // onLoadMore stays empty.
                loadAlbums();
            }

            @Override
            public void onLoadMore() {
            }
        });

        loadAlbums();
    }

    /**
     * 加载相册
     */
    final void loadAlbums() {
        // Reset first so handleMessage waits for this load's scan before it adds the local tile.
        hasLocalPath = false;
        loadResultView.setState(0);
        AlbumPresenter presenter = this.presenter;
        AlbumDataSource dataSource = presenter.dataSource;
        AlbumListCallback callback = new AlbumListCallback(presenter);
        Map<String, String> params = new HashMap<>();
        String uids = "";
        List<FamilyDevice> devices = FamilyDeviceService.getInstance().loadAll();
        if (devices != null) {
            // Joins the non-empty owner uids of the stored family devices with commas, e.g. owners
            // "a", "" and "b" give "a,b"; with a null or empty device list the uid parameter is
            // sent as an empty string.
            StringBuilder builder = new StringBuilder();
            int size = devices.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    String ownerUid = devices.get(i).getOwnerUid();
                    if (!TextUtils.isEmpty(ownerUid)) {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(ownerUid);
                    }
                }
                uids = builder.toString();
            }
        }
        params.put("uid", uids);
        params.put("caller", "APP");
        // The request runs on the IO scheduler, and its result is delivered on the main thread to
        // an AlbumListRequest built from the data source, the getAlbumList key and the list
        // callback.
        RetrofitClient.getInstance().getAlbumApi().getAlbumList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlbumListRequest(dataSource, IAlbumApi.CAS.getAlbumList, callback));
        AlbumPresenter current = this.presenter;
        // Started right after the request without waiting for it, so the two results may arrive in
        // either order; handleMessage joins them.
        current.dataSource.scanLocalThumb(current.view, new AlbumDetailCallback(current));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_album;
    }


    @Override
    public void showAlbum(List<AlbumResultBean.AlbumListBean> albumList) {
        mRecyclerView.setComplete();
        this.albumList.clear();
        localAdded = false;
        // A null or empty list falls through to showNothing, which still posts the 4000 event, so
        // the local tile is then shown alone.
        if (albumList != null && albumList.size() > 0) {
            this.albumList.addAll(albumList);
            EventBus.getDefault().post(new MessageEvent(4000));
        } else {
            showNothing();
        }
    }

    @Override
    public void showNothing() {
        mRecyclerView.setComplete();
        albumList.clear();
        localAdded = false;
        EventBus.getDefault().post(new MessageEvent(4000));
    }

    @Override
    public void showScanThumbResult(String localThumbPath) {
        // Only records the result; handleMessage adds the local tile once the 4000 event finds
        // this flag set. An empty path still counts as scanned.
        hasLocalPath = true;
        localPath = localThumbPath;

    }

    @OnClick({R.id.toolbar_title_layout_right_tv, R.id.load_result_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load_result_view:
                loadResultView.setState(0);
                loadAlbums();
                break;
            case R.id.toolbar_title_layout_right_tv:
                //跳转到帮助页
                Intent intent = new Intent(this, MyAlbumHelpActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageEvent event) {
        // 4000: 云相册数据已处理完成
        if (event.type == 4000) {
            // While the scan has not reported, the same event is posted again after 50 ms on a
            // Handler of the main thread, so this method keeps running until hasLocalPath turns
            // true.
            if (!hasLocalPath) {
                // 本地相册尚未扫描完成, 稍后重试
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent(4000));
                    }
                }, 50);
            } else if (!localAdded) {  //添加本地相册
                localAdded = true;
                loadResultView.setState(4);
                //展示数据
                String localCoverUrl = localPath;
                if (!TextUtils.isEmpty(localPath)) {
                    localCoverUrl = "file://" + localPath;
                }
                albumList.add(new AlbumResultBean.AlbumListBean(localCoverUrl, "本地相册"));
                //刷新数据
                adapter.dataList.clear();
                adapter.dataList.addAll(albumList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the event bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
