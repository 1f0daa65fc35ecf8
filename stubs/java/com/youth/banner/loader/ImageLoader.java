// Stand-in for com.youth.banner.loader.ImageLoader (not served by the registry): a Banner image
// loader whose pages are ImageViews filled edge to edge; the app's subclass shows the image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
