package com.zalritix.videoplus.client.core.view.watchlist.ui;

import com.zalritix.videoplus.client.core.bean.watchlist.WatchListRecommendBean;
import com.zalritix.videoplus.client.core.presenter.watchlist.WatchListRecommendCallback;
import com.zalritix.videoplus.client.core.presenter.watchlist.WatchListRecommendPresenter;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.retrofit.WatchListApi;
import com.zalritix.videoplus.client.core.watchlist.WatchListRecommendContract;
import com.zalritix.videoplus.client.sjyl.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The watch list's 猜你喜欢 page: programmes picked for the user's interests.
 */
public class WatchListRecommendFragment extends WatchListPageFragment
        implements WatchListRecommendContract.WatchListRecommendView {
    private WatchListRecommendPresenter presenter;

    @Override
    int createPresenter() {
        presenter = new WatchListRecommendPresenter(this);
        return R.string.watch_recommend;
    }

    @Override
    void load() {
        loadResult.setState(0);
        subscription = RetrofitClient.getInstance().getWatchListApi().getGuessList(WatchListTodayFragment.params())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter.service.new GuessListSubscriber(WatchListApi.ML.getGuessList,
                        new WatchListRecommendCallback(presenter)));
    }

    @Override
    public void onRecommendLoaded(WatchListRecommendBean data) {
        adapter.setItems(data.getResultList());
        loadResult.setState(4);
    }

}
