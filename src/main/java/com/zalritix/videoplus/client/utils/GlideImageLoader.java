/*
 * Banner image loader that passes each path to ImageLoader2, with holder_banner as the
 * placeholder. The path must be a String, or the cast throws.
 */
package com.zalritix.videoplus.client.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.zalritix.videoplus.client.sjyl.R;

/**
 * Glide加载器
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageView i = (ImageView) imageView;
        if (((String) path).endsWith(".gif")) {
        }
        ImageLoader2.init();
        ImageLoader2.load(context, (String) path, i, R.drawable.holder_banner);
    }
}
