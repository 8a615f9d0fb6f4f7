/*
 * Downloads files on a thread pool with resume support and reports each outcome to one listener
 * through a Handler. dispatch with code 1 wraps a DownloadInfo in a worker, records it in the task
 * list and queues it, unless a queued worker already holds an equal info. The worker checks the
 * network, resumes a partial .temp file with an HTTP Range request, and posts start, progress,
 * success, already-present or fail messages. MessageCallback drops finished tasks from the list
 * and forwards each message to the listener. setContext must be called before any task runs.
 */
package cn.elreza.ko.plugin.sdk.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DownloadManager instance;
    private Context context;
    private DownloadListener listener;
    /**
     * Holds workers from dispatch until their success, fail or already message is handled; removal
     * there is what lets the same url be dispatched again.
     */
    private List<DownloadWorker> tasks = new ArrayList<DownloadWorker>();
    /**
     * Built with the manager, so it posts to the looper of the thread that first calls
     * getInstance, and all listener callbacks run on that thread.
     */
    private Handler handler = new Handler(new MessageCallback());
    /**
     * With no core threads, execute queues the task and starts a thread only when none is running,
     * so downloads run one after another until 2000 are waiting. Past that, up to 10 threads run,
     * and past both limits execute throws RejectedExecutionException. Idle threads exit after 120
     * seconds.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 10, 120, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(2000),
            new NamedThreadFactory());

    private DownloadManager() {

    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Only code 1 is handled and any other value does nothing. A second info with the same
     * non-empty url as a queued one is dropped.
     */
    public void dispatch(int what, DownloadInfo info) {
        switch (what) {
            case 1:
                if (findTask(info) == null) {
                    new StringBuilder("add task=").append(info.url);
                    DownloadWorker worker = new DownloadWorker(info);
                    tasks.add(worker);
                    executor.execute(worker);
                }
                break;
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Linear search using DownloadInfo.equals. Returns null when nothing matches, and
     * tasks.remove(null) in the callback then leaves the list unchanged.
     */
    private DownloadWorker findTask(DownloadInfo info) {
        for (DownloadWorker worker : tasks) {
            if (info.equals(worker.info)) {
                return worker;
            }
        }
        return null;
    }

    /**
     * The worker thread writes progress, status, errorCode and message, and the listener reads
     * them on the handler's thread.
     */
    public static class DownloadInfo {
        public String url;
        public String fileName;
        public String directory;
        public float progress;
        public int status;
        public int errorCode;
        public String message = "Success";

        /**
         * Equal when this info's url is non-empty and matches the other's url. With an empty or
         * null url it falls back to identity.
         */
        @Override
        public boolean equals(Object o) {
            if (o != null && (o instanceof DownloadInfo)) {
                DownloadInfo info = (DownloadInfo) o;
                if (!TextUtils.isEmpty(this.url)) {
                    return this.url.equals(info.url);
                }
            }
            return super.equals(o);
        }
    }

    /**
     * onStart gets no info. Success and already-present outcomes both arrive through onProgress
     * and differ only in progress and status.
     */
    public interface DownloadListener {

        public void onStart();

        public void onProgress(DownloadInfo info);

        public void onFail(DownloadInfo info);

    }

    private class DownloadWorker implements Runnable {

        private DownloadInfo info;

        public DownloadWorker(DownloadInfo info) {
            this.info = info;
        }

        /**
         * Checked after each read in the copy loop. When true the loop stops and no final message
         * is posted.
         */
        public boolean cancelled = false;

        /**
         * Appends '&ts=' and the current time so each request url differs. Sets 10 second connect
         * and read timeouts and the given Range header. The connection is not opened here.
         */
        private HttpURLConnection openConnection2(String urlStr, String range) throws IOException {
            String urlStr1 = urlStr + "&ts=" + System.currentTimeMillis();
            URL url = new URL(urlStr1);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Range", range);
            return connection;
        }

        public void run() {
            // context must already be set through setContext, otherwise this line throws
            // NullPointerException.
            if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                info.progress = -4;
                info.status = 1;
                info.errorCode = -5;
                info.message = "Unable to access the network!";
                if (handler != null) {
                    handler.removeMessages(MSG_DOWNLOAD_FAIL, info);
                    handler.obtainMessage(MSG_DOWNLOAD_FAIL, info).sendToTarget();
                }
                return;
            }
            info.progress = 0;
            info.status = 1;
            if (handler != null) {
                // Removing any undelivered message of the same kind for this info first means the
                // handler sees only the latest state.
                handler.removeMessages(MSG_DOWNLOAD_PROGRESS, info);
                handler.obtainMessage(MSG_DOWNLOAD_PROGRESS, info).sendToTarget();
            }

            RandomAccessFile out = null;
            InputStream in = null;
            HttpURLConnection connection = null;
            File saveFile = null;

            try {
                File dir = new File(info.directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Data goes into fileName.temp and is renamed to fileName once complete. The temp
                // file's current length is the resume offset.
                saveFile = new File(dir, info.fileName+".temp");

                long downloadedSize = saveFile.length();
                long totalBytes = 0;
                // For example, 3000 bytes already in the temp file give "bytes=3000-", which asks
                // for everything from byte 3000 on.
                String range = "bytes=" + downloadedSize + "-";
                connection = openConnection2(info.url, range);
                // getContentLength opens the connection and returns -1 when the length is unknown.
                // When the server honours the range, it is the size of the remaining part rather
                // than the whole file.
                long fileSizeTemp = connection.getContentLength();

                SharedPreferences sp = context.getSharedPreferences("kopluginsdk", Context.MODE_MULTI_PROCESS);
                // The size seen on the previous attempt, kept under one key shared by all
                // downloads.
                long fileSize = sp.getLong("key_arena_file_size", 0L);

                new StringBuilder("url  ").append(connection.getURL());

                // Skip the download when the finished file already matches the remembered size
                if ((fileSize==fileSizeTemp) && new File(info.directory + "/" + info.fileName).exists()) {
                    File plugin= new File(info.directory + "/" + info.fileName);
                    if (plugin.length()==fileSizeTemp) {
                        if (handler != null) {
                            handler.removeMessages(MSG_DOWNLOAD_ALREADY, info);
                            handler.obtainMessage(MSG_DOWNLOAD_ALREADY, info).sendToTarget();
                        }
                        return;
                    }
                }

                // Stored before any data arrives, so the next run compares against this response's
                // length.
                SharedPreferences.Editor editor = sp.edit();
                editor.putLong("key_arena_file_size", fileSizeTemp);
                editor.commit();

                File file = new File(dir, info.fileName);
                // A non-positive length reports an existing finished file as success with progress
                // 150. Otherwise the url is reported as invalid.
                if (fileSizeTemp <= 0) {
                    if (file.exists()) {
                        info.progress = 150;
                        info.status = 2;
                        if (handler != null) {
                            handler.removeMessages(MSG_DOWNLOAD_SUCCESS, info);
                            handler.obtainMessage(MSG_DOWNLOAD_SUCCESS, info).sendToTarget();
                        }
                    } else {
                        info.progress = -1;
                        info.status = 1;
                        info.errorCode = -1;
                        info.message = "Invalid Url!";
                        if (handler != null) {
                            handler.removeMessages(MSG_DOWNLOAD_FAIL, info);
                            handler.obtainMessage(MSG_DOWNLOAD_FAIL, info).sendToTarget();
                        }
                    }
                    return;
                } else if (file.exists() && file.length() == fileSizeTemp) {
                    info.progress = 100;
                    info.status = 2;
                    if (handler != null) {
                        handler.removeMessages(MSG_DOWNLOAD_SUCCESS, info);
                        handler.obtainMessage(MSG_DOWNLOAD_SUCCESS, info).sendToTarget();
                    }
                    return;
                }

                // Bytes remaining plus bytes already saved, for example 7000 + 3000 = 10000. It is
                // used for percentages and the final size check.
                totalBytes = fileSizeTemp + downloadedSize;
                out = new RandomAccessFile(saveFile, "rw");
                out.seek(downloadedSize);

                int responseCode = connection.getResponseCode();
                // A 302 that reaches this point is followed once by reopening the Location url
                // with the same Range header.
                if (responseCode == 302) {
                    String movedUrlStr = connection.getHeaderField("Location");
                    connection.disconnect();
                    connection = openConnection2(movedUrlStr, range);
                    responseCode = connection.getResponseCode();
                }
                // Any status other than 200 or 206 fails with errorCode -4 and puts the status in
                // the message.
                if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
                    info.progress = -4;
                    info.status = 1;
                    info.errorCode = -4;
                    info.message = "responseCode is " + responseCode;
                    if (handler != null) {
                        handler.removeMessages(MSG_DOWNLOAD_FAIL, info);
                        handler.obtainMessage(MSG_DOWNLOAD_FAIL, info).sendToTarget();
                    }
                    return;
                }
                // A 200 answer to a range request carries the whole file. The temp file is
                // therefore truncated and counting restarts, so totalBytes becomes 10000 instead
                // of 10000 + 3000.
                if (responseCode == HttpURLConnection.HTTP_OK && downloadedSize > 0) {
                    out.setLength(0);
                    out.seek(0);
                    downloadedSize = 0;
                    totalBytes = fileSizeTemp;
                }
                if (handler != null) {
                    handler.removeMessages(MSG_DOWNLOAD_START);
                    handler.obtainMessage(MSG_DOWNLOAD_START).sendToTarget();
                }

                in = connection.getInputStream();
                in = new BufferedInputStream(in);
                byte[] buff = new byte[8 * 1024];
                int len = 0;
                long lastNotifyTime = 0;

                // Copies until end of stream or cancellation, posting progress at most once every
                // 500 ms.
                while ((len = in.read(buff)) != -1 && !cancelled) {
                    out.write(buff, 0, len);
                    downloadedSize += len;
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastNotifyTime > 500) {
                        // Percentage of the whole file, for example 5000 of 10000 bytes gives
                        // 50.0. The 100.0f factor keeps the math in floating point.
                        info.progress = 100.0f * downloadedSize / totalBytes;
                        info.status = 1;
                        if (handler != null) {
                            handler.removeMessages(MSG_DOWNLOAD_PROGRESS, info);
                            handler.obtainMessage(MSG_DOWNLOAD_PROGRESS, info).sendToTarget();
                        }
                        lastNotifyTime = currentTime;
                    }
                }
                if (!cancelled) {
                    // Completion is judged by the temp file's length on disk matching totalBytes,
                    // and only then is it renamed to fileName.
                    if (saveFile.length() == totalBytes) {
                        info.progress = 100;
                        info.status = 2;
                        saveFile.renameTo(new File(dir, info.fileName));
                        if (handler != null) {
                            handler.removeMessages(MSG_DOWNLOAD_SUCCESS, info);
                            handler.obtainMessage(MSG_DOWNLOAD_SUCCESS, info).sendToTarget();
                        }
                    } else {
                        // A size mismatch sets progress -2 and is posted with the success message
                        // kind, so it reaches the listener through onProgress. The partial file is
                        // then deleted, so the next attempt starts from zero.
                        info.progress = -2;
                        info.status = 1;
                        if (handler != null) {
                            handler.removeMessages(MSG_DOWNLOAD_SUCCESS, info);
                            handler.obtainMessage(MSG_DOWNLOAD_SUCCESS, info).sendToTarget();
                        }
                        if (saveFile.exists()) {
                            saveFile.delete();
                        }
                    }
                }

            } catch (MalformedURLException e) {
                // Caught before IOException because it is a subclass of it.
                e.printStackTrace();
                info.progress = -3;
                info.status = 1;
                info.errorCode = -3;
                info.message = "MalformedURLException!";
                if (handler != null) {
                    handler.removeMessages(MSG_DOWNLOAD_FAIL, info);
                    handler.obtainMessage(MSG_DOWNLOAD_FAIL, info).sendToTarget();
                }
                // Partial data is discarded on error, so a later run will not resume from it.
                if (saveFile != null && saveFile.exists()) {
                    saveFile.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
                info.progress = -4;
                info.status = 1;
                info.errorCode = -4;
                info.message = "IOException";
                if (handler != null) {
                    handler.removeMessages(MSG_DOWNLOAD_FAIL, info);
                    handler.obtainMessage(MSG_DOWNLOAD_FAIL, info).sendToTarget();
                }
                if (saveFile != null && saveFile.exists()) {
                    saveFile.delete();
                }
            } finally {
                // The finally block runs after the early returns inside try as well, so the file,
                // stream and connection are released on every exit.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }


    /**
     * Message kinds passed from workers to MessageCallback. They are separate from the code given
     * to dispatch.
     */
    private static final int MSG_DOWNLOAD_SUCCESS = 1;
    private static final int MSG_DOWNLOAD_PROGRESS = 2;
    private static final int MSG_DOWNLOAD_FAIL = 3;
    private static final int MSG_DOWNLOAD_ALREADY = 4;
    private static final int MSG_DOWNLOAD_START = 5;

    class MessageCallback implements Handler.Callback {

        /**
         * START carries no info, so info is null for it and is not touched in that branch.
         */
        public boolean handleMessage(Message msg) {
            DownloadInfo info = (DownloadInfo) msg.obj;
            switch (msg.what) {
                case MSG_DOWNLOAD_PROGRESS:
                    new StringBuilder("MSG_DOWNLOAD_PROGRESS").append(info.url);
                    if (listener != null) {
                        listener.onProgress(info);
                    }
                    break;
                case MSG_DOWNLOAD_SUCCESS:
                    new StringBuilder("MSG_DOWNLOAD_SUCCESS").append(info.url);
                    // Removing the task lets a later dispatch of the same url start a new worker.
                    tasks.remove(findTask(info));
                    if (listener != null) {
                        listener.onProgress(info);
                    }
                    break;
                case MSG_DOWNLOAD_FAIL:
                    new StringBuilder("MSG_DOWNLOAD_FAIL ").append(info.url);
                    tasks.remove(findTask(info));
                    if (listener != null) {
                        listener.onFail(info);
                    }
                    break;
                case MSG_DOWNLOAD_ALREADY:
                    tasks.remove(findTask(info));
                    if (listener != null) {
                        // progress is overwritten with 150 only when a listener is set, and the
                        // task is removed either way.
                        info.progress = 150;
                        listener.onProgress(info);
                    }
                    break;
                case MSG_DOWNLOAD_START:
                    if (listener != null) {
                        listener.onStart();
                    }
                    break;
            }
            // Returning true marks every message as handled, so the Handler does no further
            // handling.
            return true;
        }
    }

    /**
     * Each pool thread gets the same name, Download-Thread.
     */
    public class NamedThreadFactory implements ThreadFactory {

        public Thread newThread(Runnable r) {
            return new Thread(r, "Download-Thread");
        }
    }

}
