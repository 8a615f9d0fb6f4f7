package com.zalritix.videoplus.client.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast with an image and a text (success or failure), which its Builder's caller fills in.
 */
public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }

    public static class Builder {
        public Context context;
        public boolean success;
        public String message;
        public ImageView imageView;
        public TextView textView;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
