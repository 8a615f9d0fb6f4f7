/*
 * Drives a screen that fetches the arena plugin APK, installs it and starts it, while showing a
 * progress bar and a flipper of background pictures. The static launch sets up the application
 * context and the launch bundle, then opens the router activity. The host view calls attachView,
 * handleIntent, loadBackgrounds and loadPluginInfo on the instance. Download progress is scaled to
 * 0–80, and reaching completion triggers installPlugin plus a timer that creeps the bar upward. A
 * successful install starts the plugin with the saved bundle, and the plugin-create broadcast sets
 * 100 and finishes the view.
 */
package cn.elreza.ko.plugin.sdk.mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.android.volley.Response;
import cn.elreza.ko.plugin.sdk.R;
import cn.elreza.ko.plugin.sdk.gesture.GestureListenerAdapter;
import cn.elreza.ko.plugin.sdk.net.DataCallback;
import cn.elreza.ko.plugin.sdk.bridge.LocalModeConfig;
import cn.elreza.ko.plugin.sdk.bridge.PluginTool;
import cn.elreza.ko.plugin.sdk.bridge.PluginsManager;
import cn.elreza.ko.plugin.sdk.download.DownloadManager;
import cn.elreza.ko.plugin.sdk.router.KOSDKRouterActivity;
import cn.elreza.ko.plugin.sdk.utils.AppContext;
import cn.elreza.ko.plugin.sdk.utils.ArenaUrls;
import cn.elreza.ko.plugin.sdk.utils.BackgroundTasks;
import cn.elreza.ko.plugin.sdk.utils.ExternalStorageProbe;
import cn.elreza.ko.plugin.sdk.utils.FileUtils;
import cn.elreza.ko.plugin.sdk.utils.ProcessKiller;
import cn.elreza.ko.plugin.sdk.utils.RepeatingTimer;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter of the screen that downloads, installs and starts the arena plugin.
 */
public class PluginPresenter implements DetailContract.Presenter {

    private static final String TAG = PluginPresenter.class.getName();


    /**
     * Set by attachView and cleared by release; asynchronous callbacks check it for null so that
     * results arriving after release do nothing.
     */
    private DetailContract.View2 view;
    private GestureDetector gestureDetector;
    private PluginNetworkLoader imageLoader;
    /**
     * Ticks the listener passed to bindFlipper; it is created in attachView, so bindFlipper must
     * come after it, and it is stopped in release.
     */
    private RepeatingTimer downloader;

    private int entranceId;
    /**
     * Read in initPluginPaths; loadPluginInfo uses it to choose between the local-file UI and a
     * network download.
     */
    private boolean localModuleInstalled;
    private String arenaPackageName;
    private String pluginPath;
    private String pluginSavePath;
    private String downloadUrl;
    private String pluginSign;
    private String packageName;
    /**
     * Percentage shown by the view: the download fills 0–80, progressRunnable adds the rest up to
     * 98, and installReceiver sets 100.
     */
    private int progress;
    /**
     * Only set while a view is attached; the next touch-down clears it and restarts the download.
     */
    private boolean downloadFailed;

    /**
     * Static, so the bundle given to launch is still there when startPlugin2 hands it to the
     * plugin.
     */
    public static Bundle launchBundle;

