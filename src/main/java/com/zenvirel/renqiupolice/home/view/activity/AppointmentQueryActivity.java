/*
 * Query screen for entry-exit progress, with two modes chosen by the "isAppointment" route extra:
 * ID card number, or receipt application number. initView injects the extra, then sets the titles,
 * hint and input length for the chosen mode. clickQuery validates the input and posts to the
 * matching endpoint, with a loading indicator around the request. On a usable result it opens the
 * result screen, always passing a list.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zenvirel.renqiupolice.home.model.EnterExitAppointmentResult;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Request;

@Route(path = "/enter_leave_border/appointment_query", extras = 3)
public class AppointmentQueryActivity extends BaseActivity {
    /**
     * ARouter's injector overwrites this default with null when the extra is absent. initView maps
     * that null back to appointment mode.
     */
    @Autowired(name = "isAppointment")
    String appointment = "true";

    /**
     * Derived in initView and read again by clickQuery, so initView must run before any query.
     */
    boolean isAppointment = true;
    @BindView(R.id.etID)
    EditText etID;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // Must come before the next line, which reads the injected appointment field.
        ARouter.getInstance().inject(this);
        // parseBoolean is true only for "true" in any letter case. So "false", "" or "yes" select
        // receipt mode, while null keeps appointment mode.
        isAppointment = appointment == null || Boolean.parseBoolean(appointment);
        setTitle(isAppointment ? "预约查询" : "办证查询", true);
        tvTitle.setText("出入境" + (isAppointment ? "预约" : "办证") + "进度查询");
        // Only receipt mode overrides the hint and the description text.
        if (!isAppointment) {
            etID.setHint("请输入取证回执单申请编号进行查询");
            tvDesc.setText("您好！请输入取证回执单右上角的15位申请编号，点击查询！");
        }
        // Caps typed input at 18 characters for an ID card number and 15 for a receipt application
        // number.
        etID.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isAppointment ? 18 : 15)});
    }

    @OnClick(R.id.tvQuery)
    public void clickQuery() {
        // Trimming means input made only of whitespace counts as empty.
        String id = etID.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast("请输入" + (isAppointment ? "身份证号" : "申请编号"));
            return;
        }
        if (isAppointment) {
            // ID card numbers are checked locally before any request is sent. Receipt numbers get
            // no such check.
            if (!CommonUtils.verifyId(id)) {
                ToastUtils.showToast("请输入正确的身份证号");
                return;
            }
            OkHttpUtils.postString()
                    .url(ApiConfig.ENTRY_EXIT_SERVER_API + "/app/getEntryexitInfoByIDcard")
                    .addParams("userCertificateNo", id)
                    .build()
                    .execute(new ResponseCallback2<Result<ArrayList<EnterExitAppointmentResult>>>() {
                        @Override
                        public void onBefore(Request request, int id) {
                            showLoading();
                        }

                        @Override
                        public void onAfter(int id) {
                            dismissLoading();
                        }

                        @Override
                        public void onResponse(Result<ArrayList<EnterExitAppointmentResult>> response, int id) {
                            // The response can arrive after the user has left. This skips toasts
                            // and navigation from a closing screen.
                            if (isFinishing())
                                return;
                            // A failed result, null data and an empty list all produce the same
                            // toast.
                            if (!response.success() || response.data == null || response.data.isEmpty()) {
                                ToastUtils.showToast(getString(R.string.empty_official));
                                return;
                            }
                            Navigator.instance().intoEnterExitBorderQueryResult(response.data);
                        }
                    });
        } else {
            OkHttpUtils.postString()
                    .url(ApiConfig.ENTRY_EXIT_SERVER_API + "/app/getEntryexitInfoByIDCode")
                    .addParams("idCode", id)
                    .build()
                    .execute(new ResponseCallback2<Result<EnterExitAppointmentResult>>() {
                        @Override
                        public void onBefore(Request request, int id) {
                            showLoading();
                        }

                        @Override
                        public void onAfter(int id) {
                            dismissLoading();
                        }

                        @Override
                        public void onResponse(Result<EnterExitAppointmentResult> response, int id) {
                            if (isFinishing())
                                return;
                            // This endpoint returns a single object, so only failure and null are
                            // checked.
                            if (!response.success() || response.data == null) {
                                ToastUtils.showToast(getString(R.string.empty_official));
                                return;
                            }
                            // Wrapping the single result in a list lets both modes use the same
                            // list-based result screen.
                            ArrayList<EnterExitAppointmentResult> list = new ArrayList<>(1);
                            list.add(response.data);
                            Navigator.instance().intoEnterExitBorderQueryResult(list);
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_query;
    }
}
