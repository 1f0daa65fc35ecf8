/*
 * Adapts the image picker library's ImageLoader to Glide through GlideUtils, and treats each path
 * as a local file. Preview and normal display make the same call. Clearing the cache empties
 * Glide's memory cache through the application context.
 */
package com.zenvirel.renqiupolice.utils.photo;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvirel.renqiupolice.base.MyApplication;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The width and height passed in are ignored, so sizing is left to GlideUtils and the
        // ImageView.
        GlideUtils.getInstance().loadImage(activity, imageView, new File(path));
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideUtils.getInstance().loadImage(activity, imageView, new File(path));
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(MyApplication.getGlobalApplication()).clearMemory();
    }
}
