/*
 * Helpers for local images: listing JPEG and PNG files from the media store newest first, naming
 * bitmaps and saving them as JPEG under a VideoImage folder, reading file sizes, and making video
 * thumbnails. getVideoThumbnailPath links saving to uploading. It writes the thumbnail under
 * getImageDir, keyed by the video's file name, and passes that same path to
 * AudioUploader.getUploadUrl.
 */
package com.zalritix.videoplus.client.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zalritix.videoplus.client.utils.upload.AudioUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MediaImageUtils {

    private static final String TAG = MediaImageUtils.class.getSimpleName();


    public Cursor cursor = null;

    /**
     * query all jpeg and png image paths form media database, newest first.
     */
    public static List<String> queryImagePaths(Context context) {
        // Returns null, not an empty list, when external storage is not mounted or the query gives
        // no cursor, so callers must check for null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        // Query jpeg and png images, sorted by date modified
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The DATE_MODIFIED sort order given here is ascending, and the file-time sort below
        // replaces it.
        Cursor cur = context.getContentResolver()
                .query(queryUri,
                        null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);
        if (cur == null) {
            return null;
        }
        List<String> imagePaths = new ArrayList<String>();
        while (cur.moveToNext()) {
            // Get the full file name (including path)
            String path = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));
            imagePaths.add(path);
        }
        cur.close();
        // Sorted again by each file's lastModified on disk, newest first. This reads the time of
        // every file, so the cost grows with the list.
        Collections.sort(imagePaths, new ModifiedTimeComparator());
        return imagePaths;
    }

    /**
     * create a timestamped image file name.
     */
    public static String createImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quotes keep IMG literal, so the name is IMG_ followed by the date and the time to
        // the second, then .jpg. Two calls in the same second give the same name.
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String fileName = format.format(date) + ".jpg";
        return fileName;
    }

    static String getImageDir() {
        return FileUtils.getStorageDir().getPath() + "/VideoImage";
    }

    public static void saveBitmap(String name, Bitmap bitmap) throws IOException {
        // A null bitmap writes nothing and throws nothing.
        if (bitmap != null) {
            String picPath = getImageDir();

            File folder = new File(picPath);
            // mkdir creates only the last folder, so the storage directory itself must already
            // exist.
            if (!folder.exists()) {
                folder.mkdir();
            }
            File file = new File(picPath + File.separator + name);
            // createNewFile does nothing if the file already exists; the stream opened below then
            // overwrites it.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting. The stream is closed in finally even if
                // compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        }
    }

    /**
     * get file size.
     */
    public static long getFileSize(String path) {
        // Zero is returned alike for a null path, a missing file and an empty file.
        long fileSize = 0;
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                fileSize = file.length();
            }
        }

        return fileSize;
    }

    public static String getVideoThumbnailPath(String videoPath){
        // The thumbnail is named after the video's file name, and the same key rebuilds the path
        // handed to the uploader.
        String key = UrlUtils.getFileName(videoPath);
        try {
            // If no thumbnail can be made the bitmap is null and saveBitmap writes nothing, but
            // the path is still returned.
            saveBitmap(key, ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return AudioUploader.getUploadUrl(MediaImageUtils.getImageDir() + File.separator + key);
    }



    /**
     * Orders paths by file modification time, newer first: the larger lastModified sorts earlier.
     * A missing file has time 0, so it sorts last.
     */
    public static final class ModifiedTimeComparator implements Comparator<String> {
        @Override
        public final int compare(String a, String b) {
            File fileA = new File(a);
            File fileB = new File(b);

            if (fileA.lastModified() < fileB.lastModified()) {
                return 1;
            } else if (fileA.lastModified() > fileB.lastModified()) {
                return -1;
            } else {
                return 0;
            }
        }
    }


}
