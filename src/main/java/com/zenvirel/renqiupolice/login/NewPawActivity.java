/*
 * Shows the screen for choosing a new password after the code check. The phone number and code
 * arrive through the router's field injection. The confirm button passes them, with both password
 * boxes, to RegisterActivity's shared submit helper, which validates the passwords, sends the
 * reset and closes this screen on success.
 */
package com.zenvirel.renqiupolice.login;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;

/**
 * 设置新密码（手机号和验证码由忘记密码页面传入）
 */
@Route(path = "/app/new_pwd")
public class NewPawActivity extends BaseActivity {

    @BindView(R.id.et_pwd)
    EditText et_pwd;//新密码

    @BindView(R.id.et_affirm_pwd)
    EditText et_affirm_pwd;//确认密码

    @BindView(R.id.btn_confirm)
    Button btn_confirm;//确定

    @Autowired(name = "phone")
    String phone;

    @Autowired(name = "code")
    String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_pwd;
    }

    @Override
    protected void initView() {
        // Injection must happen before any confirm tap, or phone and code would still be null when
        // they are sent.
        ARouter.getInstance().inject(this);
        setTitle("设置新密码", true);
    }

    @OnClick(R.id.btn_confirm)
    void clickConfirm() {
        RegisterActivity.submitPwd(this, ApiConfig.RESET_PASSWORD, phone, code, et_pwd, et_affirm_pwd, "密码已重置，请重新登录");
    }
}
