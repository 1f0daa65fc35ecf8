package com.zenvirel.renqiupolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Routing in tests: ARouter keeps the Application of its first init, and each test has its own,
 * so a test that follows a route points it at this one first; then the screen the route starts.
 */
public final class Routes {

    private Routes() {
    }

    /** Points ARouter at this test's Application, where the screens it starts are seen. */
    public static void toThisApp() {
        try {
            // mContext is a static field of _ARouter, hence the null target in set.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen started (ARouter starts it on the main thread after its interceptors). */
    public static Intent next() {
        Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda; polling waits until ARouter's start has
        // run on the main thread.
        Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen started, which must be of the type. */
    public static Intent next(Class<?> type) {
        Intent intent = next();
        // Compared by class name, so a mismatch shows both names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
