package com.zalritix.videoplus.client.core.vod;

import com.zalritix.videoplus.client.core.bean.vod.VodBean;

import java.util.List;

/**
 * 媒资页面
 */
public final class VodListContract {

    /**
     * There is no onFinish. Only start, success and error are defined.
     */
    public interface CategoryView{
        void onStart();
        void onSuccess(List<VodBean> list);
        void onError(String msg);
    }
}
