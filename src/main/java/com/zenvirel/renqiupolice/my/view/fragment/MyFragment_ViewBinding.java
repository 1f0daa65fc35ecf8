/*
 * Wires MyFragment to its inflated view. The constructor looks up six views by id and assigns them
 * into the fragment's fields. It then finds eight menu rows, keeps each in a private field, and
 * gives each a debouncing listener that forwards the click to target.onViewClicked. unbind undoes
 * all of this: it nulls the fragment's fields, detaches and drops every row listener, and clears
 * target. A second unbind therefore throws IllegalStateException.
 */
package com.zenvirel.renqiupolice.my.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

@SuppressWarnings("all")
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
    /**
     * Null after unbind; unbind treats a null target as the sign that the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * These row references exist only so unbind can remove the listeners set in the constructor.
     */
    private View rlMyCarView;
    private View rlMyGovernmentView;
    private View rlMyDataView;
    private View rlMyInformView;
    private View rlMyIntegralView;
    private View rlMyIdentityView;
    private View rlMyPictureView;
    private View rlMySettingView;

    @UiThread
    public MyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string names the field in the exception raised when the id is absent
        // from source or the view is not of the given type, so a layout without one of these ids
        // fails at bind time.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.ivBackGrey = Utils.findRequiredViewAsType(source, R.id.iv_back_grey, "field 'ivBackGrey'", ImageView.class);
        // One local is reused for each of the eight row lookups below.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_my_car, "method 'onViewClicked'");
        rlMyCarView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap on a row runs the navigation once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same method, and onViewClicked tells the rows apart
                // by view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_government, "method 'onViewClicked'");
        rlMyGovernmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_data, "method 'onViewClicked'");
        rlMyDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_inform, "method 'onViewClicked'");
        rlMyInformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_integral, "method 'onViewClicked'");
        rlMyIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_identity, "method 'onViewClicked'");
        rlMyIdentityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_picture, "method 'onViewClicked'");
        rlMyPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_setting, "method 'onViewClicked'");
        rlMySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Makes a repeated unbind fail loudly instead of hitting the already-nulled row fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point the fragment's view fields are null.
        target.ivHead = null;
        target.tvName = null;
        target.tvSign = null;
        target.tvIdentity = null;
        target.tvGrade = null;
        target.ivBackGrey = null;

        // Each listener is detached before its reference is dropped; otherwise the row view would
        // keep a listener that still refers to target.
        rlMyCarView.setOnClickListener(null);
        rlMyCarView = null;
        rlMyGovernmentView.setOnClickListener(null);
        rlMyGovernmentView = null;
        rlMyDataView.setOnClickListener(null);
        rlMyDataView = null;
        rlMyInformView.setOnClickListener(null);
        rlMyInformView = null;
        rlMyIntegralView.setOnClickListener(null);
        rlMyIntegralView = null;
        rlMyIdentityView.setOnClickListener(null);
        rlMyIdentityView = null;
        rlMyPictureView.setOnClickListener(null);
        rlMyPictureView = null;
        rlMySettingView.setOnClickListener(null);
        rlMySettingView = null;

        // Cleared last, so the null check above only passes on the first call.
        this.target = null;
    }
}
