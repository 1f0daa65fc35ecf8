/*
 * Registers the photo-detail screen at the route "/take_pic/detail"; initView injects the launch
 * extras first, then shows the title.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.take_picture.model.Pic;

/**
 * A photo's detail: the title bar over PicDetailInfoFragment, which reads the "pic" extra itself.
 */
@Route(path = "/take_pic/detail")
public class PicDetailActivity extends BaseActivity {
    /**
     * Not private, because the injecting class in this package assigns it directly.
     */
    @Autowired
    String title;
    @Autowired
    Pic pic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_detail;
    }

    @Override
    protected void initView() {
        // Must run before setTitle because it fills title and pic from the Intent; without it,
        // title is still null when the bar is set.
        ARouter.getInstance().inject(this);
        setTitle(title, true);
    }
}
