package cn.elreza.ko.plugin.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class ProcessKiller{

	private static final String TAG = ProcessKiller.class.getName();

	/** 
	 * 遍历process ， 删除掉 pkg相关进程
	 * @param tasker
	 * @param pkg
	 */
	public static void killProcessesNamed(Context tasker, String pkg){
			ActivityManager am = (ActivityManager) tasker.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> procesInfoList = am.getRunningAppProcesses();
			for(ActivityManager.RunningAppProcessInfo procesInfo : procesInfoList){
				if(procesInfo.processName.equals(pkg)){
					Log.e(TAG, "killProcess processName: " + procesInfo.processName +" kill process :pid: "+procesInfo.pid);
					android.os.Process.killProcess(procesInfo.pid);
				}
			}
	}
}
