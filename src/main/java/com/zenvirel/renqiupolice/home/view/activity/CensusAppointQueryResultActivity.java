/*
 * Lists census appointment query results passed in through the intent under the key list. initView
 * reads the parcelable list and closes the screen with a toast when it is missing or empty.
 * Otherwise it shows the results in a RecyclerView through a MultiTypeAdapter that maps each
 * CensusAppointmentResult to ResultViewBinder. ResultViewBinder's Holder binds its row views with
 * ButterKnife and fills them from each item.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.home.model.CensusAppointmentResult;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 预约办理查询结果界面
 */
@Route(path = "/census/query_result")
public class CensusAppointQueryResultActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ArrayList<CensusAppointmentResult> list;

    @Override
    protected void initView() {
        list = getIntent().getParcelableArrayListExtra("list");
        if (list == null || list.isEmpty()) {
            ToastUtils.showToast("查询结果为空");
            // Returning after finish keeps the adapter from being built on a null or empty list.
            finish();
            return;
        }
        setTitle("查询结果", true);

        // The adapter uses the intent's list directly as its items, and the registration below
        // tells it which binder draws that item type.
        MultiTypeAdapter adapter = new MultiTypeAdapter(list);
        adapter.register(CensusAppointmentResult.class, new ResultViewBinder());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_query_result;
    }

    static class ResultViewBinder extends ItemViewBinder<CensusAppointmentResult, ResultViewBinder.Holder> {

        @Override
        @NonNull
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // Rows reuse the enter/leave border query result layout. It is inflated without
            // attaching to the parent, because the RecyclerView adds the row itself.
            return new Holder(inflater.inflate(R.layout.item_enter_leave_border_query_result, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull CensusAppointmentResult item) {
            // Certificate type 2 is labelled as a residence permit. Every other value, including
            // unknown ones, is labelled as an ID card.
            holder.tvType.setText(String.format("预约%s办理", item.getApplyCertificateType() == 2 ? "居住证" : "身份证"));
            holder.tvState.setText(item.getStateName());
            holder.tvUserName.setText(item.getUserName());
            holder.tvAddress.setText(item.getApplyUnitName());
            // The date label and the time range appear on one line, separated by a space.
            holder.tvDate.setText(item.getAppointmentDateLabel() + " " + item.getAppointmentTimeArea());
            holder.tvIDCard.setText(item.getUserCertificateNo());
            holder.tvMobile.setText(item.getUserPhone());
        }

        static class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvType)
            TextView tvType;
            @BindView(R.id.tvState)
            TextView tvState;
            @BindView(R.id.tvUserNameValue)
            TextView tvUserName;
            @BindView(R.id.tvAddressValue)
            TextView tvAddress;
            @BindView(R.id.tvDateValue)
            TextView tvDate;
            @BindView(R.id.tvIDCardValue)
            TextView tvIDCard;
            @BindView(R.id.tvMobileValue)
            TextView tvMobile;

            public Holder(View itemView) {
                super(itemView);
                // Binding in the constructor fills the @BindView fields once per holder, before
                // onBindViewHolder reads them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
