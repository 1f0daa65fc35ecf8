/*
 * Builds ImagePreviewActivity with a title, a list of Image items and a start position as extras.
 * The test checks the title, the "position/total" counter in tv_right and the pager's current
 * page. A second test reads the Glide request that each pager page holds to see which pages load a
 * thumbnail.
 */
package com.zenvirel.renqiupolice.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.ThumbnailRequestCoordinator;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.lzy.imagepicker.view.ViewPagerFixed;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.widget.image_previewer.Image;
import com.zenvirel.renqiupolice.widget.image_previewer.ImagePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The image previewer: the images from the one asked, with its place counted in the title bar. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    /**
     * Makes count images whose URLs are numbered 0 to count - 1 and opens the preview at pos.
     */
    private static ImagePreviewActivity preview(int count, int pos) {
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            images.add(new Image("http://127.0.0.1:1/" + i + ".jpg"));
        }
        return preview(images, pos);
    }

    private static ImagePreviewActivity preview(ArrayList<Image> images, int pos) {
        return Robolectric.buildActivity(ImagePreviewActivity.class, new Intent()
                .putExtra("title", "现场照片").putParcelableArrayListExtra("images", images).putExtra("pos", pos)).setup().get();
    }

    private static String text(ImagePreviewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheImagesFromTheOneAskedAndCountsThePlace() {
        ImagePreviewActivity activity = preview(3, 1);
        assertEquals("现场照片", text(activity, R.id.tv_title));
        // Position 1 of 3 shows as 2/3, so the counter counts from one.
        assertEquals("2/3", text(activity, R.id.tv_right));
        ViewPagerFixed pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // The counter follows the pager when it moves to another page.
        assertEquals("3/3", text(activity, R.id.tv_right));

        // A start of 5 with only 2 images falls back to the first image, 1/2.
        assertEquals("1/2", text(preview(2, 5), R.id.tv_right));
        // With no images, the activity finishes itself at once.
        assertTrue(preview(0, 0).isFinishing());
    }

    @Test
    public void onlyAnImageWithAThumbnailLoadsOne() {
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image("http://127.0.0.1:1/0.jpg"));
        // Only the first image gets a thumbnail URL, so only its page should build a thumbnail
        // request.
        images.get(0).thumbUrl = "http://127.0.0.1:1/0_small.jpg";
        images.add(new Image("http://127.0.0.1:1/1.jpg"));
        ViewPagerFixed pager = preview(images, 0).findViewById(R.id.viewpager);
        // the pager adds the page shown, then the next one
        assertTrue(request(pager.getChildAt(0)) instanceof ThumbnailRequestCoordinator);
        assertFalse(request(pager.getChildAt(1)) instanceof ThumbnailRequestCoordinator);
    }

    /** The image request that Glide keeps on a page. */
    private static Request request(View page) {
        // A new target on the same view reads the request Glide stored on that view, so it finds
        // the page's request without holding the original target.
        return new DrawableImageViewTarget((ImageView) page).getRequest();
    }
}
