// Stand-in for com.youth.banner.loader.ImageLoaderInterface (not served by the registry): makes the
// view of a Banner page and shows one image (a path or URL as the app gives it) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
