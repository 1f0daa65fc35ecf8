/*
 * Launch screen that picks the first page. When the stored jump status is false it opens the guide
 * and closes at once; otherwise it waits two seconds, then opens the home screen and closes.
 */
package com.zenvirel.renqiupolice.base;

import android.os.Handler;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.authority.AuthorityUtil;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Created on the main thread, so the delayed jump runs there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void initView() {
        AuthorityUtil.init();
        boolean jumpStatus = PreferenceUtils.getInstance(getApplicationContext()).getJumpStatus();
        if (!jumpStatus) {
            Navigator.instance().intoGuide();
            // On the guide path the comment status is reset to false, and no delayed jump is
            // scheduled.
            PreferenceUtils.getInstance().setCommentStatus(false);
            finish();
            return;
        }
        // 延时进入主界面
        handler.postDelayed(() -> {
            // Zero for both animations removes the transition while this page closes into the home
            // screen.
            overridePendingTransition(0, 0);
            // 主界面
            Navigator.instance().intoHome();
            finish();
        }, 2000L);
    }

    @Override
    protected void onDestroy() {
        // leaving the splash within the delay cancels the move to the home screen
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initStatusBar() {
        translucentStatusBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
