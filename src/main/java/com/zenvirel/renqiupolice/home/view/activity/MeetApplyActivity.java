/*
 * Meeting appointment form that runs in one of two modes, chosen by the routed caller value: 1 for
 * family members and 2 for lawyers. initView shows the rows for that mode and installs a submit
 * action. Three picker views fill in a date, a unit (shown in tvDetention) and, in family mode, a
 * relationship, and the chosen ids are stored in fields. Submit checks the mode's inputs in order
 * and stops at the first failure with a toast. If all pass, it builds a request map, sets url and
 * posts through commitData, which closes the screen on success.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.home.model.Unit;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.UnitUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

@Route(path = "/meet/appointment")
public class MeetApplyActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener{

    @Autowired
    int caller;
    @BindView(R.id.ll_law_office)
    LinearLayout llLawOffice;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_certificate)
    LinearLayout llCertificate;
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;
    @BindView(R.id.et_apply_name)
    EditText etApplyName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_apply_ID)
    EditText etApplyID;
    @BindView(R.id.et_meet_name)
    EditText etMeetName;
    @BindView(R.id.et_meet_ID)
    EditText etMeetID;
    @BindView(R.id.et_certificate)
    EditText etCertificate;
    @BindView(R.id.et_law_office)
    EditText etLawOffice;
    @BindView(R.id.tv_detention)
    TextView tvDetention;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Stays null if caller is neither 1 nor 2, since initView sets it only in those branches.
     */
    private String title;
    /**
     * Values of caller that select family mode and lawyer mode.
     */
    private final int RELATION = 1;
    private final int ATTORNEY = 2;
    /**
     * Filled by the unit and relationship pickers and 0 until a pick; submission is gated by the
     * displayed text, not by these ids.
     */
    private int applyUnitID;
    private int meetingRelationshipID;
    /**
     * Set by the chosen submit path just before commitData reads it.
     */
    private String url;
    /**
     * Replaced by each unit fetch; the picker maps a tapped row back to its unit by index into
     * this list.
     */
    private List<Unit> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meet_apply;
    }

    @Override
    protected void initView() {
        // Injection must come first so caller holds the routed value. With any other value neither
        // branch runs, no rows are toggled and submit does nothing.
        ARouter.getInstance().inject(this);

        if (caller == RELATION) {
            title = "家属预约会见";
            setRelationData();
        }

        if (caller == ATTORNEY) {
            title = "律师预约会见";
            setAttorneyData();
        }

        setTitle(title, true);
        setRightView("提交",rightListener);
    }

    /**
     * Family mode hides the certificate row, the law office row and the separator, and shows the
     * relationship row.
     */
    private void setRelationData() {
        llCertificate.setVisibility(View.GONE);
        llLawOffice.setVisibility(View.GONE);
        llRelation.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.GONE);
    }

    /**
     * Lawyer mode is the exact inverse of setRelationData.
     */
    private void setAttorneyData() {
        llCertificate.setVisibility(View.VISIBLE);
        llLawOffice.setVisibility(View.VISIBLE);
        llRelation.setVisibility(View.GONE);
        viewLine.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener rightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Dispatches on caller, because the checks and the payload differ between the two
            // modes.
            if (caller == RELATION)
                setRelationMap();
            else if (caller == ATTORNEY)
                setAttorneyMap();
        }
    };

    /**
     * Checks run top to bottom and return on the first failure, so only one message shows at a
     * time. The picker checks read the displayed text, which is set only when a valid choice is
     * made.
     */
    private void setRelationMap() {

        if (etApplyName.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请输入姓名");
            return;
        }
        if (!CommonUtils.verifyMobile(etPhone.getText().toString().trim())) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (!CommonUtils.verifyId(etApplyID.getText().toString().trim())) {
            ToastUtils.showToast("请输入正确的身份证号");
            return;
        }
        if (etMeetName.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请输入姓名");
            return;
        }
        if (!CommonUtils.verifyId(etMeetID.getText().toString().trim())) {
            ToastUtils.showToast("请输入正确的身份证号");
            return;
        }
        if (tvDetention.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请选择要约见的看守所");
            return;
        }
        if (tvRelation.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请选择与被会见人关系");
            return;
        }
        if (tvDate.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请选择预约时间");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("userID", CommonUtils.getUserId());
        map.put("applyName", etApplyName.getText().toString().trim());
        map.put("applyPhone", etPhone.getText().toString().trim());
        map.put("applyIDCard", etApplyID.getText().toString().trim());
        map.put("meetingName", etMeetName.getText().toString().trim());
        map.put("meetingIDCard", etMeetID.getText().toString().trim());
        map.put("applyUnitID", applyUnitID);
        // The picked relationship index plus one; see setRelation.
        map.put("meetingRelationshipID", meetingRelationshipID);
        map.put("appointmentDateLabel", tvDate.getText().toString().trim());

        // url must be set before commitData, which posts to whatever url holds.
        url = ApiConfig.FAMILY_MEETING;
        commitData(map);
    }

    /**
     * The lawyer path adds certificate and law office checks and skips the relationship check. Its
     * map carries lawyerCertificateNo and lawFirm instead of meetingRelationshipID.
     */
    private void setAttorneyMap() {
        if (etApplyName.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请输入姓名");
            return;
        }
        if (!CommonUtils.verifyMobile(etPhone.getText().toString().trim())) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (!CommonUtils.verifyId(etApplyID.getText().toString().trim())) {
            ToastUtils.showToast("请输入正确的身份证号");
            return;
        }
        if (etCertificate.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请输入执业证号");
            return;
        }
        if (etLawOffice.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请输入律师事务所名称");
            return;
        }

        if (etMeetName.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请输入姓名");
            return;
        }
        if (!CommonUtils.verifyId(etMeetID.getText().toString().trim())) {
            ToastUtils.showToast("请输入正确的身份证号");
            return;
        }
        if (tvDetention.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请选择要约见的看守所");
            return;
        }
        if (tvDate.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请选择预约时间");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("userID", CommonUtils.getUserId());
        map.put("applyName", etApplyName.getText().toString().trim());
        map.put("applyPhone", etPhone.getText().toString().trim());
        map.put("applyIDCard", etApplyID.getText().toString().trim());
        map.put("applyUnitID", applyUnitID);
        map.put("meetingName", etMeetName.getText().toString().trim());
        map.put("lawyerCertificateNo", etCertificate.getText().toString().trim());
        map.put("lawFirm", etLawOffice.getText().toString().trim());
        map.put("meetingIDCard", etMeetID.getText().toString().trim());
        map.put("appointmentDateLabel", tvDate.getText().toString().trim());

        url = ApiConfig.LAWYER_MEETING;
        commitData(map);
    }

    private void commitData(HashMap<String, Object> map) {
        // Posts the map as the request body to url and parses the reply as BaseInfo.
        OkHttpUtils.postString().url(url).content(map).build().execute(new ResponseCallback(MeetApplyActivity.this, BaseInfo.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Keeps the base callback's error handling, then also shows the exception message.
                super.onError(call, e, id);
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                BaseInfo info = (BaseInfo) response;
                // Success needs both code 0 and isSuccess true; any other reply keeps the form
                // open for another attempt.
                if (info.getCode() == 0 && info.isSuccess()) {
                    finish();
                    ToastUtils.showToast("提交成功");
                } else {
                    ToastUtils.showToast("提交失败");
                }
            }
        });
    }

    @OnClick({R.id.tv_date, R.id.tv_detention, R.id.tv_relation})
    public void onViewClicked(View view) {
        // Routes the three picker views bound by @OnClick to their pickers.
        switch (view.getId()) {
            case R.id.tv_date:
                setDate();
                break;
            case R.id.tv_detention:
                setUnit();
                break;
            case R.id.tv_relation:
                setRelation();
                break;
        }
    }

    private void setDate() {
        // Opens the dialog on the date seven days ahead, the earliest date onDateSet accepts.
        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DAY_OF_YEAR, 7);
        // The activity is passed wrapped, so the dialog's listener refers to it only through a
        // weak reference.
        new DatePickerDialog(this, new MyOnDateSetListener(this), nextWeek.get(Calendar.YEAR), nextWeek.get(Calendar.MONTH), nextWeek.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void setRelation() {
        // The id sent to the server is the index plus one, so 直系亲属 is 1 and 同事 is 6; reordering
        // this array changes the ids.
        final String[] items = {"直系亲属","夫妻","亲戚","朋友","同学","同事"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvRelation.setText(items[which]);
                meetingRelationshipID = which + 1;
            }
        }).show();
    }

    private void setUnit() {
        // Each tap requests the units for function 6 again instead of reusing list.
        UnitUtil.get().getUnitByFunction(6, new ResponseCallback2<List<Unit>>() {
            @Override
            public void onResponse(List<Unit> units, int id) {
                // Assigning list before building items keeps dialog rows and list indexes aligned,
                // so the tapped row's unit id is read at the same index.
                list = units;
                // The centres are offered once they have arrived
                final String[] items = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    items[i] = list.get(i).getUnitName();
                }
                new AlertDialog.Builder(MeetApplyActivity.this).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvDetention.setText(items[which]);
                        applyUnitID = list.get(which).getUnitID();
                    }
                }).show();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Bounds are recomputed when a date is chosen: seven days ahead is the lower limit and
        // ninety days ahead the upper one.
        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DAY_OF_YEAR, 7);
        Calendar threeMonthsLater = Calendar.getInstance();
        threeMonthsLater.add(Calendar.DAY_OF_YEAR, 90);
        Calendar calendar = Calendar.getInstance();
        // set changes only the date and keeps the current time of day, so the comparisons use full
        // timestamps. A pick exactly seven days ahead is created after nextWeek and so passes.
        calendar.set(year, month, dayOfMonth);

        // An out-of-range pick marks tvDate with an error but leaves any earlier valid date text
        // in place.
        if (calendar.before(nextWeek) || calendar.after(threeMonthsLater)) {
            tvDate.setError(" ");
            ToastUtils.showToast("只能预约一周后,三个月内的日期");
        } else {
            int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);

            // Weekend dates are rejected the same way, so only a Monday to Friday inside the
            // window is stored.
            if (day_of_week == Calendar.SATURDAY || day_of_week == Calendar.SUNDAY) {
                tvDate.setError(" ");
                ToastUtils.showToast("请选择工作日预约");
            } else {
                // Clears the error mark left by an earlier rejected pick.
                tvDate.setError(null);
                // month is zero-based, hence the +1, and nothing is zero-padded: month index 2 and
                // day 9 become year-3-9. This text is sent as appointmentDateLabel.
                tvDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }
    }

    /**
     * Forwards date picks to a weakly held listener; once that reference is cleared, picks are
     * ignored.
     */
    private static class MyOnDateSetListener implements DatePickerDialog.OnDateSetListener {
        private WeakReference<DatePickerDialog.OnDateSetListener> listener;

        MyOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
            this.listener = new WeakReference<>(listener);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The get() check covers a referent that has already been cleared.
            if (listener != null && listener.get() != null) {
                listener.get().onDateSet(view, year, month, dayOfMonth);
            }
        }
    }
}
