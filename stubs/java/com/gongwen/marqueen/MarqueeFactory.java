// Stand-in for com.gongwen.marqueen.MarqueeFactory (not served by the registry): the items of a
// MarqueeView, a list of data and the view made for each; new data refreshes the view it is set on.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected final Context mContext;
    final List<E> data = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    public void setData(List<E> data) {
        this.data.clear();
        if (data != null) this.data.addAll(data);
        if (marqueeView != null) marqueeView.showItems();
    }

    void attachTo(MarqueeView<T, E> marqueeView) {
        this.marqueeView = marqueeView;
    }

    protected abstract T generateMarqueeItemView(E data);
}
