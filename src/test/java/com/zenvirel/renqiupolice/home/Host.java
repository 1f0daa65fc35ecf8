package com.zenvirel.renqiupolice.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.baidu.mapapi.map.BaiduMap;
import com.zenvirel.renqiupolice.Wait;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the tests of the home area read from the host: the routes of ARouter (its tables stay out of
 * the build until the last issue, so a test gives it the routes its job follows), the activities
 * started, and what the plain map stand-in keeps.
 */
final class Host {

    private Host() {
    }

    /**
     * Also points ARouter, which starts once in the sandbox and keeps the first test's Application,
     * at this test's Application.
     */
    @SuppressWarnings("unchecked")
    static void route(String path, Class<?> activity) throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Map<String, RouteMeta> routes = (Map<String, RouteMeta>) field(null, Class.forName("com.alibaba.android.arouter.core.Warehouse"), "routes");
        routes.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, path.split("/")[1], null, -1, Integer.MIN_VALUE));
    }

    /** The next activity the app starts. */
    static Intent started() {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> overlays(BaiduMap map, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object overlay : (List<Object>) field(map, "overlays")) {
            if (type.isInstance(overlay)) {
                found.add((T) overlay);
            }
        }
        return found;
    }

    static Object field(Object owner, String name) {
        return field(owner, owner.getClass(), name);
    }

    static Object field(Object owner, Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name);
    }
}
