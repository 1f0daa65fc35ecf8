// Stand-in for com.daasuu.ei.Ease (not served by the registry; the served shinebutton 0.1.7 calls
// it at run time): the easing curves, of which shinebutton uses QUART_OUT.
package com.daasuu.ei;

/**
 * Only QUART_OUT, unlike the library's many curves.
 */
public enum Ease {
    /** Starts fast and slows to a stop: 1 - (1 - t)^4. */
    QUART_OUT {
        @Override
        float apply(float t) {
            float rest = 1 - t;
            return 1 - rest * rest * rest * rest;
        }
    };

    abstract float apply(float t);
}
