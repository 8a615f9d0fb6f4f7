/*
 * Turns the result of a program-list load into a call on the presenter's view. A non-empty
 * ProgramBean list goes to showProgramList, and a null or empty one is reported as a "data null"
 * error. On failure, network errors show the empty-program state and any other error shows its
 * text.
 */
package com.zalritix.videoplus.client.core.presenter.channel;

import com.zalritix.videoplus.client.core.bean.live.ProgramBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.util.List;

public final class ProgramListCallback implements ResultCallback {

    final ChannelPresenter presenter;

    public ProgramListCallback(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        // Generic element types are erased, so this cast checks only that data is a List; wrong
        // elements fail later, where the view reads them.
        List<ProgramBean> bean = (List<ProgramBean>) data;
        if (bean != null && bean.size() > 0) {
            presenter.view.showProgramList(bean);
        } else {
            presenter.view.showError("data null");
        }
    }

    @Override
    public final void onError(String e) {
        new StringBuilder("getProgramList e:").append(e.toString());
        if (NetworkUtils.isNetworkError(e)) {
            presenter.view.showProgramEmpty();
        } else {
            presenter.view.showError(e);
        }
    }
}
