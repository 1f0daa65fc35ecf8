/*
 * Activity that only supplies its layout to BaseActivity. initView is empty, so it sets up no
 * views or data.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;

import java.text.ParseException;

public class CameraPlayActivity extends BaseActivity {

    @Override
    protected void initView() throws ParseException {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_play;
    }
}
