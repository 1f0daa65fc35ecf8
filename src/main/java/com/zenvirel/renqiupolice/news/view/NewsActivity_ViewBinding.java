/*
 * Links NewsActivity's tab layout and pager fields to their views by id. It also routes back-icon
 * clicks, through a debouncing listener, to back(). unbind nulls those fields, detaches the
 * listener and clears target, so calling unbind a second time throws IllegalStateException.
 */
package com.zenvirel.renqiupolice.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

@SuppressWarnings("all")
public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from the back icon.
     */
    private View ivBackView;

    @UiThread
    public NewsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vpContent'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-nulled
        // ivBackView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.vpContent = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
