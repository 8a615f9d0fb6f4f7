package com.zalritix.videoplus.client.core.view.watchlist.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.bean.watchlist.WatchListRecommendBean;
import com.zalritix.videoplus.client.core.presenter.watchlist.WatchListRecommendCallback;
import com.zalritix.videoplus.client.core.presenter.watchlist.WatchListRecommendPresenter;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.retrofit.WatchListApi;
import com.zalritix.videoplus.client.core.view.watchlist.adapter.WatchListItemAdapter;
import com.zalritix.videoplus.client.core.watchlist.WatchListRecommendContract;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The watch list's 猜你喜欢 page: programmes picked for the user's interests.
 */
public class WatchListRecommendFragment extends BaseFragment
        implements WatchListRecommendContract.WatchListRecommendView {
    RecyclerView listView;
    LoadResultView loadResult;
    private WatchListRecommendPresenter presenter;
    private WatchListItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watchlist_page, container, false);
        listView = view.findViewById(R.id.rv_watchlist);
        loadResult = view.findViewById(R.id.watchlist_load_result);
        presenter = new WatchListRecommendPresenter(this);
        adapter = new WatchListItemAdapter(getString(R.string.watch_recommend));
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
        RetrofitClient.getInstance().getWatchListApi().getGuessList(WatchListTodayFragment.params())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.service.new GuessListSubscriber(WatchListApi.ML.getGuessList,
                        new WatchListRecommendCallback(presenter)));
    }

    @Override
    public void onRecommendLoaded(WatchListRecommendBean data) {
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
