/*
 * Shows entry-exit appointment results handed over in the intent, one card per result. initView
 * reads the parcelable list under the key "list". If the list is missing or empty, it closes the
 * screen. Otherwise it feeds the list to a MultiTypeAdapter whose only registered binder is
 * ResultViewBinder. The binder inflates each row and builds a Holder, which binds its own views
 * with ButterKnife.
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
import com.zenvirel.renqiupolice.home.model.EnterExitAppointmentResult;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/enter_exit_border/query_result")
public class AppointQueryResultActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ArrayList<EnterExitAppointmentResult> list;

    @Override
    protected void initView() {
        list = getIntent().getParcelableArrayListExtra("list");
        // Null and empty lists are treated the same. The return stops the adapter from being set
        // up on a screen that is already finishing.
        if (list == null || list.isEmpty()) {
            ToastUtils.showToast("查询结果为空");
            finish();
            return;
        }
        setTitle("查询结果", true);
        MultiTypeAdapter adapter = new MultiTypeAdapter(list);
        // MultiTypeAdapter picks a binder by item class, so without this registration the items
        // could not be displayed.
        adapter.register(EnterExitAppointmentResult.class, new ResultViewBinder());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_query_result;
    }

    static class ResultViewBinder extends ItemViewBinder<EnterExitAppointmentResult, ResultViewBinder.Holder> {

        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new Holder(inflater.inflate(R.layout.item_enter_leave_border_query_result, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull EnterExitAppointmentResult item) {
            // Certificate type 3 selects the Taiwan pass label and 2 the Hong Kong–Macau pass
            // label. Every other value, 1 or 0 included, falls through to the passport label. For
            // example, type 2 yields "预约港澳通行证办理".
            holder.tvType.setText(String.format("预约%s办理", item.getApplyCertificateType() == 3 ? "台湾通行证"
                                                                                              : (item.getApplyCertificateType() == 2 ? "港澳通行证" : "护照")));
            holder.tvState.setText(item.getStateName());
            holder.tvUserName.setText(item.getUserName());
            holder.tvAddress.setText(item.getApplyUnitName());
            // Date label and time area are joined by a single space. A null part would show up as
            // the text "null".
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
                // Fills the @BindView fields through the generated Holder_ViewBinding, so the
                // fields are usable once the constructor returns.
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
