package com.zenvirel.renqiupolice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Routed navigation in tests. ARouter is initialised once in the sandbox and keeps the first
 * test's application, while each test has an application of its own: route() points ARouter at
 * this test's application and puts the route in ARouter's table as its group table does.
 */
public final class Routes {

    private Routes() {
    }

    public static void route(String path, Class<?> activity) throws Exception {
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        Map<String, RouteMeta> routes = ReflectionHelpers.getStaticField(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "routes");
        routes.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, path.split("/")[1], null, -1, Integer.MIN_VALUE));
    }

    /** The Intent of the screen started next (routed ones after ARouter's interceptor), which must be of the type. */
    public static Intent next(Class<?> type) {
        Intent[] intent = new Intent[1];
        Wait.until(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }
}
