// Stand-in for com.gongwen.marqueen.MarqueeView (not served by the registry): a ViewFlipper that
// shows the items of its MarqueeFactory one at a time, each sliding up out of sight as the next
// comes in every 3 s once startFlipping() is called, and reports a tap with the item shown.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(v -> {
            if (onItemClickListener == null || factory == null || getCurrentView() == null) return;
            int position = getDisplayedChild();
            @SuppressWarnings("unchecked") T view = (T) getCurrentView();
            onItemClickListener.onItemClickListener(view, factory.data.get(position), position);
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        factory.attachTo(this);
        showItems();
    }

    void showItems() {
        removeAllViews();
        for (E item : factory.data) {
            addView(factory.generateMarqueeItemView(item));
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
