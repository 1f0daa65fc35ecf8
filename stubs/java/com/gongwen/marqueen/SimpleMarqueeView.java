// Stand-in for com.gongwen.marqueen.SimpleMarqueeView (not served by the registry): a MarqueeView
// of one-line texts (fed by a SimpleMF).
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SimpleMarqueeView<E> extends MarqueeView<TextView, E> {

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
