/*
 * Shows one detention-centre visit appointment. initView injects the appointment id from the
 * Intent, then loadData posts it as "detentionMeetingID" to DETENTION_INFO. A successful reply
 * with data goes to setData, which fills the TextViews. It then shows either the law-firm and
 * lawyer-licence rows or the relationship row, depending on the applicant type. The injection has
 * to come before loadData, which reads value.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.view.View;
import android.widget.LinearLayout;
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
import com.zenvirel.renqiupolice.my.model.DetentionDetailsInfo;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.HashMap;

/**
 * 描述:   看守所预约详情
 * <p>
 */
@Route(path = "/government/detention")
public class DetentionDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_ID)
    TextView tvID;
    @BindView(R.id.tv_meeting_name)
    TextView tvMeetingName;
    @BindView(R.id.tv_meeting_ID)
    TextView tvMeetingID;
    @BindView(R.id.tv_detention)
    TextView tvDetention;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_lawyerCertificateNo)
    TextView tvLawyerCertificateNo;
    /**
     * These three LinearLayouts wrap optional rows; setData switches their visibility rather than
     * clearing their text.
     */
    @BindView(R.id.ll_lawyerCertificateNo)
    LinearLayout llLawyerCertificateNo;
    @BindView(R.id.tv_lawFirm)
    TextView tvLawFirm;
    @BindView(R.id.ll_lawFirm)
    LinearLayout llLawFirm;
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;

    /**
     * ARouter fills this from the "value" extra. With no extra it stays 0, and the request is sent
     * with id 0.
     */
    @Autowired
    int value;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datention_details;
    }

    @Override
    protected void initView() {
        // Must come before loadData so the request carries the injected id.
        ARouter.getInstance().inject(this);
        setTitle("看守所预约详情", true);
        loadData();
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        // The body is a one-entry map: for example, value 5 gives {detentionMeetingID=5}.
        params.put("detentionMeetingID", value);
        OkHttpUtils
                .postString()
                .url(ApiConfig.DETENTION_INFO)
                .content(params)
                .build()
                .execute(new ResponseCallback2<DetentionDetailsInfo>() {
                    @Override
                    public void onResponse(DetentionDetailsInfo info, int id) {
                        // Code 0 with data goes to setData, code 0 with null data shows a "no
                        // data" toast, and any other code shows the server's msg.
                        if (info.getCode() == 0) {
                            if (info.getData() != null) {
                                setData(info.getData());
                            } else {
                                ToastUtils.showToast("没有数据！");
                            }
                        } else {
                            ToastUtils.showToast(info.getMsg());
                        }
                    }
                });
    }

    /**
     * applyType 1 is treated as a regular visit, and every other value, unknown ones included, as
     * a lawyer visit. Both branches set all three rows' visibility explicitly, so the result does
     * not depend on the layout's defaults. The regular branch leaves the law-firm and licence
     * TextViews unset, and the lawyer branch leaves tvRelation unset, because those rows are
     * hidden.
     */
    private void setData(DetentionDetailsInfo.DataBean data) {
        if (data.getApplyType() == 1) {
            //常规
            tvResult.setText((data.getApproveState() == 0 ? "审核中" : data.getApproveState() == 1 ? "预约失败" : data.getApproveState() == 2 ? "预约成功" : "无状态"));
            tvName.setText(data.getApplyName());
            tvPhone.setText(data.getApplyPhone());
            tvID.setText(data.getApplyIDCard());
            tvMeetingName.setText(data.getMeetingName());
            tvMeetingID.setText(data.getMeetingIDCard());
            tvDetention.setText(data.getApplyUnitName());
            tvRelation.setText(data.getMeetingRelationshipName());
            tvTime.setText(data.getAppointmentDateLabel());
            llLawFirm.setVisibility(View.GONE);
            llLawyerCertificateNo.setVisibility(View.GONE);
            llRelation.setVisibility(View.VISIBLE);
        } else {
            //律师
            tvResult.setText((data.getApproveState() == 0 ? "审核中" : data.getApproveState() == 1 ? "预约失败" : data.getApproveState() == 2 ? "预约成功" : "无状态"));
            tvName.setText(data.getApplyName());
            tvPhone.setText(data.getApplyPhone());
            tvID.setText(data.getApplyIDCard());
            tvMeetingName.setText(data.getMeetingName());
            tvMeetingID.setText(data.getMeetingIDCard());
            // Filled only for lawyer visits, whose rows are made visible below while llRelation is
            // hidden.
            tvLawFirm.setText(data.getLawFirm());
            tvLawyerCertificateNo.setText(data.getLawyerCertificateNo());
            tvDetention.setText(data.getApplyUnitName());
            tvTime.setText(data.getAppointmentDateLabel());
            llLawFirm.setVisibility(View.VISIBLE);
            llLawyerCertificateNo.setVisibility(View.VISIBLE);
            llRelation.setVisibility(View.GONE);
        }
    }
}
