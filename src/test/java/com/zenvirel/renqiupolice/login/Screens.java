package com.zenvirel.renqiupolice.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.standin.Logins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** What the login tests share: the stand-in's accounts, the route a navigation takes, the login screen. */
final class Screens {

    private Screens() {
    }

    static Logins logins() {
        return StandIns.police().module(Logins.class);
    }

    /**
     * Puts the route in ARouter's table as its group table does (the tables are not built yet), and
     * points ARouter, initialised once in the sandbox, at this test's application.
     */
    static void route(String path, Class<?> activity) throws Exception {
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        Map<String, RouteMeta> routes = ReflectionHelpers.getStaticField(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "routes");
        routes.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, path.split("/")[1], null, -1, Integer.MIN_VALUE));
    }

    /** The Intent of the screen started next (routed ones after ARouter's interceptor), which must be of the type. */
    static Intent next(Class<?> type) {
        Intent[] intent = new Intent[1];
        Wait.until(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in on the login screen; the screen once the answer came (finishing on success). */
    static LoginActivity login(Intent intent, String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ShadowToast.reset();
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_pwd, password);
        activity.findViewById(R.id.btn_login).performClick();
        Wait.until(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity;
    }

    static LoginActivity login(String phone, String password) {
        return login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), phone, password);
    }
}
