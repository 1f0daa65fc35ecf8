/*
 * Looks up each view field of a news list holder by id inside the given item view and assigns it.
 * unbind later sets those fields to null and drops the holder reference, so a second unbind throws
 * instead of silently doing nothing.
 */
package com.zenvirel.renqiupolice.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class NewsFragment$NewsBinder$NewsHolder_ViewBinding<T extends NewsFragment.NewsBinder.NewsHolder> implements Unbinder {
    /**
     * The holder whose fields get filled. unbind sets it to null, and that null is how a cleared
     * binding is recognised.
     */
    protected T target;

    @UiThread
    public NewsFragment$NewsBinder$NewsHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
        // Looked up as a plain View with no type check, because the holder declares this field as
        // View rather than a widget subclass.
        target.whSmallImage = Utils.findRequiredView(source, R.id.whSmallImage, "field 'whSmallImage'");
        target.ivSmallImage = Utils.findRequiredViewAsType(source, R.id.ivSmallImage, "field 'ivSmallImage'", ImageView.class);
        target.ivBigImage = Utils.findRequiredViewAsType(source, R.id.ivBigImage, "field 'ivBigImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvOther = null;
        target.whSmallImage = null;
        target.ivSmallImage = null;
        target.ivBigImage = null;

        this.target = null;
    }
}
