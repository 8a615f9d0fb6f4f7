package cn.elreza.ko.plugin.sdk.utils;

import android.os.Environment;

import java.io.File;

/**
 * 检测外部存储设备是否可写工具类
 */
public class StorageChecker {

    private static final String TAG = StorageChecker.class.getSimpleName();

    public static boolean canWriteExternalStorage() {
        File rootDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        return rootDir.canWrite();
    }
}
