package com.zalritix.videoplus.client.utils.upload;

import android.util.Base64;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads a local file (a recorded voice, a picture or a video to share) to the upload server and
 * gives the address it is kept at.
 */
public final class AudioUploader {

    /** Uploads on the calling thread: the file's address, or null when the upload fails. */
    public static String upload(String path) {
        InputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            Map<String, String> params = new HashMap<>();
            params.put("fileName", file.getName());
            params.put("content", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            JsonBaseResult<String> result = RetrofitClient.getInstance().getUploadApi().uploadShareFile(params)
                    .toBlocking().first();
            return result.getCode() == 0 ? result.getData() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Uploads on the calling thread: the file's address, or null when the upload fails. */
    public static String getUploadUrl(String path) {
        return upload(path);
    }

    /** Uploads on an io thread; the callback hears the address, or the failure, on the main thread. */
    public static void upload(final String path, final ResultCallback callback) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return upload(path);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String url) {
                        if (url != null) {
                            callback.onSuccess(url);
                        } else {
                            callback.onError("upload failed: " + path);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e.toString());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
