package com.zalritix.videoplus.client.utils;

import com.zalritix.videoplus.client.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's folders and file helpers.
 */
public final class FileUtils {

    /** The app's own folder, where downloaded files such as the word list are kept. */
    public static File getRootDir() {
        return App.context.getFilesDir();
    }

    /** The app's folder on the shared storage, where its pictures are saved. */
    public static File getStorageDir() {
        return App.context.getExternalFilesDir(null);
    }

    /**
     * Extracts the zip at zipPath into outDir: the first file extracted, or null when nothing
     * could be extracted. Entries that would land outside outDir are skipped.
     */
    public static File unzip(String zipPath, String outDir) {
        File first = null;
        ZipInputStream in = null;
        try {
            File dir = new File(outDir);
            String dirPath = dir.getCanonicalPath() + File.separator;
            in = new ZipInputStream(new FileInputStream(zipPath));
            byte[] buffer = new byte[4096];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                if (entry.isDirectory() || !out.getCanonicalPath().startsWith(dirPath)) {
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
                if (first == null) {
                    first = out;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return first;
    }
}
