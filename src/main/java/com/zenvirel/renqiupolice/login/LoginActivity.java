/*
 * Shows the login screen for the route "/user/login". initView first injects the routing extras
 * and redirects at once if a login is already stored. Otherwise login checks the phone and
 * password format and sends the phone with Md5Util's result for the password to the login
 * endpoint. On success the user id becomes the push alias, and the id, token and phone are stored
 * before redirect runs. redirect opens the route in redirectToWhenSuccess, or else home tab 0 to
 * 3, and always finishes the activity.
 */
package com.zenvirel.renqiupolice.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.base.model.User;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.LogUtils;
import com.zenvirel.renqiupolice.utils.Md5Util;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

@Route(path = "/user/login")
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;//手机号

    @BindView(R.id.et_pwd)
    EditText et_pwd;//密码

    @BindView(R.id.btn_login)
    Button btn_login;//登录

    @BindView(R.id.iv_login_eye)
    ImageView iv_login_eye;

    @Autowired(name = "redirect")
    String redirectToWhenSuccess;

    @Autowired(name = "data")
    Bundle redirectData;

    /**
     * true means the password is currently shown as plain text; the screen starts with it masked.
     */
    private boolean eyeFlag = false;

    /**
     * -1 means no home tab was requested; redirect acts only on values 0 to 3.
     */
    @Autowired(name = "homePage")
    int redirectHomePage = -1;

    @OnClick(R.id.tv_modify_pwd)
    void modifyPwd() {
        Navigator.instance().intoModifyPwd();
    }

    @OnClick(R.id.iv_login_eye)
    void clickPwdEye() {
        // Checks the state before flipping: if the text is visible it is masked again, otherwise
        // it is revealed.
        if (eyeFlag) {
            iv_login_eye.setBackgroundResource(R.mipmap.eye_close);
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            iv_login_eye.setBackgroundResource(R.mipmap.eye_open);
            et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        eyeFlag = !eyeFlag;

        // Changing the input type resets the caret, so it is moved to the end. The trimmed length
        // is used, so for "ab  " the caret lands at 2, before the spaces.
        if (!TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
            et_pwd.setSelection(et_pwd.getText().toString().trim().length());
        }

    }

    /**
     * Handler for the right-hand "注册" title button, which opens the registration screen.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        }
    };

    /**
     * Both checks use trimmed text, and the first one that fails shows its toast and stops, so at
     * most one message appears.
     */
    @OnClick(R.id.btn_login)
    void login() {
        if (!CommonUtils.verifyMobile(et_phone.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.login_mobile_error_notice));
            return;
        }
        if (!CommonUtils.verifyLoginPwd(et_pwd.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.login_pwd_error_notice));
            return;
        }

        getLoginData();
    }

    private void getLoginData() {
        String phonenum = et_phone.getText().toString().trim();
        // The request carries Md5Util's result for the trimmed password, not the typed text.
        String password = Md5Util.encrypt(et_pwd.getText().toString().trim());
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phonenum);
        params.put("password", password);
        // The request runs asynchronously; its result arrives in LoginCallback.
        OkHttpUtils.postString().url(ApiConfig.LOGIN).content(params).build().execute(new LoginCallback());
    }

    private class LoginCallback extends ResponseCallback2<Result<User>> {

        @Override
        public void onError(Call call, Exception e, int id) {
            // Errors are left entirely to the base callback; the form stays as it is.
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(Result<User> response, int id) {
            LogUtils.e("http", "response: " + response.toString());
            // Order matters: redirect finishes this activity, so the alias and stored login are
            // set first.
            if (response.success()) {
                setAlias(response.data.userid);
                // The phone is read from the field again when the response arrives, so an edit
                // made during the request is what gets stored.
                PreferenceUtils.getInstance().login(response.data.userid, response.data.token, et_phone.getText().toString().trim());
                redirect();
            } else {
                ToastUtils.showToast(response.msg);
            }
        }
    }

    private void redirect() {
        // A route string takes priority over homePage. For example, homePage 2 with no route opens
        // home tab 2, while homePage 4 opens nothing and only finishes.
        if (!TextUtils.isEmpty(redirectToWhenSuccess)) {
            final Postcard postcard = ARouter.getInstance().build(redirectToWhenSuccess);
            if (redirectData != null) {
                postcard.with(redirectData);
            }
            postcard.navigation();
        } else if (redirectHomePage >= 0 && redirectHomePage < 4) {
            Navigator.instance().intoHome(redirectHomePage);
        }
        // finish runs in every case, including when no destination was given.
        finish();
    }

    //-----------------------Jpush------------------------
    public static String TAG = "PUSH";
    /**
     * Passed as the second argument to JPushInterface.setAlias.
     */
    public static int MSG_SET_ALIAS = 1001;

    private void setAlias(int id){
        //调用Jpush api设置Alias
        String alias = String.valueOf(id);
        // The alias is the decimal user id, so id 42 becomes "42".
        JPushInterface.setAlias(getApplicationContext(), MSG_SET_ALIAS, alias);
        Log.d(TAG,"设置Jpush推送的别名alias=" + alias);
    }
    //---------------------------------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Injection must come before redirect, which reads the injected redirect fields.
        ARouter.getInstance().inject(this);
        // An already logged-in user never sees the form; redirect finishes the activity, and the
        // return skips the title setup.
        if (PreferenceUtils.getInstance(getApplicationContext()).isLogin()) {
            redirect();
            return;
        }

        setTitle("登录", true);
        setRightView("注册", listener);
    }
}
