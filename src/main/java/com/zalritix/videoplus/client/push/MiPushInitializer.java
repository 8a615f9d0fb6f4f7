/*
 * Registers with the Xiaomi push service, but only when a stored preference flag permits it and
 * the caller is running in the app's main process.
 */
package com.zalritix.videoplus.client.push;

import android.app.ActivityManager;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.utils.SpUtils;

import java.util.Iterator;
import java.util.List;

public final class MiPushInitializer {
    public static void registerPushIfMainProcess() {
        // The int stored under mipushAuth must read 0, which is also the fallback passed in. Any
        // other value skips registration entirely.
        if ("".equals("") && SpUtils.getInstance().getInt2(App.context, "mipushAuth", 0) == 0) {
            boolean isMainProcess = false;
            ActivityManager am = (ActivityManager) App.getInstance().getSystemService(android.content.Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            String mainProcessName = App.getInstance().getPackageName();
            int myPid = android.os.Process.myPid();
            Iterator<ActivityManager.RunningAppProcessInfo> it = processInfos.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = it.next();
                // The main process is the entry whose name equals the package name. Matching the
                // pid as well picks this process's own entry, so a secondary process of the same
                // app never registers.
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    isMainProcess = true;
                    break;
                }
            }
            if (isMainProcess) {
                com.xiaomi.mipush.sdk.MiPushClient.registerPush(App.getInstance(), "", "");
            }
        }
    }
}
