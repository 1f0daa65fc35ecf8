/*
 * Makes a view follow the finger and calls the subclass's onDisappear when the view is let go far
 * enough from where it started. DOWN stores the raw screen point and keeps the parent from taking
 * over the gesture. Each MOVE sets the view's translation to the finger's offset from that point.
 * UP or CANCEL either resets and dismisses or animates back to zero, then lets the parent
 * intercept again. The down point is the only state kept between events, so each gesture must
 * begin with DOWN.
 */
package com.zenvirel.renqiupolice.widget.bageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag-to-dismiss for a badge: the badge follows the finger; let go farther than 60dp from where
 * it sat and it goes (onDisappear), nearer and it springs back.
 */
public abstract class GooViewListener implements View.OnTouchListener {
    private final float dismissDistance;
    private float downX;
    private float downY;

    public GooViewListener(Context context) {
        // The 60dp threshold in pixels: at density 2.0 a drag must pass 120px to dismiss.
        dismissDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they stay steady while the view itself
                // moves under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                if (v.getParent() != null) {
                    // Without this a scrolling parent could take the gesture on the first MOVE and
                    // the drag would stop.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                v.setTranslationX(event.getRawX() - downX);
                v.setTranslationY(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Only a real lift can dismiss; a cancelled gesture always springs back. With
                // 120px: dx 90, dy 90 gives about 127 and dismisses; dx 60, dy 80 gives 100 and
                // returns.
                boolean away = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(dx, dy) > dismissDistance;
                if (away) {
                    // Translation is cleared before the callback, so the view is in its own place
                    // if it is shown again.
                    v.setTranslationX(0);
                    v.setTranslationY(0);
                    onDisappear(v);
                } else {
                    v.animate().translationX(0).translationY(0).setDuration(150).start();
                }
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                // Returning false for other actions, such as extra pointers, leaves them to the
                // view's other handling.
                return false;
        }
    }

    public abstract void onDisappear(View view);
}
