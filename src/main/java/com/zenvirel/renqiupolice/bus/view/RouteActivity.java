/*
 * Screen registered at route "/bus/route"; it supplies activity_bus_route as its layout and adds
 * no setup in initView.
 */
package com.zenvirel.renqiupolice.bus.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;

@Route(path = "/bus/route")
public class RouteActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_route;
    }

    @Override
    protected void initView() {

    }
}
