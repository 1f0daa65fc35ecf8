/*
 * Collects a real name and an ID number and submits them for real-name verification. The submit
 * action sits in the title bar's right view. Its listener checks both fields locally, then posts
 * them with the current user id. A zero result code refreshes the shared user info and closes the
 * screen. Any other code only toasts a failure and keeps the form open.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.base.model.UserInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;

import java.util.HashMap;

@Route(path = "/my/authentication")
public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_ID)
    EditText etID;

    /**
     * Checks stop at the first failing field: an empty or whitespace-only name is rejected before
     * the ID is passed to CommonUtils.verifyId.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (etName.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast("请输入真实姓名");
                return;
            }
            if (!CommonUtils.verifyId(etID.getText().toString().trim())) {
                ToastUtils.showToast("请输入正确的身份证号码");
                return;
            }
            String url = ApiConfig.ID_CARD_REAL_NAMEAUTH;
            HashMap<String, Object> params = new HashMap<>();
            // The inputs are trimmed again here, so the server gets exactly the values that passed
            // the checks above.
            params.put("userId", CommonUtils.getUserId());
            params.put("IDCard", etID.getText().toString().trim());
            params.put("realName", etName.getText().toString().trim());

            OkHttpUtils.postString()
                    .url(url)
                    .content(params)
                    .build()
                    .execute(new ResponseCallback2<BaseInfo>() {
                        @Override
                        public void onResponse(BaseInfo response, int id) {
                            // Code 0 counts as success. notifyUserInfoChanged is called before
                            // finish, so screens observing UserInfoLiveData can refresh after this
                            // one closes.
                            if (response.getCode() == 0) {
                                UserInfoLiveData.get().notifyUserInfoChanged();
                                finish();
                                ToastUtils.showToast("认证成功");
                            } else {
                                ToastUtils.showToast("认证失败");
                            }
                        }
                    });
        }
    };

    @Override
    protected void initView() {
        setTitle("实名认证", true);
        // Passes the submit listener to setRightView together with its label.
        setRightView("提交",listener);
    }

    /**
     * Closes the screen and sets authorized to true on the cached UserInfo in place, without
     * sending any request. When nothing is cached yet, only the toast shows.
     */
    private boolean onFakeVerify(View v) {
        finish();
        ToastUtils.showToast("假装验证成功");
        UserInfo userInfo = UserInfoLiveData.get().getValue();
        if (userInfo != null) {
            userInfo.authorized = true;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

}
