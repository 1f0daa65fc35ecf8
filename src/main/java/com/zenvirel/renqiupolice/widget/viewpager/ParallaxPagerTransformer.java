package com.zenvirel.renqiupolice.widget.viewpager;

import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves one view of each page (by id) slower than the page as it scrolls: a parallax effect.
 */
public class ParallaxPagerTransformer implements ViewPager.PageTransformer {
    private final int id;
    private float speed = 0.2f;

    public ParallaxPagerTransformer(@IdRes int id) {
        this.id = id;
    }

    /** The part of the page's movement that the view does not follow (0 none, 1 all). */
    public void setSpeed(float speed) {
        // For example, 0.2 lets the view lag behind a fifth of the page's movement.
        this.speed = speed;
    }

    @Override
    public void transformPage(View page, float position) {
        View parallaxView = page.findViewById(id);
        // Pages without that view are left as they are.
        if (parallaxView == null) {
            return;
        }
        if (position > -1 && position < 1) {
            // Page width 1080, speed 0.2, position 0.5: the page is 540px off centre and the view
            // is moved back by 108, so it travels 432.
            parallaxView.setTranslationX(-position * page.getWidth() * speed);
        } else {
            // Pages a full page or more away are reset, so a page that scrolls back in starts
            // unshifted.
            parallaxView.setTranslationX(0);
        }
    }
}
