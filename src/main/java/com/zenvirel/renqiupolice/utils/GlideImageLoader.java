package com.zenvirel.renqiupolice.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;

/**
 * The home banner's image loader: each page's picture (its URL) through Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner passes each item as an Object. A null item becomes the text "null".
        GlideUtils.getInstance().loadImage(context, imageView, String.valueOf(path));
    }
}
