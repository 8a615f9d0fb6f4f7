package com.zalritix.videoplus.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalritix.videoplus.client.sjyl.R;

/**
 * The app's alert dialog: an optional title, a text, an optional picture and one or two buttons.
 * It is set up through AlertDialogBuilder; either button runs its listener and closes it.
 */
public class AlertDialogHolder extends Dialog {

    AlertDialogHolder(Context context) {
        super(context);
    }

    /** Collects what the dialog shows; create() builds it. */
    public static class AlertDialogBuilder {
        private final Context context;
        public String title;
        public boolean hasTitle;
        public String content;
        public boolean cancelable = true;
        /** The picture shows when both flags are set, from bitmap or else from imageUrl. */
        public boolean hasImage;
        public boolean imageVisible;
        public Bitmap bitmap;
        public String imageUrl;
        private boolean showNegative;
        private int negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private int positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder(Context context, byte unused) {
            this(context);
        }

        public AlertDialogBuilder setMessage(int textRes) {
            content = context.getString(textRes);
            return this;
        }

        /** show false leaves the dialog with the positive button only. */
        public AlertDialogBuilder setNegativeButton(boolean show, int textRes, DialogInterface.OnClickListener listener) {
            showNegative = show;
            negativeText = textRes;
            negativeListener = listener;
            return this;
        }

        public AlertDialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            positiveText = textRes;
            positiveListener = listener;
            return this;
        }

        public AlertDialogHolder create() {
            final AlertDialogHolder dialog = new AlertDialogHolder(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert_holder);
            dialog.setCancelable(cancelable);

            TextView titleView = (TextView) dialog.findViewById(R.id.tv_alert_title);
            titleView.setText(title);
            titleView.setVisibility(hasTitle && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);

            TextView contentView = (TextView) dialog.findViewById(R.id.tv_alert_content);
            contentView.setText(content);
            contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

            ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_alert_image);
            if (hasImage && imageVisible && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else if (hasImage && imageVisible && !TextUtils.isEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }

            Button negative = (Button) dialog.findViewById(R.id.btn_alert_negative);
            if (showNegative) {
                negative.setText(negativeText);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                negative.setVisibility(View.GONE);
            }

            Button positive = (Button) dialog.findViewById(R.id.btn_alert_positive);
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
