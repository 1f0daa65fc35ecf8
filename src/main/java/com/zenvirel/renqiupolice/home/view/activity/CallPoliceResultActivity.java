/*
 * Result screen for a non-emergency police report, opened for result with request code 1. Whether
 * the user leaves by the back key or by the on-screen back arrow, it returns RESULT_OK to the
 * caller.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;

public class CallPoliceResultActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static void startActivity(Activity context) {
        context.startActivityForResult(new Intent(context, CallPoliceResultActivity.class), 1);
    }

    @Override
    protected void initView() {
        setTitle("非紧急报警", false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before finish so that the caller receives RESULT_OK. The key event is
        // still passed on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按返回键时返回结果并关闭界面
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击返回结果并关闭界面
     */
    @OnClick(R.id.iv_back_left)
    public void onViewClicked() {
        setResult(RESULT_OK);
        CallPoliceResultActivity.this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_police_result;
    }
}
