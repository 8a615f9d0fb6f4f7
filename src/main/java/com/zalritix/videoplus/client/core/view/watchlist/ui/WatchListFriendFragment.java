package com.zalritix.videoplus.client.core.view.watchlist.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.bean.watchlist.WatchListFriendBean;
import com.zalritix.videoplus.client.core.presenter.watchlist.WatchListFriendCallback;
import com.zalritix.videoplus.client.core.presenter.watchlist.WatchListFriendPresenter;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.retrofit.WatchListApi;
import com.zalritix.videoplus.client.core.view.watchlist.adapter.WatchListItemAdapter;
import com.zalritix.videoplus.client.core.watchlist.WatchListFriendContract;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The watch list's 身边 page: what the user's friends are watching.
 */
public class WatchListFriendFragment extends BaseFragment
        implements WatchListFriendContract.WatchListFriendView {
    RecyclerView listView;
    LoadResultView loadResult;
    private WatchListFriendPresenter presenter;
    private WatchListItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watchlist_page, container, false);
        listView = view.findViewById(R.id.rv_watchlist);
        loadResult = view.findViewById(R.id.watchlist_load_result);
        presenter = new WatchListFriendPresenter(this);
        adapter = new WatchListItemAdapter(getString(R.string.watch_friend));
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        loadResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        load();
        return view;
    }

    private void load() {
        loadResult.setState(0);
        RetrofitClient.getInstance().getWatchListApi().getAroundList(WatchListTodayFragment.params())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.service.new AroundListSubscriber(WatchListApi.ML.getAroundList,
                        new WatchListFriendCallback(presenter)));
    }

    @Override
    public void onFriendListLoaded(WatchListFriendBean data) {
        adapter.setItems(data.getResultList());
        loadResult.setState(4);
    }

    @Override
    public void onEmpty() {
        loadResult.setState(2);
    }

    @Override
    public void onNetworkError() {
        loadResult.setState(3);
    }
}
