package com.zalritix.videoplus.client.core.presenter.hot;

import com.zalritix.videoplus.client.core.bean.home.HotBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

/**
 * Hands a page of hot videos to the screen. Only an empty first page is "empty"; an empty later
 * page is shown as a page with nothing to add, which stops the load-more spinner.
 */
public final class HotListCallback implements ResultCallback<HotBean> {
    final HotPresenter presenter;

    public HotListCallback(HotPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HotBean data) {
        if (data.getList().isEmpty() && data.getPageNum() == 0) {
            presenter.view.showEmpty();
        } else {
            presenter.view.showList(data.getList());
        }
    }

    @Override
    public void onError(String error) {
        presenter.view.showError();
    }
}
