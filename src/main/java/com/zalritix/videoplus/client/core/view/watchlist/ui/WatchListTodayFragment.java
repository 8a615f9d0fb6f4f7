package com.zalritix.videoplus.client.core.view.watchlist.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.watchlist.WatchListTodayBean;
import com.zalritix.videoplus.client.core.presenter.watchlist.WatchListTodayCallback;
import com.zalritix.videoplus.client.core.presenter.watchlist.WatchListTodayPresenter;
import com.zalritix.videoplus.client.core.presenter.watchlist.WatchListTodayCountCallback;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.retrofit.WatchListApi;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.watchlist.WatchListTodayContract;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The watch list's 今日 page: today's updates of the user's series, with how many are new.
 */
public class WatchListTodayFragment extends WatchListPageFragment
        implements WatchListTodayContract.WatchListTodayView {
    TextView countView;
    private WatchListTodayPresenter presenter;

    @Override
    int createPresenter() {
        presenter = new WatchListTodayPresenter(this);
        return R.string.watch_today;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        countView = view.findViewById(R.id.tv_watchlist_count);
        return view;
    }

    /** The user's and the device's request fields. */
    static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserInfoService.getInstance().getUid());
        params.put("abilityString", ServerUrls.getUrl("STBext"));
        return params;
    }

    @Override
    void load() {
        loadResult.setState(0);
        subscription = RetrofitClient.getInstance().getWatchListApi().getTodayList(params())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.service.new TodayListSubscriber(WatchListApi.ML.getTodayList,
                        new WatchListTodayCallback(presenter)));
    }

    /** An empty list shows the empty state; otherwise the list and its unseen count, now seen. */
    @Override
    public void onTodayLoaded(WatchListTodayBean data) {
        if (data.getResultList() == null || data.getResultList().isEmpty()) {
            countView.setVisibility(View.GONE);
            loadResult.setState(2);
            return;
        }
        adapter.setItems(data.getResultList());
        countView.setText(getString(R.string.watch_today_count, data.getCount()));
        countView.setVisibility(View.VISIBLE);
        loadResult.setState(4);
        RetrofitClient.getInstance().getWatchListApi().updateTodayCount(params())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.service.new TodayCountSubscriber(WatchListApi.ML.updateTodayCount,
                        new WatchListTodayCountCallback(presenter)));
    }

    @Override
    public void onTodayFailed() {
        loadResult.setState(3);
    }

    /** The count shown stays as it is for this visit. */
    @Override
    public void onCountSuccess() {
    }

    @Override
    public void onCountFailed() {
    }
}
