// Stand-in for com.kennyc.view.MultiStateView (not served by the registry): a FrameLayout that shows
// one child per state (content, error, empty, loading) and hides the others.
// Layouts: the children of a MultiStateView are its state views, told apart by android:tag:
//   android:tag="loading", "empty" or "error"; the child without one of these tags is the content.
// A state that has no child in the layout gets a plain view built here (a spinner for loading, a
// line of text for empty and error). The MultiStateView's own android:tag ("loading", "empty",
// "error" or "content") names the state it shows first; without it the content shows first.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * States are read from android:tag rather than from the library's msv_ layout attributes.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private static final String[] TAGS = {"content", "error", "empty", "loading"};

    private final View[] stateViews = new View[TAGS.length];
    private int viewState = VIEW_STATE_UNKNOWN;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int state = stateOf(child.getTag());
            stateViews[state == VIEW_STATE_UNKNOWN ? VIEW_STATE_CONTENT : state] = child;
        }
        int first = stateOf(getTag());
        setViewState(first == VIEW_STATE_UNKNOWN ? VIEW_STATE_CONTENT : first);
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        if (state == viewState) return;
        viewState = state;
        if (state >= 0 && stateViews[state] == null) {
            stateViews[state] = defaultView(state);
            addView(stateViews[state]);
        }
        View shown = state >= 0 ? stateViews[state] : null;
        for (View view : stateViews) {
            if (view != null) view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }

    private static int stateOf(Object tag) {
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tag)) return i;
        }
        return VIEW_STATE_UNKNOWN;
    }

    private View defaultView(int state) {
        if (state == VIEW_STATE_LOADING) {
            ProgressBar progress = new ProgressBar(getContext());
            progress.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return progress;
        }
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(state == VIEW_STATE_EMPTY ? "暂无数据" : state == VIEW_STATE_ERROR ? "加载失败，点击重试" : "");
        return text;
    }
}
