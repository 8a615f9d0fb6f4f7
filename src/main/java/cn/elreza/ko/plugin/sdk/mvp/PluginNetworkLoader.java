package cn.elreza.ko.plugin.sdk.mvp;

import android.graphics.Bitmap;

import cn.elreza.a.a.a.h;
import cn.elreza.a.a.a.j;
import cn.elreza.a.a.a.k;
import cn.elreza.a.a.m;
import cn.elreza.a.a.n;
import cn.elreza.a.a.s;
import cn.elreza.ko.plugin.sdk.callback.DataCallback;
import cn.elreza.ko.plugin.sdk.utils.AppContext;
import cn.elreza.ko.plugin.sdk.utils.ArenaUrls;

public class PluginNetworkLoader {
    private static final String className = PluginNetworkLoader.class.getName();
    private m requestQueue;

    public void requestData(final DataCallback callback) {
        // requestQueue is created on the first requestData call and reused after that.
        if (requestQueue == null) {
            requestQueue = k.a(AppContext.getAppContext(), "volley/0");
        }

        j request = new j(ArenaUrls.getDetailImageUrl(AppContext.getAppContext(), 0)
                , new n.b<String>() {
            @Override
            public void a(String jsonString) {
                // The raw response string goes to the callback unparsed; errors go to onError.
                callback.onSuccess(jsonString);
            }
        }, new n.a_2() {
            @Override
            public void a(s error) {
                callback.onError(error);
            }
        }, (byte) 0);
        requestQueue.a(request);
    }

    public void loadImage(String url, n.b listener, n.a_2 errorListener) {

        h request = new h(url,listener,
                Bitmap.Config.RGB_565,errorListener);

        // Only requestData creates requestQueue, so loadImage must run after it.
        requestQueue.a(request);
    }
}
