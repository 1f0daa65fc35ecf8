/*
 * Bare screen at the take_pic/main route: it supplies only its layout, and its empty initView
 * wires no views.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;

@Route(path = "/take_pic/main", extras = 1)
public class TakePictureActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_picture;
    }

    @Override
    protected void initView() {

    }
}
