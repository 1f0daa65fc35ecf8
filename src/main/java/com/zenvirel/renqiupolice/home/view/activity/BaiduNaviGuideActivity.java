/*
 * Places the Baidu navigation SDK's route guide view inside this activity's frame layout and hands
 * the SDK a way to close the activity.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.widget.FrameLayout;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;

/**
 * 导航：显示导航 SDK 为刚规划好的路线给出的导航界面，导航结束后关闭
 */
public class BaiduNaviGuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_navi_guide;
    }

    @Override
    protected void initView() {
        FrameLayout container = findViewById(R.id.fl_guide);
        // The SDK receives this::finish as a callback, so the activity ends whenever the SDK
        // invokes it.
        container.addView(BaiduNaviManagerFactory.getRouteGuideManager().onCreate(this, this::finish));
    }
}
