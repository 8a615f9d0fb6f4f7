package com.zalritix.videoplus.client.core.vod;

import com.zalritix.videoplus.client.core.bean.vod.VodBean;

import java.util.List;

/**
 * 媒资页面
 */
public final class VodListContract {

    /**
     * There is no onFinish. Only success, network error and other failure are defined.
     */
    public interface CategoryView{
        void onNetworkError();
        void onCategoriesLoaded(List<VodBean> list);
        void onLoadFailed(String msg);
    }
}
