package com.zenvirel.renqiupolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * A test may give ARouter the routes its job follows (the path, the screen and the String
 * parameters that the route table names), as the tables do. ARouter keeps the Application of its
 * first init, and each test has its own: add and toThisApp point it at this one.
 */
public final class Routes {

    private Routes() {
    }

    @SuppressWarnings("unchecked")
    public static void add(String path, Class<?> destination, String... stringParams) {
        Map<String, Integer> params = new HashMap<>();
        for (String param : stringParams) {
            params.put(param, 8);
        }
        try {
            Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
            routes.setAccessible(true);
            String group = path.substring(1, path.indexOf('/', 1));
            ((Map<String, RouteMeta>) routes.get(null)).put(path,
                    RouteMeta.build(RouteType.ACTIVITY, destination, path, group, params, -1, Integer.MIN_VALUE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        toThisApp();
    }

    /** Points ARouter at this test's Application, where the screens it starts are seen. */
    public static void toThisApp() {
        try {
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
        Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen started, which must be of the type. */
    public static Intent next(Class<?> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
