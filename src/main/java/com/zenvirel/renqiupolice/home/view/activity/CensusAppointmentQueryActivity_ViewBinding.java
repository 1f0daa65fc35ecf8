/*
 * Attaches CensusAppointmentQueryActivity to its layout. The title, input and description views
 * are assigned to its fields, and the query button gets a debounced listener that calls
 * clickQuery. unbind nulls those fields, detaches the listener and drops the target; a second call
 * throws.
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

public class CensusAppointmentQueryActivity_ViewBinding<T extends CensusAppointmentQueryActivity>
        implements Unbinder {

    protected T target;
    private View queryView;

    @UiThread
    public CensusAppointmentQueryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", EditText.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);

        // Only the button view is kept, since it is the one whose listener unbind must clear.
        queryView = Utils.findRequiredView(source, R.id.tvQuery, "method 'clickQuery'");
        queryView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.clickQuery();
                    }
                });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.etID = null;
        target.tvDesc = null;

        queryView.setOnClickListener(null);
        queryView = null;

        this.target = null;
    }
}
