/*
 * Shows three kinds of toast: text toasts, a loading toast with a custom layout, and a one-off
 * image toast. Text and loading toasts each reuse one shared static Toast, changing its text or
 * view on each call. A text toast asked for off the main thread is posted to the main looper
 * through a static Handler. Because of that, showToastAt only reaches its display code on the main
 * thread.
 */
package com.zalritix.videoplus.client.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalritix.videoplus.client.sjyl.R;

public final class ToastUtils {

    /**
     * 文字提示Toast
     */
    private static Toast toast = null;

    /**
     * Created once from the application context and then reused; each call replaces its view.
     */
    private static Toast loadingToast = null;

    /**
     * 主线程Handler
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Object lock = new Object();

    /**
     * resId becomes the image view's background, and id is a string resource used for the text.
     * The layout is inflated fresh on each call, while the Toast object is shared.
     */
    public static void showLoadingToast(Context context, int resId, int id) {
        View toastRoot = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_toast_white, null);
        final ImageView loadImage = (ImageView) toastRoot.findViewById(R.id.popupwindow_castscreen_loading_img);
        TextView loadText = (TextView) toastRoot.findViewById(R.id.popupwindow_castscreen_loading_text);
        loadImage.setBackgroundResource(resId);
        loadText.setText(context.getResources().getText(id).toString());
        if (loadingToast == null) {
            loadingToast = new Toast(context.getApplicationContext());
        }
        loadingToast.setView(toastRoot);
        loadingToast.setDuration(Toast.LENGTH_SHORT);
        loadingToast.setGravity(Gravity.CENTER, 0, 0);
        loadingToast.show();

    }


    /**
     * 显示Toast提示
     */
    public static void showToast(Context context, String txt) {
        // A gravity of -1 leaves the toast's current gravity in place.
        showToastAt(context, txt, -1);
    }

    /**
     * 在指定位置显示Toast提示，gravity小于0时使用默认位置
     */
    public static void showToastAt(final Context context, final String txt, final int gravity) {
        // A toast from a worker thread (the share screens') is shown from the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToastAt(context, txt, gravity);
                }
            });
            return;
        }
        // Reusing one Toast means a new message replaces the text of the one showing, rather than
        // making a second toast.
        if (toast != null) {
            toast.setText(txt);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context.getApplicationContext(), txt, Toast.LENGTH_SHORT);
        }

        // A gravity set by an earlier call stays on the shared toast, because a negative value
        // does not reset it.
        if (gravity >= 0) {
            toast.setGravity(gravity, 0, 0);
        }

        toast.show();
    }

    public static void showImageToast(Context mContext, int imageResource) {
        // Built fresh on each call from the given context and never shared; the image is sized by
        // the dimen_200 and dimen_134 resources.
        ImageView cIv = new ImageView(mContext);
        cIv.setImageResource(imageResource);
        LinearLayout cLl = new LinearLayout(mContext);
        cLl.addView(cIv, mContext.getResources().getDimensionPixelSize(R.dimen.dimen_200), mContext.getResources().getDimensionPixelSize(R.dimen.dimen_134));
        Toast toast = new Toast(mContext);
        toast.setView(cLl);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }
}
