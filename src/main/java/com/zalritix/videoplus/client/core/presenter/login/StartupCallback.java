/*
 * Fetches the boot ad once the startup call succeeds, sending the STBext ability string from
 * ServerUrls to the DMS API. AdResultMapper and AdRequestHandler work with the presenter's AdModel
 * and pass the reply to a local callback. That callback shows the ad, or calls showAd(null) on
 * error. A startup error goes to onBootNext instead.
 */
package com.zalritix.videoplus.client.core.presenter.login;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.home.AdBean;
import com.zalritix.videoplus.client.core.friend.AdModel;
import com.zalritix.videoplus.client.core.friend.AdRequestHandler;
import com.zalritix.videoplus.client.core.friend.AdResultMapper;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.retrofit.IDmsApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.utils.ServerUrls;

import java.util.HashMap;
import java.util.Map;

final class StartupCallback implements ResultCallback {

    final BootPresenter presenter;

    StartupCallback(BootPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        AdModel adModel = presenter.adLoader;
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public final void onSuccess(Object result) {
                JsonBaseResult data = (JsonBaseResult) result;
                // The wrapped data is cast to AdBean, and anything else throws ClassCastException
                // on the main thread.
                presenter.view.showAd((AdBean) data.getData());
            }

            @Override
            public final void onError(String error) {
                // A failed ad load still calls showAd, with null, so the boot reaches the view
                // either way.
                presenter.view.showAd(null);
            }

        };

        String abilityString = ServerUrls.getInstance().getUrl("STBext");
        Map<String, String> map = new HashMap<>();
        map.put("abilityString", abilityString);

        // subscribeOn comes before map here, but it sets the source's thread, so the mapper still
        // runs on the IO thread; results are delivered on the main thread.
        rx.Observable request = RetrofitClient.getInstance().getDmsApi().getBootAdData(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new AdResultMapper(adModel))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

        request.subscribe(new AdRequestHandler(adModel, IDmsApi.DMS.getBootAdData, resultCallback));

    }

    @Override
    public final void onError(String error) {
        presenter.view.onBootNext();
    }
}
