package com.zalritix.videoplus.client.core.view.watchlist.ui;

import com.zalritix.videoplus.client.core.bean.watchlist.WatchListFriendBean;
import com.zalritix.videoplus.client.core.presenter.watchlist.WatchListFriendCallback;
import com.zalritix.videoplus.client.core.presenter.watchlist.WatchListFriendPresenter;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.retrofit.WatchListApi;
import com.zalritix.videoplus.client.core.watchlist.WatchListFriendContract;
import com.zalritix.videoplus.client.sjyl.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The watch list's 身边 page: what the user's friends are watching.
 */
public class WatchListFriendFragment extends WatchListPageFragment
        implements WatchListFriendContract.WatchListFriendView {
    private WatchListFriendPresenter presenter;

    @Override
    int createPresenter() {
        presenter = new WatchListFriendPresenter(this);
        return R.string.watch_friend;
    }

    @Override
    void load() {
        loadResult.setState(0);
        subscription = RetrofitClient.getInstance().getWatchListApi().getAroundList(WatchListTodayFragment.params())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.service.new AroundListSubscriber(WatchListApi.ML.getAroundList,
                        new WatchListFriendCallback(presenter)));
    }

    @Override
    public void onFriendListLoaded(WatchListFriendBean data) {
        adapter.setItems(data.getResultList());
        loadResult.setState(4);
    }

}
