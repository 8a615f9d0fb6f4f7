package com.zalritix.videoplus.client.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads an image from a URL into an ImageView with Glide, optionally with a placeholder resource
 * (a drawable or a colour) shown while it loads and when it fails. The methods are static; the
 * callers reach them by class or through getInstance(), under the names they use.
 */
public final class ImageLoader2 {
    private static ImageLoader2 instance;

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2();
        }
        return instance;
    }

    /** Glide sets itself up on first use; this only makes the shared instance. */
    public static void init() {
        getInstance();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        request(context, url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        request(context, url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void showImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadHeadIcon(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void display(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void display(Context context, String url, ImageView imageView, int placeholderRes) {
        loadImage(context, url, imageView, placeholderRes);
    }

    public static void display(Context context, String url, int placeholderRes, ImageView imageView) {
        loadImage(context, url, imageView, placeholderRes);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholderRes) {
        loadImage(context, url, imageView, placeholderRes);
    }

    public static void load(Context context, String url, int placeholderRes, ImageView imageView) {
        loadImage(context, url, imageView, placeholderRes);
    }

    private static DrawableRequestBuilder<String> request(Context context, String url) {
        return Glide.with(context).load(url);
    }
}
