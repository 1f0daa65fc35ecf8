/*
 * Settings screen. It shows the app's version name, opens the feedback, about and feature-intro
 * pages, checks for a newer build, and logs out. The logout row is shown only if a user is logged
 * in when initView runs. The version check compares the server's versionCode with the build's own
 * and offers a download dialog only when the server's code is higher.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.BuildConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.my.model.AppVersion;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;

/**
 * 设置：意见反馈、关于我们、功能介绍、版本检测、退出登录
 */
@Route(path = "/my/setting")
public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle("设置", true);
        tvVersion.setText(CommonUtils.getVersionName(this));
        // Checked once, at creation. Logging in elsewhere while this screen is open does not
        // reveal the row until the screen is created again.
        tvLogout.setVisibility(PreferenceUtils.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.rl_opinion_feedback, R.id.rl_about, R.id.rl_introduce, R.id.rl_version, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_opinion_feedback:
                Navigator.instance().intoOpinionFeedback();
                break;
            case R.id.rl_about:
                Navigator.instance().intoAbout();
                break;
            case R.id.rl_introduce:
                Navigator.instance().intoBrowser("功能介绍", ApiConfig.FUN_INTRODUCE);
                break;
            case R.id.rl_version:
                checkVersion();
                break;
            case R.id.tv_logout:
                // Clears the login state, confirms with a toast and closes only this screen.
                PreferenceUtils.getInstance().logout();
                ToastUtils.showToast("已退出登录");
                finish();
                break;
        }
    }

    private void checkVersion() {
        OkHttpUtils.postString().url(ApiConfig.GET_APP_VERSION).build().execute(new ResponseCallback2<Result<AppVersion>>() {
            @Override
            public void onResponse(Result<AppVersion> response, int id) {
                // A failed call and a success without data both end in 检测失败.
                if (!response.success() || response.data == null) {
                    ToastUtils.showToast("检测失败");
                } else if (response.data.versionCode <= BuildConfig.VERSION_CODE) {
                    ToastUtils.showToast("已是最新版本");
                } else {
                    AppVersion version = response.data;
                    new AlertDialog.Builder(SettingActivity.this)
                            .setTitle("发现新版本 " + version.versionName)
                            .setMessage(version.updateInfo)
                            .setPositiveButton("下载", (dialog, which) ->
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl))))
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
    }
}
