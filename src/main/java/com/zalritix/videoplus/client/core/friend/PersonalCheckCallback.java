package com.zalritix.videoplus.client.core.friend;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the personal check's answer (code, isHave, message) to its callback on the main thread, as
 * Retrofit does on a device; an HTTP error or a transport failure reaches it as an error.
 */
public final class PersonalCheckCallback implements Callback<Map<String, String>> {
    final ApiRequestHandler2 handler;
    final ResultCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PersonalCheckCallback(ApiRequestHandler2 handler, ResultCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<Map<String, String>> call, final Response<Map<String, String>> response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("HTTP " + response.code());
                }
            }
        });
    }

    @Override
    public void onFailure(Call<Map<String, String>> call, final Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(t.toString());
            }
        });
    }
}
