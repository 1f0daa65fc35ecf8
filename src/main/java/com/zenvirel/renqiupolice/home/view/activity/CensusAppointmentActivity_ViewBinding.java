/*
 * Connects CensusAppointmentActivity to its layout. The constructor looks up each required view by
 * ID, casts it into the activity's fields, and gives the four picker views debounced click
 * listeners that call the matching pick method. Those four views are kept so unbind can detach
 * their listeners, clear every field on the activity and drop the target; after that, a second
 * unbind throws.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class CensusAppointmentActivity_ViewBinding<T extends CensusAppointmentActivity> implements Unbinder {

    protected T target;
    /**
     * Held only so unbind can remove the click listeners; the activity's own fields are nulled
     * separately.
     */
    private View applyTypeView;
    private View dateView;
    private View addressView;
    private View timeView;

    @UiThread
    public CensusAppointmentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the description string if the ID is missing from the layout,
        // and castView fails if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tvApplyTypeValue, "field 'tvApplyTypeValue' and method 'pickApplyType'");
        target.tvApplyTypeValue = Utils.castView(view, R.id.tvApplyTypeValue, "field 'tvApplyTypeValue'", TextView.class);
        applyTypeView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps opens a single
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickApplyType();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDateValue, "field 'tvDateValue' and method 'pickDate'");
        target.tvDateValue = Utils.castView(view, R.id.tvDateValue, "field 'tvDateValue'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddressValue, "field 'tvAddressValue' and method 'pickAddress'");
        target.tvAddressValue = Utils.castView(view, R.id.tvAddressValue, "field 'tvAddressValue'", TextView.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTimeValue, "field 'tvTimeValue' and method 'pickTime'");
        target.tvTimeValue = Utils.castView(view, R.id.tvTimeValue, "field 'tvTimeValue'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickTime();
            }
        });
        // The edit texts have no click handlers, so they are bound by type only and need no stored
        // view.
        target.etIDValue = Utils.findRequiredViewAsType(source, R.id.etIDValue, "field 'etIDValue'", EditText.class);
        target.etNameValue = Utils.findRequiredViewAsType(source, R.id.etNameValue, "field 'etNameValue'", EditText.class);
        target.etPhoneValue = Utils.findRequiredViewAsType(source, R.id.etPhoneValue, "field 'etPhoneValue'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvApplyTypeValue = null;
        target.tvDateValue = null;
        target.tvAddressValue = null;
        target.tvTimeValue = null;
        target.etIDValue = null;
        target.etNameValue = null;
        target.etPhoneValue = null;

        // Clearing the listeners on the four stored views stops them from referencing the
        // activity.
        applyTypeView.setOnClickListener(null);
        applyTypeView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        timeView.setOnClickListener(null);
        timeView = null;

        this.target = null;
    }
}
