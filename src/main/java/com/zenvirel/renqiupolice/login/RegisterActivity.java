/*
 * Runs the registration screen and holds the static helpers it shares with the forgot-password and
 * new-password screens. Code sending validates the phone number and posts it. Registration
 * validates the phone and code, then the shared submit helper validates both password boxes and
 * posts the phone, the code and the encrypted password to the given endpoint. Each helper takes
 * the calling activity for strings, toasts and finishing, so the same steps serve register and
 * reset with only the URL and success text changing. The eye toggles switch a password box between
 * hidden and visible text.
 */
package com.zenvirel.renqiupolice.login;

import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.CountDownTimerUtils;
import com.zenvirel.renqiupolice.utils.Md5Util;
import com.zenvirel.renqiupolice.utils.ToastUtils;

/**
 * 注册：手机号、短信验证码、密码和确认密码
 */
@Route(path = "/app/register")
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_register_phone)
    EditText et_register_phone;//手机号

    @BindView(R.id.et_register_code)
    EditText et_register_code;//验证码

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;//获取验证码

    @BindView(R.id.et_register_pwd)
    EditText et_register_pwd;//密码

    @BindView(R.id.et_affirm_pwd)
    EditText et_affirm_pwd;//确认密码

    @BindView(R.id.btn_register)
    Button btn_register;//注册

    @BindView(R.id.iv_register_eye)
    ImageView iv_register_eye;

    @BindView(R.id.iv_affirm_eye)
    ImageView iv_affirm_eye;

    /**
     * Each flag records whether its password box is currently shown as plain text; both start
     * hidden.
     */
    private boolean eyeFlag = false;
    private boolean affirmEyeFlag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setTitle("注册", true);
    }

    void clickGetCode() {
        sendCode(this, et_register_phone, tv_get_code);
    }

    void clickRegister() {
        String phone = et_register_phone.getText().toString().trim();
        String code = et_register_code.getText().toString().trim();
        if (!checkPhoneAndCode(this, phone, code)) {
            return;
        }
        submitPwd(this, ApiConfig.REGISTER, phone, code, et_register_pwd, et_affirm_pwd, "注册成功");
    }

    void changeEyeStatus() {
        // Requests the opposite state and stores what showPwd returns, so the flag and the box
        // stay in step.
        eyeFlag = showPwd(et_register_pwd, iv_register_eye, !eyeFlag);
    }

    void changeAffirmEyeStatus() {
        affirmEyeFlag = showPwd(et_affirm_pwd, iv_affirm_eye, !affirmEyeFlag);
    }

    /** 发送短信验证码，发送成功后按钮倒计时（注册和忘记密码共用） */
    static void sendCode(BaseActivity activity, EditText etPhone, TextView tvGetCode) {
        String phone = etPhone.getText().toString().trim();
        // Bad numbers are rejected locally with a toast and no request.
        if (!CommonUtils.verifyMobile(phone)) {
            ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.login_mobile_error_notice));
            return;
        }
        OkHttpUtils.postString().url(ApiConfig.GET_CODE)
                .addParams("phone", phone)
                .build().execute(new ResponseCallback2<BaseInfo>() {
            @Override
            public void onResponse(BaseInfo response, int id) {
                if (response.isSuccess()) {
                    // The countdown on the code label starts only after the server accepts the
                    // send; a failure just shows the server's message.
                    new CountDownTimerUtils(tvGetCode, 60000, 1000).start();
                    ToastUtils.showToast(activity.getApplicationContext(), "发送成功");
                } else {
                    ToastUtils.showToast(activity.getApplicationContext(), response.getMsg());
                }
            }
        });
    }

    /** 校验手机号和4位验证码，不对时提示 */
    static boolean checkPhoneAndCode(BaseActivity activity, String phone, String code) {
        // The phone is checked first, so at most one toast shows; for example, a bad number with a
        // 3-character code reports only the number.
        if (!CommonUtils.verifyMobile(phone)) {
            ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.login_mobile_error_notice));
            return false;
        }
        // The code must be exactly 4 characters after trimming, and its contents are not checked,
        // so 12a4 passes while 123 or 12345 fails.
        if (code.length() != 4) {
            ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.register_code_error_notice));
            return false;
        }
        return true;
    }

    /** 校验密码和确认密码，连同手机号、验证码提交（注册和重置密码共用），成功后关闭页面 */
    static void submitPwd(BaseActivity activity, String url, String phone, String code, EditText etPwd, EditText etAffirm, String done) {
        String pwd = etPwd.getText().toString().trim();
        // The password rule lives in CommonUtils.verifyLoginPwd; the confirm check runs only once
        // it passes.
        if (!CommonUtils.verifyLoginPwd(pwd)) {
            ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.login_pwd_error_notice));
            return;
        }
        // Both sides are trimmed, so a confirm value with a trailing space still matches.
        if (!pwd.equals(etAffirm.getText().toString().trim())) {
            ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.register_affirm_pwd_error_notice));
            return;
        }
        OkHttpUtils.postString().url(url)
                .addParams("phone", phone)
                .addParams("code", code)
                .addParams("password", Md5Util.encrypt(pwd))
                .build().execute(new ResponseCallback2<BaseInfo>() {
            @Override
            public void onResponse(BaseInfo response, int id) {
                // Shows the caller's success text, such as the reset notice from the new-password
                // screen, or the server's message on failure; only success finishes the calling
                // activity.
                ToastUtils.showToast(activity.getApplicationContext(), response.isSuccess() ? done : response.getMsg());
                if (response.isSuccess()) {
                    activity.finish();
                }
            }
        });
    }

    /** 显示或隐藏密码，返回是否显示 */
    static boolean showPwd(EditText etPwd, ImageView ivEye, boolean show) {
        ivEye.setBackgroundResource(show ? R.mipmap.eye_open : R.mipmap.eye_close);
        etPwd.setInputType(show ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Moves the cursor back to the end of the text after the input type change.
        etPwd.setSelection(etPwd.getText().length());
        return show;
    }
}
