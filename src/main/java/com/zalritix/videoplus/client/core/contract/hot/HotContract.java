package com.zalritix.videoplus.client.core.contract.hot;

import com.zalritix.videoplus.client.core.bean.home.HotBean;

import java.util.List;

/**
 * The hot list screen as its presenter sees it.
 */
public interface HotContract {

    interface View {
        void showList(List<HotBean.ListBean> list);

        void showError();

        void showEmpty();
    }
}
