/*
 * Wraps Glide requests so screens share two option sets. defaultOption gives grey colour
 * placeholders for ordinary pictures, and headOption crops avatars to a circle with a default
 * avatar for loading and error. Each head overload funnels into head() with the RequestManager of
 * the given Context, Activity or Fragment.
 */
package com.zenvirel.renqiupolice.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.RawRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.zenvirel.renqiupolice.R;

import java.io.File;

/**
 * Picture loading through Glide, with the app's placeholders.
 */
public class GlideUtils {
    private static final GlideUtils INSTANCE = new GlideUtils();
    /**
     * Light grey while loading and a darker grey on error; defaultOption() also hands this set out
     * to callers that build their own requests.
     */
    private final RequestOptions defaultOption = new RequestOptions()
            .placeholder(new ColorDrawable(0xFFE3E3E3)).error(new ColorDrawable(0xFFBDBDBD));
    private final RequestOptions headOption = new RequestOptions().circleCrop()
            .placeholder(R.mipmap.ic_default_user_avatar_false).error(R.mipmap.ic_default_user_avatar_false);

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    public RequestOptions defaultOption() {
        return defaultOption;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(defaultOption).into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, int resId) {
        // Resource loads get no options, so they have no placeholder or error drawable.
        Glide.with(context).load(resId).into(imageView);
    }

    public void loadImage(Context context, ImageView imageView, File file) {
        Glide.with(context).load(file).apply(defaultOption).into(imageView);
    }

    public void loadHead(Context context, ImageView imageView, String url) {
        head(Glide.with(context), imageView, url);
    }

    public void loadHead(Activity activity, ImageView imageView, String url) {
        head(Glide.with(activity), imageView, url);
    }

    /**
     * Glide.with(fragment) ties the request to the fragment's lifecycle, so it stops with the
     * fragment rather than with the activity.
     */
    public void loadHead(Fragment fragment, ImageView imageView, String url) {
        head(Glide.with(fragment), imageView, url);
    }

    /** The signed-in user's avatar. */
    public void loadUserHead(Fragment fragment, ImageView imageView, String url) {
        head(Glide.with(fragment), imageView, url);
    }

    public void loadGif(Activity activity, ImageView imageView, @RawRes int resId) {
        // asGif decodes the raw resource as an animated GIF; a resource that isn't a GIF fails to
        // load.
        Glide.with(activity).asGif().load(resId).into(imageView);
    }

    private void head(RequestManager manager, ImageView imageView, String url) {
        manager.load(url).apply(headOption).into(imageView);
    }
}
