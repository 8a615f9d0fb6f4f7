// Stand-in for the plug-in container (VirtualApp under the package com.vsp.framework, not served),
// a host program that runs plug-in APKs. It records the APKs installed in it, by the package each
// names, and starting one sends the broadcast a started plug-in sends when it is created. A
// stand-in APK names its package on its first line, "package=<name>".
package com.vsp.framework.client.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vsp.framework.client.env.SpecialComponentList;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VirtualCore {
    private static final VirtualCore INSTANCE = new VirtualCore();
    private Context context;
    /** Installed package name to its APK's path. */
    public final Map<String, String> installed = new ConcurrentHashMap<>();
    /** The packages started, in order. */
    public final List<String> launched = new CopyOnWriteArrayList<>();

    public static VirtualCore get() {
        return INSTANCE;
    }

    public void startup(Context context) {
        this.context = context.getApplicationContext();
    }

    public static final class InstallResult {
        public boolean isSuccess;
        public String packageName;
        public String error;
    }

    public InstallResult installPackage(String apkPath, int flags) {
        InstallResult result = new InstallResult();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(apkPath), StandardCharsets.ISO_8859_1))) {
            String first = in.readLine();
            if (first == null || !first.startsWith("package=")) {
                result.error = "not an APK: " + apkPath;
                return result;
            }
            result.packageName = first.substring("package=".length()).trim();
            installed.put(result.packageName, apkPath);
            result.isSuccess = true;
        } catch (IOException e) {
            result.error = e.toString();
        }
        return result;
    }

    public boolean isAppInstalled(String packageName) {
        return installed.containsKey(packageName);
    }

    public boolean uninstallPackage(String packageName) {
        return installed.remove(packageName) != null;
    }

    /** Starts an installed package; once it runs, its creation is broadcast (protected). */
    public boolean launchApp(String packageName, Bundle extras) {
        if (!installed.containsKey(packageName)) {
            return false;
        }
        launched.add(packageName);
        context.sendBroadcast(new Intent(SpecialComponentList.protectAction("action_plugin_create")));
        return true;
    }
}
