/*
 * Collects a plate number (a province prefix plus the typed rest), a phone number and an SMS code.
 * It then makes three server calls in order: send the code, verify it, and save the move code for
 * the user. The flow ends on the screen that shows the saved code. One loading dialog spans verify
 * and save; it is shown once and dismissed on whichever path ends the chain.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.CountDownTimerUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import okhttp3.Call;

//申请挪车码：车牌号、手机号和短信验证码
@Route(path = "/home/applyFor", extras = 1)
public class ApplyForActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_plate_numbe)
    EditText etPlateNumbe;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_message_code)
    EditText etMessageCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    /**
     * Shows the province picked through LicensePlateActivity; it is both the picker's target and
     * one source of the plate read in verifyCode.
     */
    @BindView(R.id.tv_provincial_name)
    TextView tv_provincial_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for;
    }

    @Override
    protected void initView() {
        tvTitle.setText("申请挪车码");
    }

    @OnClick(R.id.rl_car_number_select)
    void numberSelect() {
        LicensePlateActivity.selectProvince(this, tv_provincial_name);
    }

    @OnClick({R.id.tv_send_code, R.id.iv_back, R.id.btn_move_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.btn_move_code:
                verifyCode();
                break;
        }
    }

    private void sendCode() {
        String phone = etPhoneNumber.getText().toString().trim();
        // The phone number is checked locally first, so an invalid number sends no request.
        if (!CommonUtils.verifyMobile(phone)) {
            ToastUtils.showToast(getString(R.string.login_mobile_error_notice));
            return;
        }
        OkHttpUtils.postString().url(ApiConfig.GET_CODE)
                .addParams("phone", phone)
                .build().execute(new ResponseCallback2<BaseInfo>() {
            @Override
            public void onResponse(BaseInfo response, int id) {
                // The null check covers a response that arrives after the views were cleared. On
                // success, a countdown of 60000 ms in 1000 ms steps starts on the send button.
                if (response.isSuccess() && tvSendCode != null) {
                    new CountDownTimerUtils(tvSendCode, 60000, 1000).start();
                    ToastUtils.showToast("发送成功");
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
            }
        });
    }

    //先校验短信验证码，再生成挪车码
    private void verifyCode() {
        String plateNumber = LicensePlateActivity.plateNumber(tv_provincial_name, etPlateNumbe);
        String phone = etPhoneNumber.getText().toString().trim();
        String code = etMessageCode.getText().toString().trim();
        // A null plate ends here with no toast from this method; each of the other checks shows
        // its own notice.
        if (plateNumber == null) {
            return;
        }
        if (!CommonUtils.verifyMobile(phone)) {
            ToastUtils.showToast(getString(R.string.login_mobile_error_notice));
            return;
        }
        // The SMS code must be exactly four characters after trimming; for example, "123" and
        // "12345" are both rejected.
        if (code.length() != 4) {
            ToastUtils.showToast(getString(R.string.register_code_error_notice));
            return;
        }
        // Shown here and left open on success, so it stays up through saveMoveCode, whose onAfter
        // dismisses it.
        showDialog(this);
        OkHttpUtils.postString().url(ApiConfig.VERIFY_CODE)
                .addParams("phone", phone)
                .addParams("code", code)
                .build().execute(new ResponseCallback2<BaseInfo>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                dismissDialog();
            }

            @Override
            public void onResponse(BaseInfo response, int id) {
                if (response.isSuccess()) {
                    // The plate and phone captured before the request are reused, so edits made
                    // while waiting do not change what is saved.
                    saveMoveCode(plateNumber, phone);
                } else {
                    dismissDialog();
                    ToastUtils.showToast(response.getMsg());
                }
            }
        });
    }

    private void saveMoveCode(String plateNumber, String phone) {
        OkHttpUtils.postString().url(ApiConfig.SAVE_MOVE_CODE)
                .addParams("userId", CommonUtils.getUserId() + "")
                .addParams("plateNumber", plateNumber)
                .addParams("phone", phone)
                .build().execute(new ResponseCallback2<Result<String>>() {
            @Override
            public void onResponse(Result<String> response, int id) {
                if (response.success()) {
                    // The returned move code goes to the next screen and this one finishes, so
                    // going back does not return to the form.
                    GetMoveCodeActivity.startActivity(ApplyForActivity.this, response.data);
                    finish();
                } else {
                    ToastUtils.showToast(response.msg);
                }
            }

            @Override
            public void onAfter(int id) {
                dismissDialog();
            }
        });
    }
}
