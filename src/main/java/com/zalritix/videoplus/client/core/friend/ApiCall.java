package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.retrofit.ILiveApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holder of the user-centre calls; execute is the boot's startup call.
 */
public final class ApiCall {

    /**
     * Takes the server clock: ServerTimeSubscriber stores its offset, then the callback hears the
     * outcome.
     */
    public void execute(final ResultCallback callback) {
        RetrofitClient.getInstance().getLiveApi().getTimeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        callback.onSuccess(null);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        callback.onError(e.toString());
                    }
                })
                .subscribe(new ServerTimeSubscriber(ILiveApi.LIVE.getTimeData));
    }
}
