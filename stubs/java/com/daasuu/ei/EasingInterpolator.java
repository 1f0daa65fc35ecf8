// Stand-in for com.daasuu.ei.EasingInterpolator (not served by the registry; the served shinebutton
// 0.1.7 calls it at run time): an animation's time curve following an Ease.
package com.daasuu.ei;

import android.animation.TimeInterpolator;

public class EasingInterpolator implements TimeInterpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        return ease.apply(input);
    }
}
