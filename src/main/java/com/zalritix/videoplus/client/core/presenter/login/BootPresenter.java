/*
 * Drives app start-up. requestBims builds a device-description request and sends it to the BIMS
 * API on an IO thread, then handles the reply on the main thread. It hands on to StartupCallback,
 * which loads the boot ad. StartupCallback, BootDeviceCallback and RequestBimsCallback read the
 * package-visible view and adLoader fields, and that is how each step of the chain reaches the
 * screen.
 */
package com.zalritix.videoplus.client.core.presenter.login;

import android.app.Activity;
import android.text.TextUtils;

import com.zalritix.videoplus.client.core.bean.RequestBIMS;
import com.zalritix.videoplus.client.core.contract.login.BootContract.BootView;
import com.zalritix.videoplus.client.core.friend.bims.BimsLoader;
import com.zalritix.videoplus.client.core.friend.bims.BimsRequestHandler;
import com.zalritix.videoplus.client.core.friend.bims.BimsResultMapper;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.AdModel;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.retrofit.IBIMSApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.utils.DeviceUtils;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.SpUtils;

public final class BootPresenter {
    public BimsLoader bimsLoader;
    public ActionLoader userLoader;
    BootView view;
    AdModel adLoader;
    private ApiCall startupLoader;

    public BootPresenter(BootView view) {
        this.view = view;
        bimsLoader = new BimsLoader();
        userLoader = new ActionLoader();
        adLoader = new AdModel();
        startupLoader = new ApiCall();
    }

    public final void requestBims(Activity activity) {
        BimsLoader bimsLoader = this.bimsLoader;
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public final void onSuccess(Object data) {
                // A BIMS success goes straight on to the startup call, and its StartupCallback
                // then fetches the boot ad.
                startupLoader.execute(new StartupCallback(BootPresenter.this));
            }

            @Override
            public final void onError(String error) {
                ServerUrls.getInstance();
                // When BIMS fails, the boot continues only if ServerUrls already holds a BIMS_SEEN
                // URL; with an empty one, the view moves to onBootNext.
                if (TextUtils.isEmpty(ServerUrls.getUrl("BIMS_SEEN"))) {
                    view.onBootNext();
                } else {
                    startupLoader.execute(new StartupCallback(BootPresenter.this));
                }
            }
        };
        // zalritixId is "" when none is stored.
        String zalritixId = SpUtils.getInstance().getString2(activity, "zalritixId", "");
        RequestBIMS requestBIMS = new RequestBIMS();
        requestBIMS.setImei(DeviceUtils.getDeviceId(activity));
        requestBIMS.setImsi(DeviceUtils.getImsi(activity));
        requestBIMS.setDeviceCode("000000000000000");
        requestBIMS.setZalritixId(zalritixId);
        requestBIMS.setMac(DeviceUtils.getMacAddress(activity));
        requestBIMS.setPhoneNum("");
        requestBIMS.setVersion(DeviceUtils.getAppVersion());
        requestBIMS.setAppType("");
        requestBIMS.setChannelId("GWTPS619");

        // The mapper runs on the IO thread because map comes after subscribeOn; observeOn then
        // moves delivery to the main thread, so resultCallback may touch the view.
        rx.Observable request = RetrofitClient.getInstance().getBimsApi().getBims(requestBIMS)
                .map(new BimsResultMapper(bimsLoader))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

            // Nothing is sent until subscribe; the handler passes the outcome to resultCallback.
            request.subscribe(new BimsRequestHandler(bimsLoader, IBIMSApi.BIMS.getBims, resultCallback));
    }
}
