/*
 * Subclasses the design library's BottomSheetBehavior without overriding any of its behaviour, and
 * adds a from() that finds this subclass on a view.
 */
package com.zenvirel.renqiupolice.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The design library's bottom sheet, set on a view in its layout with
 * app:layout_behavior="com.zenvirel.renqiupolice.widget.BottomSheetBehavior".
 */
public class BottomSheetBehavior<V extends View> extends android.support.design.widget.BottomSheetBehavior<V> {

    public BottomSheetBehavior() {
    }

    /**
     * This two-argument constructor is the one CoordinatorLayout calls when a layout names the
     * behavior in app:layout_behavior.
     */
    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        // Checks for this subclass, so a view set up with the design library's own class fails
        // here.
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }
}
