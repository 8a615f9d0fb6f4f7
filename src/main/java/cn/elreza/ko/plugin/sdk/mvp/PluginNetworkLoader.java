/*
 * Fetches the detail background list as a raw string and loads single images, all through one
 * Volley queue shared by every loader. The queue is made lazily from AppContext, so the
 * application context must be set first. requestData must run on a loader before its loadImage,
 * because only requestData fills the instance's queue field.
 */
package cn.elreza.ko.plugin.sdk.mvp;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import cn.elreza.ko.plugin.sdk.net.DataCallback;
import cn.elreza.ko.plugin.sdk.utils.AppContext;
import cn.elreza.ko.plugin.sdk.utils.ArenaUrls;

public class PluginNetworkLoader {
    private static final String className = PluginNetworkLoader.class.getName();
    private RequestQueue requestQueue;
    private static RequestQueue sharedQueue;

    /**
     * Synchronized so that concurrent first calls create only one queue.
     */
    private static synchronized RequestQueue obtainQueue() {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(AppContext.getAppContext());
        }
        return sharedQueue;
    }

    public void requestData(final DataCallback callback) {
        // requestQueue is obtained on the first requestData call and reused after that; one queue is shared by all loaders.
        if (requestQueue == null) {
            requestQueue = obtainQueue();
        }

        StringRequest request = new StringRequest(ArenaUrls.getDetailImageUrl(AppContext.getAppContext(), 0)
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonString) {
                // The raw response string goes to the callback unparsed; errors go to onFailure.
                callback.onSuccess(jsonString);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(error);
            }
        });
        requestQueue.add(request);
    }

    public void loadImage(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {

        // A maximum width and height of 0 keep the decoded bitmap at full size. RGB_565 stores two
        // bytes per pixel with no alpha. Volley delivers the listener calls on the main thread.
        ImageRequest request = new ImageRequest(url,listener, 0, 0,
                Bitmap.Config.RGB_565,errorListener);

        requestQueue.add(request);
    }
}
