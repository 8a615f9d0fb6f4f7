package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.bean.person.FriendBehaviorResult;
import com.zalritix.videoplus.client.core.bean.person.HistoryBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendHistoryPresenter$1 implements ResultCallback {
    final FriendHistoryPresenter presenter;

    public FriendHistoryPresenter$1(final FriendHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object o) {
        final FriendBehaviorResult friendBehaviorResult = (FriendBehaviorResult) o;
        final Map<String, List<HistoryBean.DataBean>> map = new HashMap<>();
        final List<HistoryBean.DataBean> list = new ArrayList<>();
        final List<HistoryBean.DataBean> list2 = new ArrayList<>();
        // keep at most the first three entries of each list
        if (((HistoryBean) friendBehaviorResult.getHistory()).getData().size() > 3) {
            for (int i = 0; i < 3; ++i) {
                list.add(((HistoryBean) friendBehaviorResult.getHistory()).getData().get(i));
            }
        } else {
            list.addAll(((HistoryBean) friendBehaviorResult.getHistory()).getData());
        }
        // The same rule applies to collections. Three or fewer entries, including none, are copied
        // whole.
        if (!((HistoryBean) friendBehaviorResult.getCollection()).getData().isEmpty() && ((HistoryBean) friendBehaviorResult.getCollection()).getData().size() > 3) {
            for (int j = 0; j < 3; ++j) {
                list2.add(((HistoryBean) friendBehaviorResult.getCollection()).getData().get(j));
            }
        } else {
            list2.addAll(((HistoryBean) friendBehaviorResult.getCollection()).getData());
        }
        // The view always receives both keys, even when a list is empty.
        map.put("history", list);
        map.put("collection", list2);
        this.presenter.view.onHistoryLoaded(map);
    }

    @Override
    public final void onError(final String s) {
        this.presenter.view.showToast(s);
    }
}
