// Stand-in for com.gongwen.marqueen.SimpleMF (not served by the registry): a MarqueeFactory whose
// items are one line of text each.
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class SimpleMF<E> extends MarqueeFactory<TextView, E> {

    public SimpleMF(Context context) {
        super(context);
    }

    @Override
    protected TextView generateMarqueeItemView(E data) {
        TextView text = new TextView(mContext);
        text.setText(String.valueOf(data));
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setGravity(Gravity.CENTER_VERTICAL);
        return text;
    }
}
