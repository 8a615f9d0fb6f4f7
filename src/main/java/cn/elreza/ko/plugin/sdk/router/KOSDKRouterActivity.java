package cn.elreza.ko.plugin.sdk.router;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import cn.elreza.ko.plugin.sdk.callback.InstallCallback;
import cn.elreza.ko.plugin.sdk.bridge.LocalModeConfig;
import cn.elreza.ko.plugin.sdk.bridge.PluginTool;
import cn.elreza.ko.plugin.sdk.bridge.PluginsManager;
import cn.elreza.ko.plugin.sdk.customview.LoadingDialog;
import cn.elreza.ko.plugin.sdk.model.PluginInfo;
import cn.elreza.ko.plugin.sdk.mvp.KoPluginDetailActivity;
import cn.elreza.ko.plugin.sdk.mvp.PluginPresenter;
import cn.elreza.ko.plugin.sdk.utils.ArenaUrls;

import com.vsp.framework.helper.utils.VLog;

/**
 * This is a transparent activity.
 */
public class KOSDKRouterActivity extends Activity {

    private static final String TAG = KOSDKRouterActivity.class.getName();
    private LoadingDialog loadingDialog;

    private void registerReceiverForPluginCreate(BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("_VA_protected_action_plugin_create");
        this.registerReceiver(receiver, intentFilter);
    }

    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            VLog.d(TAG, "onReceive ");
            finishRouter();
        }
    };

    private void startInstallFlow() {
        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo.index = 1;
        pluginInfo.title = "";
        pluginInfo.imageUrl = "";
        ArenaUrls.startArenaDownload(KOSDKRouterActivity.this, ArenaUrls.getLeastArenaUrl(this), ArenaUrls.getPluginDir(this),
                ArenaUrls.getPluginApkFileName(this), new InstallCallback(KOSDKRouterActivity.this, pluginInfo));
    }

    private void showLoadingDialog() {
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.show();
        loadingDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishRouter();
            }
        });
    }

    private void finishRouter() {
        finish();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        loadingDialog = null;
    }

    private void unregisterResultReceiver() {
        if (null != resultReceiver) {
            unregisterReceiver(resultReceiver);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiverForPluginCreate(resultReceiver);
        PluginTool pluginUtil = PluginTool.getInstance();
        String arenaPkgName = pluginUtil.getArenaPackageName(KOSDKRouterActivity.this);
        if (!PluginsManager.getInstance().isPluginInstalled(arenaPkgName)) {
            KoPluginDetailActivity.startKoPluginDetailActivity(this);
            finishRouter();
        } else {
            showLoadingDialog();
            if (LocalModeConfig.isLocalMode()) {
                Toast.makeText(this, "进入本地模式", Toast.LENGTH_LONG).show();
                PluginsManager.getInstance().startPlugin(this, arenaPkgName, PluginPresenter.launchBundle);
                finishRouter();
            } else {
                startInstallFlow();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterResultReceiver();
        dismissLoadingDialog();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        finishRouter();
    }

}
