package com.zalritix.videoplus.client.utils.download;

import android.os.Handler;
import android.os.Looper;

import com.zalritix.videoplus.client.utils.ActionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one URL to a file on a worker thread and reports on the main thread: the saved path
 * through onResult, or onDone when the download failed (a bad address, a folder that can't be
 * made, an error answer; the partial file is removed).
 */
public final class FileDownloader {
    private final String dir;
    private final String name;
    private final String url;

    public FileDownloader(String dir, String name, String url) {
        this.dir = dir;
        this.name = name;
        this.url = url;
    }

    public void download(final ActionUtils.ActionListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                boolean written = false;
                File folder = new File(dir);
                File file = new File(folder, name);
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!folder.isDirectory() && !folder.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    if (response.isSuccessful()) {
                        written = true;
                        try (InputStream in = response.body().byteStream();
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        saved = true;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                if (written && !saved) {
                    file.delete();
                }
                final boolean success = saved;
                final String path = file.getPath();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onResult(path);
                        } else {
                            listener.onDone();
                        }
                    }
                });
            }
        }).start();
    }
}
