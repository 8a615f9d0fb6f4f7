package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the youth banner 1.x library's com.youth.banner.loader.ImageLoader (not served):
 * the base of the banner's image loaders, with the one member they override, which shows the image
 * at path in the banner's ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
