/*
 * Shows the first-run guide screen routed at /base/guide. When the ViewPager is visible, the two
 * guide layouts are paged with a parallax transform, and a row of dots tracks the selected page.
 * When the pager is gone, an animated GIF is loaded into ivImage instead. Both the last page's
 * login button and btnNext mark the guide as passed, open home and finish this activity.
 */
package com.zenvirel.renqiupolice.base;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.zenvirel.renqiupolice.widget.viewpager.ParallaxPagerTransformer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/guide")
public class GuidePageActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager viewPager;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    //定义ViewPager适配器
    private GuideViewPagerAdapter adapter;
    //定义一个ArrayList来存放View
    private List<View> views;

    //引导页布局资源
    private final int[] guideImages = {R.layout.guid_view1, R.layout.guid_view3};

    //底部小点的图片
    private ImageView[] dots;

    //记录当前选中位置
    private int currentIndex;


    @Override
    protected void initView() {
        // The pager's visibility from the layout picks the mode. In GIF mode, views, adapter and
        // dots stay unset, and no page listener is added.
        if (viewPager.getVisibility() != View.GONE) {
            //初始化引导页视图列表
            views = new ArrayList<>();
            for (int i = 0; i < guideImages.length; i++) {
                // The pager is passed for layout params, but the view is not attached; the adapter
                // adds pages itself.
                View view = LayoutInflater.from(this).inflate(guideImages[i], viewPager, false);
                // Only the last page gets a handler, so btn_login must exist in the last guide
                // layout.
                if (i == guideImages.length - 1) {
                    ImageView ivBtnLogin = view.findViewById(R.id.btn_login);
                    ivBtnLogin.setOnClickListener(v -> enterMainActivity());
                }
                views.add(view);
            }
            //初始化Adapter
            adapter = new GuideViewPagerAdapter(views);
            viewPager.setAdapter(adapter);

            ParallaxPagerTransformer pt = new ParallaxPagerTransformer(R.id.ivImage);
            pt.setSpeed(0.7f);
            // False keeps the normal drawing order of pages while the transformer runs on every
            // scroll.
            viewPager.setPageTransformer(false, pt);
            // Dots must exist before the listener is added, because onPageSelected reaches
            // setCurDot, which indexes dots.
            initDots();
            viewPager.addOnPageChangeListener(new PageChangeListener());
        } else {
            GlideUtils.getInstance().loadGif(GuidePageActivity.this, ivImage, R.raw.guide_video);
        }
    }

    @Override
    protected void initStatusBar() {
        translucentStatusBar();
    }


    /**
     * 初始化底部小圆点
     */
    private void initDots() {
        // The ll layout must hold at least one ImageView child per guide layout; dot i is taken
        // from child i.
        LinearLayout dotLayout = findViewById(R.id.ll);

        dots = new ImageView[guideImages.length];

        //循环取得小点图片
        for (int i = 0; i < guideImages.length; i++) {
            dots[i] = (ImageView) dotLayout.getChildAt(i);
            dots[i].setEnabled(false);//都设为未选中
            dots[i].setTag(i);//设置位置tag，方便取出与当前位置对应
        }

        // The pager starts on page 0, so the first dot is selected to match.
        currentIndex = 0;
        dots[currentIndex].setEnabled(true);//设置为选中状态
    }

    /**
     * 设置当前页面
     *
     * @param position 选中页面的位置
     */
    private void setCurDot(int position) {
        // Out-of-range positions and reselecting the current page are ignored. For example, moving
        // from page 0 to 1 enables dot 1, disables dot 0 and sets currentIndex to 1.
        if (position < 0 || position >= guideImages.length || currentIndex == position) {
            return;
        }
        dots[position].setEnabled(true);
        dots[currentIndex].setEnabled(false);

        currentIndex = position;
    }

    /**
     * Bound to btnNext by the generated binding, and also called by the last page's btn_login
     * listener.
     */
    @OnClick(R.id.btnNext)
    public void enterMainActivity() {
        // The jump status is saved before leaving, so the guide counts as passed even though this
        // activity finishes right after.
        PreferenceUtils.getInstance().setJumpStatus(true);
        Navigator.instance().intoHome();
        this.finish();
    }

    /**
     * 页面变化监听
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setCurDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_page;
    }
}
