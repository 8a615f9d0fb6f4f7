/*
 * Requests share data for the share view through Retrofit and RxJava and reports the outcome
 * through an inline callback. The callback uses the same "000" rule as ShareCallback. The request
 * is subscribed on the io scheduler, and results reach the observer on the Android main thread.
 */
package com.zalritix.videoplus.client.core.playback;

import android.content.Context;

import com.zalritix.videoplus.client.core.bean.play.ShareBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.model.share.ShareModel;
import com.zalritix.videoplus.client.core.retrofit.IShareApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SharePresenter extends com.zalritix.videoplus.client.core.contract.playback.SharePresenter {

    ShareView view;
    public ShareModel loader;
    private Context context;
    public SharePresenter(ShareView view, Context context) {
        this.view = view;
        this.loader = new ShareModel();
        this.context = context;
    }

    /**
     * The map is passed unchanged as the request parameters. The observer is given this
     * presenter's ShareModel, the getShare constant from IShareApi.US and the callback, and it
     * decides when the callback runs.
     */
    public final void requestShare(Map<String, String> map) {
        ResultCallback<ShareBean> callback = new ResultCallback<ShareBean>() {
            @Override
            public final void onSuccess(ShareBean result) {
                if ("000".equals(result.getResultCode())) {
                    view.onShareInfo(result);
                } else {
                    view.onShareFailed();
                }
            }

            @Override
            public final void onError(String response) {
                view.onShareFailed();
            }
        };
        // request the share data and hand the result to the callback
        Observable<ShareBean> observable = RetrofitClient.getInstance().getShareApi().getShare(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new ShareModel.ShareLinkObserver(loader, IShareApi.US.getShare, callback));
    }

}
