package com.zenvirel.renqiupolice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Network callbacks, Room's LiveData and ARouter's interceptor run off the main thread and post
 * back: this idles the main looper until a condition holds, with a bound.
 */
public final class Wait {

    private Wait() {
    }

    /**
     * Idles before every check, so callbacks already posted run first; fails with an
     * AssertionError once 15 s of wall-clock time pass without the condition holding.
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
