package cn.elreza.ko.plugin.sdk.callback;

import android.app.Activity;
import android.widget.Toast;

import cn.elreza.ko.plugin.sdk.R;
import cn.elreza.ko.plugin.sdk.bridge.PluginTool;
import cn.elreza.ko.plugin.sdk.bridge.PluginsManager;
import cn.elreza.ko.plugin.sdk.download.DownloadManager;
import cn.elreza.ko.plugin.sdk.model.PluginInfo;
import cn.elreza.ko.plugin.sdk.mvp.PluginPresenter;
import cn.elreza.ko.plugin.sdk.utils.ArenaUrls;

/**
 * The router's download of an installed arena: once the APK is complete it is installed again
 * and started; a failure closes the router with its toast.
 */
public class InstallCallback implements DownloadManager.DownloadListener {
    private final Activity activity;
    private final PluginInfo pluginInfo;

    public InstallCallback(Activity activity, PluginInfo pluginInfo) {
        this.activity = activity;
        this.pluginInfo = pluginInfo;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(DownloadManager.DownloadInfo info) {
        if (info.progress != 100 && info.progress != 150) {
            return;
        }
        PluginsManager.getInstance().install(ArenaUrls.getPluginApkPath(activity), new PluginsManager.InstallResultListener() {
            @Override
            public void OnSuccess() {
                PluginsManager.getInstance().startPlugin(activity,
                        PluginTool.getInstance().getArenaPackageName(activity), PluginPresenter.launchBundle);
            }

            @Override
            public void OnFail(String error) {
                Toast.makeText(activity, R.string.ko_install_fail, Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
    }

    @Override
    public void onFail(DownloadManager.DownloadInfo info) {
        Toast.makeText(activity, R.string.ko_download_fail, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
