package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the QR scanner's camera (the capture sample's CameraManager, not on Maven): instead
 * of a preview it hands over one frame, the image file that the setting CAMERA_FRAME (in the app's
 * settings store) names.
 */
public final class CameraManager {
    private final Context context;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static CameraManager get(Context context) {
        return new CameraManager(context.getApplicationContext());
    }

    /** The frame in front of the camera, or null when the setting names no readable image. */
    public Bitmap takeFrame() {
        String file = context.getSharedPreferences("shijia_sp", Context.MODE_PRIVATE).getString("CAMERA_FRAME", "");
        if (TextUtils.isEmpty(file)) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
