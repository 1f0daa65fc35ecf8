/*
 * Handles the forgotten-password screen: the user requests an SMS code, then the phone number and
 * code are checked locally and then by the server before moving on. Code sending and the local
 * checks reuse RegisterActivity's static helpers. Only after the server accepts the pair does it
 * open the new-password screen with both values and close itself.
 */
package com.zenvirel.renqiupolice.login;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.utils.ToastUtils;

/**
 * 忘记密码：校验手机号和短信验证码，再去设置新密码
 */
@Route(path = "/app/modify_pwd")
public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;//手机号

    @BindView(R.id.et_code)
    EditText et_code;//验证码

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;//获取验证码

    @BindView(R.id.btn_next)
    Button btn_next;//下一步

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initView() {
        setTitle("忘记密码", true);
    }

    @OnClick(R.id.tv_get_code)
    void clickGetCode() {
        // Passing this screen's phone field and code label lets the shared helper validate the
        // number and run the countdown on this label.
        RegisterActivity.sendCode(this, et_phone, tv_get_code);
    }

    @OnClick(R.id.btn_next)
    void clickNext() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // The local check runs first, so a bad number or a code that is not 4 characters never
        // reaches the server.
        if (!RegisterActivity.checkPhoneAndCode(this, phone, code)) {
            return;
        }
        OkHttpUtils.postString().url(ApiConfig.VERIFY_CODE)
                .addParams("phone", phone)
                .addParams("code", code)
                .build().execute(new ResponseCallback2<BaseInfo>() {
            @Override
            public void onResponse(BaseInfo response, int id) {
                if (response.isSuccess()) {
                    Navigator.instance().intoNewPwd(phone, code);
                    // Closing here means going back from the new-password screen skips this one.
                    finish();
                } else {
                    ToastUtils.showToast(getApplicationContext(), response.getMsg());
                }
            }
        });
    }
}
