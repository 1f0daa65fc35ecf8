package com.zenvirel.renqiupolice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Robolectric draws no frames by itself: a test lays a screen's view out to see the rows of its
 * lists (and the pages of its pagers), as drawing the screen would.
 */
public final class Lists {

    private Lists() {
    }

    public static <T extends View> T laidOut(T view) {
        // Plain ints carry no MeasureSpec mode bits, so they measure as UNSPECIFIED; layout then
        // gives the view 1080x1920.
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The list, once it has count items, all of them laid out as rows. */
    public static RecyclerView rows(RecyclerView list, int count) {
        // The list is laid out again on every check, because new adapter items become rows only
        // after a layout pass.
        Wait.until(() -> laidOut(list).getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    public static View row(RecyclerView list, int position) {
        // Only for positions that are laid out as rows; for any other position there is no view
        // holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
