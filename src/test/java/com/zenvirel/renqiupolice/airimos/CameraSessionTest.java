/*
 * Checks that the camera server refuses a resource query with SESSION_INVALID both once the
 * session has expired and after logout, while the same query under a fresh session returns 0.
 */
package com.zenvirel.renqiupolice.airimos;

import static com.zenvirel.renqiupolice.airimos.Platform.call;
import static org.junit.Assert.assertEquals;

import com.lanvitia.airimos.manager.ServiceManager;
import com.lanvitia.airimos.obj.QueryCondition;
import com.lanvitia.airimos.parameter.QueryResourceParam;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.standin.CameraPlatform;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The platform session the camera jobs rest on: calls without a valid session are refused. */
@RunWith(RobolectricTestRunner.class)
public class CameraSessionTest {

    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    /**
     * The test drops the timeout to 0; this puts 30000 back after each test even if an assertion
     * failed midway.
     */
    @After
    public void restoreSessionTimeout() {
        StandIns.camera().sessionTimeout = 30000;
    }

    /**
     * Runs a resource query and returns only its error code; the list is ignored.
     */
    private static long queryResources() {
        QueryResourceParam param = new QueryResourceParam("", "", new QueryCondition(0, 200, true));
        return (Long) call(back -> ServiceManager.queryResource(param, (error, desc, list) -> back.accept(error, list)))[0];
    }

    @Test
    public void callsWithAnExpiredOrLoggedOutSessionAreRefused() {
        Platform.login();
        assertEquals(0L, queryResources());
        // A timeout of 0 makes the existing session count as expired.
        StandIns.camera().sessionTimeout = 0;
        assertEquals(CameraPlatform.SESSION_INVALID, queryResources());

        // The timeout is restored and a fresh login made first, so the refusal after logout comes
        // from the logout and not from expiry.
        StandIns.camera().sessionTimeout = 30000;
        Platform.login();
        assertEquals(0L, call(back -> ServiceManager.logout(back::accept))[0]);
        assertEquals(CameraPlatform.SESSION_INVALID, queryResources());
    }
}