    public PluginPresenter() {
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureListenerAdapter() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Any touch-down retries a failed download; returning true lets GestureDetector go on
            // to report the fling.
            retryDownload();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Horizontal swipe of more than 120 px, e.g. from x=400 to x=200 gives 200 > 120 and
            // shows the next picture; the reverse shows the previous one.
            if (e1.getX() - e2.getX() > 120) {
                view.showNext();
            }
            if (e1.getX() - e2.getX() < -120) {
                view.showPrevious();
            }
            return true;
        }
    };

    private DataCallback picsCallback = new DataCallback() {

        @Override
        public void onFailure(Exception error) {
            if (view != null) {
                view.setDefultBG();
            }
        }

        @Override
        public void onSuccess(Object response) {
            String body = (String) response;
            if (view != null) {
                JSONObject dataJson;
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Expects {"data":{"pics":[...]}}; a missing key throws JSONException and
                    // falls back to the default background.
                    dataJson = jsonObject.getJSONObject("data");
                    JSONArray picJsonArray = dataJson.getJSONArray("pics");
                    if (picJsonArray != null && picJsonArray.length() > 0) {
                        showBackgroundPics(picJsonArray);
                    } else {
                        view.setDefultBG();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.setDefultBG();
                }
            }
        }
    };


    private DownloadManager.DownloadListener downloadObserver = new DownloadManager.DownloadListener() {

        @Override
        public void onProgress(DownloadManager.DownloadInfo downloadInfo) {
            if (view != null) {
                float p = downloadInfo.progress;
                // a reported progress of 150 counts as complete
                if (p == 150) {
                    p = 100.F;
                }
                // Scales download percent into 0–80, e.g. p=100 (or 150) gives 80 and p=50 gives
                // 40.
                progress = (int) (p * 0.8f);
                if (p == 100) {
                    // Installs as soon as the download reports completion, and starts the timer
                    // that fills the remaining 20%.
                    installPlugin();
                    AppContext.postDelayed2(progressRunnable, 600);
                }
                updateProgress2();
            }

        }

        @Override
        public void onFail(DownloadManager.DownloadInfo downloadInfo) {
            if (view != null) {
                view.showToast(R.string.ko_download_fail);
                // Remembered so that the next touch can retry through retryDownload.
                downloadFailed = true;
            }
        }

        @Override
        public void onStart() {
        }
    };


    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 80 this steps 83, 86, … 98 every 1300 ms, then stops reposting and
            // leaves the bar at 98 until the broadcast sets 100.
            if (progress <= 97) {
                progress += 3;
                AppContext.postDelayed2(this, 1300);
            }
            updateProgress2();
        }
    };

    private PluginsManager.InstallResultListener installListener = new PluginsManager.InstallResultListener() {
        @Override
        public void OnSuccess() {
            if (view != null) {
                startPlugin2();
            }
        }

        @Override
        public void OnFail(String error) {
            if (view != null) {
                onInstallFailed(error);
            }
        }

    };

    private BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fired once the plugin has been created, which completes the bar and closes this
            // screen.
            progress = 100;
            updateProgress2();
            view.finish();
        }
    };

    private static void registerInstallReceiver(BroadcastReceiver plugInInstallBR) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("_VA_protected_action_plugin_create");
        // Registered on the application context, so release must unregister it there.
        AppContext.getAppContext().registerReceiver(plugInInstallBR, intentFilter);
    }

    private static void startRouterActivity(Context context) {
        Intent intent = new Intent();
        // Needed because the caller's context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, KOSDKRouterActivity.class);
        context.startActivity(intent);
    }

    public static void launch(Context context, String packageName, String msign, int entranceId, int type, Bundle bundle) {
        Log.e(TAG, "build time: " + context.getString(R.string.build_time) + " sdk version: 4.0.0");
        // Later code reads paths and services through AppContext, so this must happen before the
        // router activity opens.
        AppContext.setAppContext(context.getApplicationContext());
        setLaunchBundle(bundle);
        // When the external directory cannot be created, only a toast is shown and nothing else
        // starts.
        if (!ExternalStorageProbe.canCreateExternalDir()) {
            Toast.makeText(context, "不能读取手机内部存储", Toast.LENGTH_SHORT).show();
        } else {
            startRouterActivity(context);
        }
    }

    public static void setLaunchBundle(Bundle b) {
        launchBundle = b;
    }

    private void onInstallFailed(String error) {
        Log.e(TAG, "installPlugin result:" + error);
        view.showToast(R.string.ko_install_fail);
    }

    private void initPluginPaths() {
        localModuleInstalled = LocalModeConfig.isLocalMode();
        // Must run before uninstallOldPlugin, which needs arenaPackageName and packageName.
        arenaPackageName = PluginTool.getInstance().getArenaPackageName(AppContext.getAppContext());
        pluginPath = ArenaUrls.getPluginDir(AppContext.getAppContext());
        pluginSavePath = ArenaUrls.getPluginApkPath(AppContext.getAppContext());
        packageName = AppContext.getAppContext().getPackageName();

        pluginSign = ArenaUrls.getPluginApkFileName(AppContext.getAppContext());
    }

    private void installPlugin() {
        // Installation runs on a background task; its result comes back through installListener,
        // which then starts the plugin.
        BackgroundTasks.execute(new Runnable() {
            @Override
            public void run() {
                PluginsManager.getInstance().install(pluginSavePath, installListener);
            }
        });
    }
    private void updateProgress2() {
        if (view != null) {
            view.updateProgress(progress);
        }
    }

    private void uninstallOldPlugin() {
        clearPluginData();
        PluginsManager.getInstance().uninstall(arenaPackageName);
    }

    private void clearPluginData() {
        // For a host package "com.a" this kills "com.a:p0", and then every process named after the
        // arena package.
        String process0 = packageName + ":" + "p0";
        ProcessKiller.killProcessesNamed(AppContext.getAppContext(), process0);
        ProcessKiller.killProcessesNamed(AppContext.getAppContext(), arenaPackageName);
    }

    private void downloadArena() {
        ArenaUrls.startArenaDownload(AppContext.getAppContext(), downloadUrl, pluginPath, pluginSign, downloadObserver);
    }

    private void retryDownload() {
        if (downloadFailed) {
            // The flag is cleared before restarting, so repeated taps start only one retry until
            // the next failure.
            downloadFailed = false;
            downloadArena();
        }
    }

    @Override
    public void release() {
        // Nulled first so that any callback still in flight becomes a no-op.
        view = null;
        if (downloader != null) {
            downloader.stop();
        }
        if(installReceiver != null) {
            AppContext.getAppContext().unregisterReceiver(installReceiver);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        entranceId = intent.getIntExtra("entrance_id", -1);
        downloadUrl = intent.getStringExtra("download_url");
        if (TextUtils.isEmpty(downloadUrl)) {
            // Falls back to the stored latest arena URL when the intent carries none.
            downloadUrl = ArenaUrls.getLeastArenaUrl(AppContext.getAppContext());
        }
    }

    @Override
    public void attachView(DetailContract.View2 v) {
        view = v;
        v.showDialog();
        // The order matters: paths are filled in before the old plugin is removed, and the
        // receiver is registered before any install can finish.
        gestureDetector = new GestureDetector(gestureListener);

        imageLoader = new PluginNetworkLoader();
        downloader = new RepeatingTimer();
        initPluginPaths();
        uninstallOldPlugin();
        registerInstallReceiver(installReceiver);
    }

    @Override
    public void bindFlipper(RepeatingTimer.TickListener rollFlip) {
        downloader.setListener(rollFlip).start();
    }

    public void showBackgroundPics(JSONArray picJsonArray) {
        final int count = picJsonArray.length();
        view.CreateBGView(picJsonArray);
        for (int i = 0; i < count; i++) {
            try {
                String url = picJsonArray.get(i).toString();
                if(!url.startsWith("http")){
                    url = "http://"+url;
                }
                // Each callback carries its index, so pictures land in their own slot whatever
                // order they arrive in; a bad entry is caught without stopping the rest.
                imageLoader.loadImage(url, new BitmapCallback(i), null);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    private class BitmapCallback implements Response.Listener<Bitmap> {
        private final int position;

        public BitmapCallback(int position) {
            this.position = position;

        }

        @Override
        public void onResponse(final Bitmap bitmap) {
            if (view != null) {
                // Runs for every picture that arrives, so the loading dialog goes away on the
                // first one.
                hideLoading();
                view.setViewFilpperBGWithPositon(position, bitmap);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void loadBackgrounds() {
        imageLoader.requestData(picsCallback);
    }

    @Override
    public void loadPluginInfo() {
        // Local mode shows the local UI, whose action leads to startLocalPlugin; otherwise the
        // download starts at once using downloadUrl from handleIntent.
        if (localModuleInstalled) {
            view.setLocalModleUI();
        } else {
            downloadArena();
        }
    }

    @Override
    public void startLocalPlugin() {
        // Takes the first file in the plugin directory and shows an error toast if no such file
        // exists.
        File f = FileUtils.findFirstFileIn(ArenaUrls.getPluginDir(AppContext.getAppContext()));
        if (!FileUtils.fileExists(f)) {
            view.showToast(R.string.ko_local_file_err);
        } else {
            pluginSavePath = f.getAbsolutePath();
            // Replaces the package name with the one read from this APK, so the install and
            // startPlugin2 act on the local file's package.
            arenaPackageName = ArenaUrls.getPackageNameFromApk(AppContext.getAppContext(), pluginSavePath);
            installPlugin();
        }
    }

    @Override
    public void pause() {
    }

    public void startPlugin2() {
        BackgroundTasks.execute(new Runnable() {
            @Override
            public void run() {
                PluginsManager.getInstance().startPlugin(AppContext.getAppContext(), arenaPackageName, launchBundle);
            }
        });

    }

    public void hideLoading(){
        view.hideLoadingDialog();
    }

}
