package com.zalritix.videoplus.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner and an optional text, shown while a request runs. cancelable
 * (default true) decides, at each show, whether back closes it.
 */
public class LoadingDialog {
    public boolean cancelable = true;
    public Dialog dialog;
    private final TextView textView;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        layout.addView(textView);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
    }

    /** Shows the spinner alone. */
    public void show() {
        textView.setVisibility(View.GONE);
        showDialog();
    }

    /** Shows the spinner above the text resId. */
    public void show(int resId) {
        textView.setText(resId);
        textView.setVisibility(View.VISIBLE);
        showDialog();
    }

    private void showDialog() {
        dialog.setCancelable(cancelable);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
