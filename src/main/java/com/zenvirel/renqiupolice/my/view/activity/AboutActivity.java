/*
 * Shows the about screen at route /app/about: it styles the toolbar, shows the app version, and
 * opens the user and service agreement pages in the in-app browser. The overrides give
 * BaseActivity the layout id, the view setup and the status bar styling. AboutActivity_ViewBinding
 * attaches the click and long-click handlers below to views in that layout.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.MyApplication;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;

@Route(path = "/app/about")
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // toolbar and bar are inherited. When the toolbar is absent, all action bar setup is
        // skipped and only the version text is set.
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            setSupportActionBar(toolbar);
            bar = getSupportActionBar();
            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(true);
                bar.setDisplayShowHomeEnabled(true);
                // The app's back icon replaces the default up arrow, and the title is hidden, so
                // the transparent toolbar shows only the back button.
                bar.setHomeAsUpIndicator(R.mipmap.toolbar_back);

                bar.setDisplayShowTitleEnabled(false);
            }
        }
        // The version name comes from the application-wide context, not from this activity.
        tvVersion.setText("应用程序版本 " + CommonUtils.getVersionName(MyApplication.globalApplication));
    }

    @Override
    protected void initStatusBar() {
        // The status bar is made translucent before dark mode is applied to it.
        translucentStatusBar();
        StatusBarUtil.setDarkMode(this);
    }

    @OnClick(R.id.tvUserAgreement)
    public void clickUserAgreement() {
        // Both agreement URLs are ApiConfig.SERVER_API plus a fixed path, so they follow whichever
        // server that constant names.
        Navigator.instance().intoBrowser("用户协议", ApiConfig.SERVER_API + "/view/agreement/userAgreement.html");
    }

    @OnClick(R.id.tvServiceAgreement)
    public void clickServiceAgreement() {
        Navigator.instance().intoBrowser("服务协议", ApiConfig.SERVER_API + "/view/agreement/serviceAgreement.html");
    }

    /**
     * A long press on the launcher icon toasts the SERVER_API base address. Returning true
     * consumes the press.
     */
    @OnLongClick(R.id.ivLauncher)
    public boolean clickLauncher() {
        ToastUtils.showToast(ApiConfig.SERVER_API);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

}
