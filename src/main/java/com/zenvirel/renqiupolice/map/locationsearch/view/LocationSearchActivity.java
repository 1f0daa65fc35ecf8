/*
 * Screen reached at router path /map/location_search that only supplies its layout; initView does
 * nothing.
 */
package com.zenvirel.renqiupolice.map.locationsearch.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;

@Route(path = "/map/location_search")
public class LocationSearchActivity extends BaseActivity {

    /**
     * Boolean intent extra that the fragment reads to decide whether the home and company rows may
     * show.
     */
    public static final String KEY_SHOW_SPECIAL = "ss";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_search;
    }

    @Override
    protected void initView() {

    }
}
