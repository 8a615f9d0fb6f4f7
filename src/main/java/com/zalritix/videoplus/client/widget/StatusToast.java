/*
 * Shows a short, centered toast with a custom layout: a success or failure icon, a title and an
 * optional second line. Callers fill a Builder with string resource ids and the success flag, then
 * call show. Show inflates the layout, binds the views and displays the toast in one step.
 */
package com.zalritix.videoplus.client.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalritix.videoplus.client.sjyl.R;

public final class StatusToast extends Toast {


    public StatusToast(Context context) {
        super(context);
    }

    /**
     * Collects the settings for one toast. Each show call inflates a fresh view, so the same
     * builder can be shown more than once.
     */
    public static final class Builder {

        private ImageView imageView;
        private TextView titleView;
        private TextView subTextView;
        private String title;
        private String subText;
        private boolean hasSubText;
        private Context context;

        /**
         * Chooses the icon and has no setter, so it is assigned directly. Left false, show
         * displays the failure image.
         */
        public boolean success;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setTitle(int resId) {
            title = context.getString(resId);
            return this;
        }

        /**
         * Only this call makes the second line visible; without it the line stays hidden.
         */
        public final Builder setSubText(int resId) {
            hasSubText = true;
            subText = context.getString(resId);
            return this;
        }

        public final StatusToast show() {
            final StatusToast result = new StatusToast(context);

            View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            imageView = (ImageView) view.findViewById(R.id.layout_toast_img);
            titleView = (TextView) view.findViewById(R.id.layout_toast_text);
            subTextView = (TextView) view.findViewById(R.id.layout_toast_sub_text);

            if (success) {
                imageView.setImageResource(R.drawable.img_success);
            } else {
                imageView.setImageResource(R.drawable.img_failed);
            }
            // If no title was set, null is passed here and the title view shows nothing.
            titleView.setText(title);
            if (hasSubText) {
                subTextView.setVisibility(View.VISIBLE);
                subTextView.setText(subText);
            } else {
                // GONE rather than INVISIBLE, so the toast shrinks to the title when there is no
                // sub text.
                subTextView.setVisibility(View.GONE);
            }

            // The view, center gravity with zero offsets and LENGTH_SHORT are all applied before
            // show. The toast is returned so the caller can cancel it early.
            result.setView(view);
            result.setGravity(Gravity.CENTER, 0, 0);
            result.setDuration(Toast.LENGTH_SHORT);
            result.show();
            return result;
        }

    }

}
