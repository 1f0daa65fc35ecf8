package com.zenvirel.renqiupolice.airimos;

import static com.zenvirel.renqiupolice.airimos.Platform.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvitia.airimos.manager.InfoManager;
import com.lanvitia.airimos.manager.ServiceManager;
import com.lanvitia.airimos.obj.QueryCondition;
import com.lanvitia.airimos.parameter.QueryResourceParam;
import com.lanvitia.airimos.service.KeepaliveService;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.standin.CameraPlatform;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.Duration;

/** The platform session the camera jobs rest on: login, keepalive, and calls without a valid session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraSessionTest {

    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    @After
    public void restoreSessionTimeout() {
        StandIns.camera().sessionTimeout = 30000;
    }

    private static long queryResources() {
        QueryResourceParam param = new QueryResourceParam("", "", new QueryCondition(0, 200, true));
        return (Long) call(back -> ServiceManager.queryResource(param, (error, desc, list) -> back.accept(error, list)))[0];
    }

    @Test
    public void keepaliveHoldsTheSessionAndDropsTheLoginAfterFourFailures() {
        Platform.login();
        KeepaliveService service = Robolectric.setupService(KeepaliveService.class);
        int sent = StandIns.camera().keepalives.get();
        boolean[] failed = {false};
        service.start(() -> failed[0] = true);
        Wait.until(() -> StandIns.camera().keepalives.get() > sent);

        StandIns.camera().sessionTimeout = 0;
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return failed[0];
        });
        assertFalse(InfoManager.isLogin());
    }

    @Test
    public void loginFailsOnAWrongPasswordAndOnAnUnreachablePlatform() throws Exception {
        int port = Integer.parseInt(ApiConfig.CAMERA_PORT);
        assertEquals(CameraPlatform.WRONG_USER, Platform.login(ApiConfig.CAMERA_HOST, port, "wrong"));
        assertFalse(InfoManager.isLogin());

        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        assertEquals(50000L, Platform.login("127.0.0.1", closed, "YOUR_PASSWORD"));
        assertFalse(InfoManager.isLogin());
    }

    @Test
    public void callsWithAnExpiredOrLoggedOutSessionAreRefused() {
        Platform.login();
        assertEquals(0L, queryResources());
        StandIns.camera().sessionTimeout = 0;
        assertEquals(CameraPlatform.SESSION_INVALID, queryResources());

        StandIns.camera().sessionTimeout = 30000;
        Platform.login();
        assertEquals(0L, call(back -> ServiceManager.logout(back::accept))[0]);
        assertEquals(CameraPlatform.SESSION_INVALID, queryResources());
    }
}
