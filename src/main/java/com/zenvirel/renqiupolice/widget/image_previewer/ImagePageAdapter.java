/*
 * Pages through a list of Image entries, creating a zoomable PhotoView for each page and loading
 * it with Glide. Each image loads from, in order of preference, its resource ID, its local file,
 * or its path as a URL. It can show a thumbnail first and loads as a GIF when flagged. Photo taps
 * are forwarded to an optional listener.
 */
package com.zenvirel.renqiupolice.widget.image_previewer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Desc 图片浏览适配器
 */
public class ImagePageAdapter extends PagerAdapter {
    private RequestBuilder<Drawable> defaultBuilder;
    private ArrayList<Image> images;
    public PhotoViewClickListener listener;
    private Activity mActivity;

    public ImagePageAdapter(Activity activity, ArrayList<Image> images) {
        mActivity = activity;
        this.images = images;
        // This base request is shared by all pages. Each page works on a clone, so changes made
        // for one page never reach the others.
        defaultBuilder = Glide.with(activity).asDrawable().apply(GlideUtils.getInstance().defaultOption().clone().placeholder(0));
    }

    public void setData(ArrayList<Image> images) {
        // This only swaps the list. The pager picks it up after notifyDataSetChanged, which
        // recreates every page because getItemPosition returns POSITION_NONE.
        this.images = images;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mActivity);
        Image item = images.get(position);
        // raw type: the gif builder has a different resource type
        RequestBuilder builder = defaultBuilder.clone();
        // GIF pages drop the default options and start from a fresh GIF builder.
        if (item.isGif) builder = Glide.with(mActivity).asGif();
        if (!TextUtils.isEmpty(item.thumbUrl)) builder =
                builder.thumbnail(Glide.with(mActivity).load(item.thumbUrl));
        // For example, an item with resID 5 and a path loads the resource and ignores the path.
        // isFile matters only when resID is 0 or less.
        if (item.resID > 0) {
            builder.load(item.resID).into(photoView);
        } else if (item.isFile) {
            builder.load(new File(item.path)).into(photoView);
        } else {
            builder.load(item.path).into(photoView);
        }
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The listener is read at tap time, so one set after the page was created still
                // receives taps.
                if (listener != null) listener.OnPhotoTapListener(view, x, y);
            }
        });
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so a plain identity comparison
        // matches it.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every data change destroy and rebuild all pages.
        return POSITION_NONE;
    }

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float v, float v1);
    }
}
