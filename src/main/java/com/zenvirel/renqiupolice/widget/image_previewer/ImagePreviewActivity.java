/*
 * Full-screen viewer at the route "/image/previewer". It reads a list of Image parcels and a start
 * position from the intent and shows them in a pager with a black toolbar and status bar. The
 * toolbar's right side shows the current page as "n/total" and updates it on every page change.
 */
package com.zenvirel.renqiupolice.widget.image_previewer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;
import com.lzy.imagepicker.view.ViewPagerFixed;

import java.util.ArrayList;

/**
 * Desc 大图预览
 */
@Route(path = "/image/previewer")
public class ImagePreviewActivity extends BaseActivity {
    public static final String KEY_POSITION = "pos";
    public static final String KEY_IMAGES = "images";
    @BindView(R.id.viewpager)
    protected ViewPagerFixed viewPagerFixed;
    protected ArrayList<Image> images;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_previewer;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        int pos = intent.getIntExtra(KEY_POSITION, 0);
        images = intent.getParcelableArrayListExtra(KEY_IMAGES);
        // With nothing to show, the screen closes at once.
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        // An out-of-range start position falls back to the first image. For example, pos 5 with 3
        // images opens "1/3".
        if (pos < 0 || pos >= images.size()) pos = 0;
        toolbar.setBackgroundColor(Color.BLACK);
        setTitle(TextUtils.isEmpty(title) ? getTitle().toString() : title, true);
        viewPagerFixed.setAdapter(new ImagePageAdapter(this, images));
        // The start page is set before the listener is added, so the first label comes from the
        // explicit call below rather than from onPageSelected.
        viewPagerFixed.setCurrentItem(pos, false);
        viewPagerFixed.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pages are numbered from zero, so position 0 shows "1/3".
                setRightView(String.format("%d/%d", position + 1, images.size()));
            }
        });
        setRightView(String.format("%d/%d", pos + 1, images.size()));
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, Color.BLACK, 0);
        StatusBarUtil.setDarkMode(this);
    }
}
