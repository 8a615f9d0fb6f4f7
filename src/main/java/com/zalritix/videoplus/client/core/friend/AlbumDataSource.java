package com.zalritix.videoplus.client.core.friend;

import android.database.Cursor;
import android.provider.MediaStore;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.contract.album.AlbumContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's own pictures, read from the media store, newest first.
 */
public final class AlbumDataSource {

    /** The paths of the phone's pictures; none when the store can't be read. */
    public List<String> loadLocalPictures() {
        List<String> paths = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = App.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }

    /** Reports the newest local picture as the local album's cover, or "" when there is none. */
    public void scanLocalThumb(AlbumContract.View view, ResultCallback<String> callback) {
        List<String> paths = loadLocalPictures();
        callback.onSuccess(paths.isEmpty() ? "" : paths.get(0));
    }
}
