/*
 * A centered, cancelable loading dialog built through create, which applies the
 * CustomProgressDialog style and the loading layout. The spinner image is animated from
 * onWindowFocusChanged, once the dialog's window exists. The public attached flag shows whether
 * the dialog's window is attached.
 */
package cn.elreza.ko.plugin.sdk.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;

import cn.elreza.ko.plugin.sdk.R;

public class LoadingDialog extends Dialog {
    private static final String className = LoadingDialog.class.getName();
    private static int dialogType;
    private Context context;

    public boolean attached;

    public LoadingDialog(Context paramContext, int paramInt) {
        super(paramContext, paramInt);
        this.context = paramContext;
    }

    public static LoadingDialog create(Context context) {

        dialogType = 2;
        LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog);

        dialog.setContentView(R.layout.loading_big_shank_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Both flags are true, so touching outside the dialog or pressing back cancels it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }


    /**
     * Routes both dismiss and cancel to one listener. Dialog.cancel also dismisses, so a cancel
     * reaches the listener through both wrappers, and the listener must handle two calls. The
     * listener must be non-null when either event fires.
     */
    public void setDismissListener(final DialogInterface.OnDismissListener listener) {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                listener.onDismiss(arg0);
            }
        });

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                listener.onDismiss(arg0);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.e(className,"onWindowFocusChanged R.drawable.arena_theme_migu_loading:"+R.drawable.arena_theme_migu_loading);
            // Runs on every focus gain or loss, and each time loads a new AnimationDrawable and
            // starts it. If the resource is not an AnimationDrawable, the exception is printed and
            // the dialog shows no animation.
            ImageView imageView = (ImageView) findViewById(R.id.loading_image);
            try{
                AnimationDrawable animationDrawable = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.arena_theme_migu_loading);
                imageView.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

}
