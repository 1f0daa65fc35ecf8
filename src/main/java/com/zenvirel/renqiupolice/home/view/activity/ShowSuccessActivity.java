/*
 * Shows a success page opened through the router path /app/show_success, with its title and two
 * texts taken from injected extras.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;

@Route(path = "/app/show_success")
public class ShowSuccessActivity extends BaseActivity {

    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @Autowired
    String title;

    @Autowired
    int resultResID;
    @Autowired
    int descResID;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_success;
    }

    @Override
    protected void initView() {
        // Injection must come first; until it runs, title is null and both ids are 0, so only the
        // defaults would be shown.
        ARouter.getInstance().inject(this);
        setTitle(TextUtils.isEmpty(title)
                ? "提交成功"
                : title, true);
        // An id of 0 means no resource was passed, so the layout's own text is kept; an empty or
        // missing title falls back to the fixed heading.
        if (resultResID != 0)
            tvResult.setText(resultResID);
        if (descResID != 0)
            tvDesc.setText(descResID);
    }
}
