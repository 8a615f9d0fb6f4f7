package cn.elreza.ko.plugin.sdk.bridge;

import android.content.Context;
import android.os.Bundle;

import cn.elreza.ko.plugin.sdk.utils.AppContext;

import com.vsp.framework.client.core.VirtualCore;

/**
 * The SDK's side of the plug-in container: installs, removes and starts plug-in APKs in it.
 */
public class PluginsManager {
    private static PluginsManager instance;

    public interface InstallResultListener {
        void OnSuccess();

        void OnFail(String error);
    }

    public static PluginsManager getInstance() {
        if (instance == null) {
            instance = new PluginsManager();
            VirtualCore.get().startup(AppContext.getAppContext());
        }
        return instance;
    }

    public void install(String apkPath, InstallResultListener listener) {
        VirtualCore.InstallResult result = VirtualCore.get().installPackage(apkPath, 0);
        if (result.isSuccess) {
            listener.OnSuccess();
        } else {
            listener.OnFail(result.error);
        }
    }

    public void uninstall(String packageName) {
        VirtualCore.get().uninstallPackage(packageName);
    }

    public boolean isPluginInstalled(String packageName) {
        return VirtualCore.get().isAppInstalled(packageName);
    }

    /** Starts the plug-in's launcher screen in the container, handing it the bundle. */
    public void startPlugin(Context context, String packageName, Bundle bundle) {
        VirtualCore.get().launchApp(packageName, bundle);
    }
}
