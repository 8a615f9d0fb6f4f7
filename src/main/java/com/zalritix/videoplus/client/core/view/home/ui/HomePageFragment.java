package com.zalritix.videoplus.client.core.view.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.bean.home.HomeBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.IDmsApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.view.home.adapter.HomePageAapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The 首页 tab: the home page's rows from the DMS server, in HomePageAapter. The load view shows
 * while it loads and on failure, when a tap loads again. The last banner bound plays while the tab
 * shows.
 */
public class HomePageFragment extends BaseFragment {
    VpRecyclerView mRecyclerView;
    LoadResultView mLoadView;
    HomePageAapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_layout, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomePageAapter(getActivity(), getActivity(), "首页");
        mRecyclerView.setAdapter(adapter);
        loadData();
        return view;
    }

    /** Asks the server for the home page with the device's abilities. */
    void loadData() {
        mLoadView.setState(0);
        Map<String, String> map = new HashMap<>();
        map.put("abilityString", ServerUrls.getUrl("STBext"));
        RetrofitClient.getInstance().getDmsApi().getHomePage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<HomeBean>(IDmsApi.DMS.getHomePage, new ResultCallback<HomeBean>() {
                    @Override
                    public void onSuccess(HomeBean data) {
                        adapter.detailDatas.clear();
                        adapter.detailDatas.addAll(data.getDetailDatas());
                        adapter.notifyDataSetChanged();
                        mLoadView.setState(4);
                    }

                    @Override
                    public void onError(String error) {
                        mLoadView.setState(3);
                    }
                }));
    }

    /** A tap on the load view after a failure loads again. */
    public void onClick() {
        if (mLoadView.state == 3) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        playBanner(!isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        playBanner(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        playBanner(!hidden);
    }

    private void playBanner(boolean play) {
        if (adapter == null || adapter.currentBanner == null) {
            return;
        }
        if (play && adapter.currentBanner.autoPlay) {
            adapter.currentBanner.startAutoPlay();
        } else {
            adapter.currentBanner.stopAutoPlay();
        }
    }
}
