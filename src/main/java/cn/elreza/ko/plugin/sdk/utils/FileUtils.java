package cn.elreza.ko.plugin.sdk.utils;

import java.io.File;

/**
 * 文件工具类
 *
 */
public class FileUtils {

    public static File findFirstFileIn(String pathName) {
        File result = null;
        File pathDir = new File(pathName);
        if (pathDir.exists()) {
            File[] allFiles = pathDir.listFiles();
            if (allFiles != null && allFiles.length != 0) {
                result = allFiles[0];
            }
        }
        return result;
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }
}
