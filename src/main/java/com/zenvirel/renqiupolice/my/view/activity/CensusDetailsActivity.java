/*
 * Shows one household-registration appointment. On setup it reads the appointment id from the
 * launch Intent through ARouter injection and posts it as "censusID" to the CENSUS_INFO endpoint.
 * On reply it fills seven TextViews from the returned data. value must be injected before loadData
 * runs, because the request reads it.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.my.model.CensusInfo;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.HashMap;

/**
 * 描述:   户政科预约详情
 * <p>
 */
@Route(path = "/government/census")
public class CensusDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ID)
    TextView tvID;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * ARouter fills this from the "value" Intent extra. When the extra is absent it stays 0, so
     * the request then asks for id 0.
     */
    @Autowired
    int value;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_census_details;
    }

    @Override
    protected void initView() {
        // Must run before loadData, which sends value in the request body.
        ARouter.getInstance().inject(this);
        setTitle("户政科预约详情",true);
        loadData();
    }

    private void loadData() {
        // The body is a one-entry map: for example, value 12 gives {censusID=12}, which postString
        // sends as the request content.
        HashMap<String, Object> params = new HashMap<>();
        params.put("censusID", value);
        OkHttpUtils
                .postString()
                .url(ApiConfig.CENSUS_INFO)
                .content(params)
                .build()
                .execute(new ResponseCallback2<CensusInfo>() {
                    @Override
                    public void onResponse(CensusInfo info, int id) {
                        // Three outcomes: code 0 with data fills the fields, code 0 without data
                        // shows a "no data" toast, and any other code shows the server's message.
                        if (info.getCode() == 0) {
                            if (info.getData() != null) {
                                tvResult.setText(info.getData().getCensusStateName());
                                tvDate.setText(info.getData().getAppointmentDateLabel());
                                tvTime.setText(info.getData().getAppointmentTimeArea());
                                tvSite.setText(info.getData().getApplyUnitName());
                                tvName.setText(info.getData().getUserName());
                                tvID.setText(info.getData().getUserCertificateNo());
                                tvPhone.setText(info.getData().getUserPhone());
                            } else {
                                ToastUtils.showToast("没有数据！");
                            }
                        } else {
                            ToastUtils.showToast(info.getMsg());
                        }
                    }
                });
    }
}
