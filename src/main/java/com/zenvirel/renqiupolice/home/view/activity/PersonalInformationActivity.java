/*
 * First step of an online police report. It collects the victim's name, gender, ID number, phone
 * with an SMS code, and the type of item. The two radio group listeners store the choices as
 * integer codes, where 0 means nothing chosen. loadCommit validates all fields, checks the SMS
 * code with the server, and passes the values in a Bundle to ItemInformationActivity. A result
 * with request code 1 and RESULT_OK closes this screen too and passes RESULT_OK back to its
 * caller.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.CountDownTimerUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.HashMap;

/**
 * 受害人信息,物品类型
 */

@Route(
        path = "/home/emergency",
        extras = 2
)
public class PersonalInformationActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.et_ID)
    EditText etID;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rb_article_lose)
    RadioButton rbArticleLose;
    @BindView(R.id.rb_electronics)
    RadioButton rbElectronics;
    @BindView(R.id.rb_non_motor)
    RadioButton rbNonMotor;
    @BindView(R.id.rb_electromobile)
    RadioButton rbElectromobile;
    @BindView(R.id.rb_wallet)
    RadioButton rbWallet;
    @BindView(R.id.rg_article_type)
    RadioGroup rgArticleType;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;


    /**
     * Created in initView on the code button with a 60000 ms total and a 1000 ms interval; getCode
     * starts it.
     */
    private CountDownTimerUtils countDownTimer;
    /**
     * Both fields start at 0, and loadCommit rejects the form until a radio button has replaced
     * that value.
     */
    private int genderIndex = 0;           //1:男 2:女
    private int goodsType = 0;            //1:遗失财物 2：电子产品 3：非机动车 4：电动车 5:钱包

    /**
     * Launches with request code 1, so the caller can tell when the report flow finished with
     * RESULT_OK.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PersonalInformationActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }


    @Override
    protected void initView() {
        setTitle("线上报警", true);
        // The get-code button is enabled and styled blue whenever the trimmed phone text is
        // non-empty, and grey otherwise. The phone format is checked only when the button is
        // pressed.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_FFFFFF));
                    tvGetCode.setBackground(getResources().getDrawable(R.drawable.text_blue_bg));
                } else {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_C3C3C3));
                    tvGetCode.setBackground(getResources().getDrawable(R.drawable.text_gray_bg));

                }
            }
        });
        // Only registers the listeners; no button is pre-checked, so both codes stay 0 until the
        // user taps.
        getRadioValue();
        countDownTimer = new CountDownTimerUtils(tvGetCode, 60000, 1000);
    }

    private void getRadioValue() {
        rgGender.setOnCheckedChangeListener(genderListener);
        rgArticleType.setOnCheckedChangeListener(articleTypeListener);
    }

    /**
     * Maps the checked radio id to gender code 1 or 2; any other id leaves the current value.
     */
    private RadioGroup.OnCheckedChangeListener genderListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_man:
                    genderIndex = 1; // 男
                    break;
                case R.id.rb_woman:
                    genderIndex = 2; // 女
                    break;
            }
        }
    };
    /**
     * Maps each item radio id to a code from 1 to 5; an unmatched id leaves goodsType unchanged.
     */
    private RadioGroup.OnCheckedChangeListener articleTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // 1:遗失财物 2:电子产品 3:非机动车 4:电动车 5:钱包
            switch (checkedId) {
                case R.id.rb_article_lose:
                    goodsType =1;
                    break;
                case R.id.rb_electronics:
                    goodsType=2;
                    break;
                case R.id.rb_non_motor:
                    goodsType=3;
                    break;
                case R.id.rb_electromobile:
                    goodsType=4;
                    break;
                case R.id.rb_wallet:
                    goodsType=5;
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the next step reports success, this screen closes as well and passes RESULT_OK up.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The code button and the next button share this handler, which dispatches on the view id.
     */
    @OnClick({R.id.tv_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.btn_next:
                loadCommit();
                break;
        }
    }

    /**
     * Fields are checked in screen order, and the first failure shows a toast and stops. The code
     * must be exactly 4 characters after trimming, so "123" and "12345" are both rejected.
     */
    private void loadCommit() {
        if ("".equals(etName.getText().toString().trim())) {
            ToastUtils.showToast("请输入姓名");
            return;
        }
        if (genderIndex == 0) {
            ToastUtils.showToast("请选择性别");
            return;
        }
        if (!CommonUtils.verifyId(etID.getText().toString().trim())) {
            ToastUtils.showToast("请输如正确的身份证号");
            return;
        }
        if (!CommonUtils.verifyMobile(etPhone.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.login_mobile_error_notice));
            return;
        }
        if (etCode.getText().toString().trim().length() != 4) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.register_code_error_notice));
            return;
        }
        if (goodsType == 0) {
            ToastUtils.showToast("请选择物品类型");
            return;
        }
        // Only the code and phone go to the server for verification; the other fields stay local
        // until they are passed on.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", etCode.getText().toString().trim());
        map.put("phone", etPhone.getText().toString().trim());
        OkHttpUtils.postString()
                .url(ApiConfig.VERIFY_CODE)
                .content(map)
                .build()
                .execute(new ResponseCallback2<BaseInfo>() {
                    @Override
                    public void onResponse(BaseInfo response, int id) {

                        // Response code 0 means the SMS code was accepted. The values are read
                        // from the fields again at this point, and the next screen receives them
                        // under these keys.
                        if (response.getCode() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("victimName", etName.getText().toString().trim());
                            bundle.putInt("victimGender", genderIndex);
                            bundle.putString("victimIDCard", etID.getText().toString().trim());
                            bundle.putString("phone", etPhone.getText().toString().trim());
                            bundle.putInt("goodsTypeID", goodsType);
                            ItemInformationActivity.startActivity(PersonalInformationActivity.this, bundle);
                        } else {
                            ToastUtils.showToast("请求失败");
                        }
                    }
                });
    }

    /**
     * Checks the mobile format before sending. The countdown starts before the request, whatever
     * its outcome.
     */
    private void getCode() {
        if (!CommonUtils.verifyMobile(etPhone.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.login_mobile_error_notice));
            return;
        }
        countDownTimer.start();
        String phone = etPhone.getText().toString().trim();
        OkHttpUtils.postString().url(ApiConfig.GET_CODE)
                .addParams("phone", phone)
                .build().execute(new ResponseCallback2<BaseInfo>() {
            @Override
            public void onResponse(BaseInfo response, int id) {
                // Response code 0 means the server reports the SMS code as sent.
                if (response.getCode() == 0) {
                    ToastUtils.showToast("发送成功");
                } else {
                    ToastUtils.showToast("发送失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The countdown holds the code button; it stops with the screen
        countDownTimer.cancel();
        super.onDestroy();
    }
}
