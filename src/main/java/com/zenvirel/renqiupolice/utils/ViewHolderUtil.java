/*
 * Caches child lookups on a view's tag. The first get for an id calls findViewById and stores the
 * result in a SparseArray, and later calls return the stored view.
 */
package com.zenvirel.renqiupolice.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Description: 根据 ID 获取控件通用类
 */
public class ViewHolderUtil {

    /**
     * 根据 ID 获取控件
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The view's tag must be unset or already hold this array.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
