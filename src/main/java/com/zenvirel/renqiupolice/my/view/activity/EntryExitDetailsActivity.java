/*
 * Shows one entry-exit appointment, using the same flow as the census details screen. It injects
 * the appointment id from the Intent, posts it as "entryexitID" to ENTRY_EXIT_INFO and fills seven
 * TextViews from the reply. It inflates activity_census_details, so every id it binds must exist
 * in that layout.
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
import com.zenvirel.renqiupolice.my.model.EntryExitInfo;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.HashMap;

/**
 * 描述:   出入境预约详情
 * <p>
 */
@Route(path = "/government/entry_exit")
public class EntryExitDetailsActivity extends BaseActivity {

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
     * ARouter fills this from the "value" extra. With no extra it stays 0, and the request then
     * asks for id 0.
     */
    @Autowired
    int value;

    @Override
    protected int getLayoutId() {
        // This is the census details layout, so any change to that layout affects this screen too.
        return R.layout.activity_census_details;
    }

    @Override
    protected void initView() {
        // Must run before loadData, which reads value.
        ARouter.getInstance().inject(this);
        setTitle("出入境预约详情",true);
        loadData();
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        // For example, value 7 gives the body {entryexitID=7}.
        params.put("entryexitID", value);
        OkHttpUtils
                .postString()
                .url(ApiConfig.ENTRY_EXIT_INFO)
                .content(params)
                .build()
                .execute(new ResponseCallback2<EntryExitInfo>() {
                    @Override
                    public void onResponse(EntryExitInfo info, int id) {
                        // Code 0 with data fills the fields, code 0 without data shows a "no data"
                        // toast, and any other code shows the server's message.
                        if (info.getCode() == 0) {
                            if (info.getData() != null) {
                                tvResult.setText(info.getData().getEntryexitStateName());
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
