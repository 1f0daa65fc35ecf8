// Stand-in for com.zhy.view.flowlayout.TagFlowLayout (not served by the registry): a FlowLayout
// whose children are the tags a TagAdapter makes; a tap on a tag is reported to the
// OnTagClickListener, when one is set, with the tag's view and position.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
        listenToTags();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        listenToTags();
    }

    private void listenToTags() {
        if (onTagClickListener == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            // Unlike the library's TagFlowLayout, a tap here never toggles the tag's selection.
            getChildAt(i).setOnClickListener(v -> onTagClickListener.onTagClick(v, position, this));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
