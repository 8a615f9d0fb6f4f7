/*
 * Shows a pageable, pull-to-refresh list of hot items. onViewCreated wires the presenter, the
 * recycler view and its refresh and load-more listener, then makes the first request. loadData
 * sends pageNum and randomSeed to the server on an IO thread and delivers the response on the main
 * thread to a subscriber that wraps the presenter. showList, showError and showEmpty read loadType
 * to decide whether a result replaces the list or extends it.
 */
package com.zalritix.videoplus.client.core.view.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.bean.home.HotBean;
import com.zalritix.videoplus.client.core.contract.hot.HotContract;
import com.zalritix.videoplus.client.core.friend.AdModel;
import com.zalritix.videoplus.client.core.model.DmsSubscriber;
import com.zalritix.videoplus.client.core.presenter.hot.HotListCallback;
import com.zalritix.videoplus.client.core.presenter.hot.HotPresenter;
import com.zalritix.videoplus.client.core.retrofit.IDmsApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.view.home.adapter.HotAdapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotFragment extends BaseFragment implements HotContract.View {

    private HotPresenter presenter;
    private Context context;
    @BindView(R.id.rv_hot)
    VpRecyclerView rvHot;
    @BindView(R.id.load_result_view)
    LoadResultView loadResultView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    int pageNum = 0;
    /**
     * 0 means the pending load is a refresh that replaces the list; 1 means a load-more that
     * appends to it.
     */
    int loadType = 0;
    private HotAdapter adapter;
    /**
     * Holds every page since the last successful refresh; the adapter's own list is refilled from
     * this one on each result.
     */
    private List<HotBean.ListBean> beans = new ArrayList<>();
    /**
     * A value from 0 to 99. It is replaced on each refresh but kept across load-more, so all pages
     * of one refresh send the same random parameter.
     */
    int randomSeed = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_layout, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new HotPresenter(this);
        pageNum = 0;

        tvTitle.setText(R.string.hot_name);

        // State 0 is set before each load. Success, error and empty results set 4, 3 and 2
        // respectively.
        loadResultView.setState(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHot.setLayoutManager(layoutManager);

        adapter = new HotAdapter(new ArrayList<HotBean.ListBean>(), context);
        rvHot.setAdapter(adapter);

        rvHot.setLoadingListener(new VpRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                loadType = 0;
                randomSeed = new Random().nextInt(100);
                new StringBuilder("onRefresh mRandom=").append(randomSeed);
                loadData();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadType = 1;
                loadData();
            }
        });
        // The first load also gets a fresh seed and runs with pageNum 0 and loadType 0, so it is
        // handled like a refresh.
        randomSeed = new Random().nextInt(100);
        loadData();
    }

    void loadData() {
        new StringBuilder("initData mRandom=").append(randomSeed);
        HotPresenter hotPresenter = presenter;
        String page = "" + pageNum;
        int random = randomSeed;
        AdModel model = hotPresenter.model;
        HotListCallback callback = new HotListCallback(hotPresenter);
        ServerUrls.getInstance();
        // Server parameters are abilityString from ServerUrls, plus pageNum and random as decimal
        // strings, for example page "2" and random "57".
        String ability = ServerUrls.getUrl("STBext");
        Map<String, String> map = new HashMap<>();
        map.put("abilityString", ability);
        map.put("pageNum", page);
        map.put("random", Integer.toString(random));
        // The request runs on an IO thread and its result is observed on the main thread, so the
        // subscriber's callbacks can touch views.
        Observable request = RetrofitClient.getInstance().getDmsApi().getHotList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        request.subscribe(new DmsSubscriber(model, IDmsApi.DMS.getHotList, callback));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video once the fragment is paused, so playback does not continue while
        // it is not in front.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * A retry keeps the current loadType and requests the same page again rather than resetting them.
     */
    @OnClick({R.id.load_result_view})
    public void onClick() {
        loadResultView.setState(0);
        // Pairs with showError: a failed load-more of page 3 drops pageNum to 2, and this
        // increment brings it back to 3.
        if (loadType == 1) {
            pageNum++;
        }
        loadData();
    }

    @Override
    public void showList(List<HotBean.ListBean> productListByLocatorId) {
        if (loadType == 0) {
            beans.clear();
            rvHot.refreshComplete();
        } else {
            rvHot.loadMoreComplete();
        }
        JCVideoPlayer.releaseAllVideos();
        beans.addAll(productListByLocatorId);
        // Example: two pages of 10 leave beans at 20, and the adapter shows all 20; a refresh
        // clears beans first, so the adapter then shows only the new page.
        adapter.beans.clear();
        adapter.beans.addAll(beans);
        adapter.notifyDataSetChanged();
        loadResultView.setState(4);
        rvHot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // A failed refresh keeps beans and adapter.beans, so the old rows stay on
        // screen until the next successful result.
        if (loadType == 0) {
            rvHot.refreshComplete();
        } else {
            // Undoes the increment from onLoadMore, so the failed page is requested again next
            // time.
            pageNum--;
            rvHot.loadMoreComplete();
        }
        loadResultView.setState(3);
    }

    @Override
    public void showEmpty() {
        loadResultView.setState(2);
        // Hides the list so only the empty-state view shows; showList makes the list visible
        // again.
        rvHot.setVisibility(View.GONE);
    }
}
