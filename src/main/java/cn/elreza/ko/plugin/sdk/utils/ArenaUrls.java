package cn.elreza.ko.plugin.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import cn.elreza.ko.plugin.sdk.bridge.LocalModeConfig;
import cn.elreza.ko.plugin.sdk.download.DownloadManager;

import com.zalritix.videoplus.client.utils.SpUtils;

import java.io.File;

/**
 * 接口获取URL，下载对应地址
 */
public class ArenaUrls {

	private static final String TAG = ArenaUrls.class.getSimpleName();

	public static String getServerBaseUrl(){

		// 存在标记文件时切换到预发布服务器
		File file =new File(Environment.getExternalStorageDirectory()+"/.vscfg/.cmsnspre");
		if(file.exists()){
			LocalModeConfig.isLocalMode = true;
		}else{
			LocalModeConfig.isLocalMode = false;
		}
		return  LocalModeConfig.isLocalMode
				? SpUtils.getInstance().getString2(AppContext.getAppContext(), "KO_ARENA_STAGING_SERVER", "http://staging.server.example")
				: SpUtils.getInstance().getString2(AppContext.getAppContext(), "KO_ARENA_SERVER", "http://server.example");

	}

	public static String getLeastArenaUrl(Context context) {
		StringBuilder sb = new StringBuilder(getServerBaseUrl()+"/koplugin/least_arena.do?");
		sb.append("channel=").append(getMetaDataString(context.getApplicationContext(),"KO_CHANNEL")).append("&");
		sb.append("version=").append("3.0.0");

		new StringBuilder("getPluginDownloadUrl: ").append(sb.toString());

		return sb.toString();
	}

	public static String getDetailImageUrl(Context context, int entrance){
		StringBuilder sb = new StringBuilder(getServerBaseUrl()+"/koplugin/getThirdLaunch.do?");
		sb.append("&").append("version=").append("3.0.0").append("&").append("entryID=").append(entrance).append("&")
				.append("channel=").append(getMetaDataString(context,"KO_CHANNEL"));
		new StringBuilder("getDetailImagePath: ").append(sb.toString());
		return sb.toString();
	}

	public static String getMetaDataString(Context ctx, String keyName) {
        PackageManager packageManager = ctx.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if(applicationInfo != null){
                Bundle metaData = applicationInfo.metaData;
                if(metaData !=null ){
                    return metaData.getString(keyName);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

	public static void startArenaDownload(Context context, String downloadUrl, String directory, String fileName, DownloadManager.DownloadListener downloadListener) {
		DownloadManager.getInstance().setContext(context.getApplicationContext());
		DownloadManager.DownloadInfo downloadInfo = new DownloadManager.DownloadInfo();
		downloadInfo.fileName = fileName;
		downloadInfo.directory = directory;
		downloadInfo.url = downloadUrl;
		DownloadManager.getInstance().setListener(downloadListener);
		DownloadManager.getInstance().dispatch(1, downloadInfo);
	}

	public static String getPluginDir(Context context) {
		return StorageChecker.canWriteExternalStorage() ? Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "KOPluginMobile" : context.getFilesDir().getAbsolutePath();
	}

	/**
	 * 获取apk包名
	 * @param filePath
	 * @return
	 */
	public static String getPackageNameFromApk(Context context, String filePath) {
		PackageInfo packageInfo = null;
		if (!TextUtils.isEmpty(filePath)) {
			packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath,
					PackageManager.GET_ACTIVITIES);
		}
		return packageInfo != null ? packageInfo.packageName : null;
	}

	public static String getPluginApkPath(Context context) {
		return ArenaUrls.getPluginDir(context)+ File.separator + ArenaUrls.getPluginApkFileName(context);
	}

	public static String getPluginApkFileName(Context context) {
		return context.getPackageName() + "_KoMobileArena.apk";
	}
}
