/*
 * Runs the live camera screen against the camera server. The first test binds the keep-alive
 * service, opens the screen, searches, plays, stops, lets the platform end a stream, expires the
 * session and closes the screen, checking the server, the player and the receive thread at each
 * step. The second test makes the screen's login fail, once with a wrong password and once with a
 * port where nothing listens, and checks the toast and its code. Waits go through Wait.until
 * because the results post back to the main looper.
 */
package com.zenvirel.renqiupolice.airimos;

import static com.zenvirel.renqiupolice.airimos.Platform.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvitia.airimos.Player;
import com.lanvitia.airimos.manager.InfoManager;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.home.service.NewKeepAliveService;
import com.zenvirel.renqiupolice.home.view.activity.RealtimeCameraActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.time.Duration;

/** The live camera screen (/real/camera): login, keep-alive, find a camera, play it, stop it. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeCameraTest {

    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    /**
     * The first test sets the timeout to 0; this restores it for later tests.
     */
    @After
    public void restoreSessionTimeout() {
        StandIns.camera().sessionTimeout = 30000;
    }

    @Test
    public void cameraFoundByTheTextTypedPlaysLiveUntilStoppedWhileTheLoginIsKeptAlive() {
        Application app = RuntimeEnvironment.getApplication();
        NewKeepAliveService service = Robolectric.setupService(NewKeepAliveService.class);
        // Maps the service intent to the created service's binder, so the screen's bindService
        // gets that service in Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NewKeepAliveService.class),
                new ComponentName(app, NewKeepAliveService.class), service.onBind(null));
        // The keep-alive count before the screen opens; waiting for it to grow shows the bound
        // service keeps the login alive.
        int sent = StandIns.camera().keepalives.get();
        ActivityController<RealtimeCameraActivity> screen = Robolectric.buildActivity(RealtimeCameraActivity.class).setup();
        RealtimeCameraActivity activity = screen.get();
        Wait.until(() -> StandIns.camera().keepalives.get() > sent);

        ((EditText) activity.findViewById(R.id.et_camera_id)).setText("路口");
        activity.findViewById(R.id.btn_get_list).performClick();
        TextView result = activity.findViewById(R.id.tv_camera_result);
        // The search by typed text must end with the CAMERA code in the result view.
        Wait.until(() -> CAMERA.equals(result.getText().toString()));

        Player player = play(activity);
        String session = player.getPlaySession();
        // The session the player holds keys a play for this camera on the server.
        assertEquals(CAMERA, StandIns.camera().plays.get(session).getString("cameraCode"));

        // Stopping ends playback and removes the play from the server.
        activity.findViewById(R.id.btn_stopCamera).performClick();
        Wait.until(() -> !player.isPlaying());
        assertFalse(StandIns.camera().plays.containsKey(session));

        // A stream the platform ends, and one left playing when the screen closes, stop being received.
        StandIns.camera().plays.remove(play(activity).getPlaySession());
        // Each play starts its own mRecvStreamThread, so the field is read right after starting;
        // removing the play on the server side must end it.
        Thread ended = ReflectionHelpers.getField(activity, "mRecvStreamThread");
        Wait.until(() -> !ended.isAlive());
        play(activity);
        // This thread is left running through the session expiry and the screen's destroy.
        Thread left = ReflectionHelpers.getField(activity, "mRecvStreamThread");

        // With timeout 0 the session is refused. Each wait step advances the main looper by 10 s
        // of virtual time so delayed work runs, until the service-error toast shows.
        StandIns.camera().sessionTimeout = 0;
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return "服务异常，请刷新重试...".equals(ShadowToast.getTextOfLatestToast());
        });
        // The failure also leaves the SDK logged out; destroying the screen must then end the
        // stream thread left playing.
        assertFalse(InfoManager.isLogin());
        screen.destroy();
        Wait.until(() -> !left.isAlive());
    }

    /** Starts the camera the last query found and waits for its stream to reach the player. */
    private static Player play(RealtimeCameraActivity activity) {
        Player player = ReflectionHelpers.getField(activity, "mPlayer");
        // Bytes played so far, so that bytes from an earlier play do not satisfy the wait.
        long played = player.getPlayedBytes();
        activity.findViewById(R.id.btn_startCamera).performClick();
        Wait.until(() -> player.getPlayedBytes() > played);
        return player;
    }

    @Test
    public void aWrongPasswordAndAnUnreachablePlatformAreShownWithTheirCodes() throws Exception {
        // Changes the first seeded user's password on the server so the screen's login is refused;
        // the finally block restores it so later logins succeed.
        JSONObject account = ((JSONObject) ReflectionHelpers.getField(StandIns.camera(), "seed"))
                .getJSONArray("users").getJSONObject(0);
        account.put("password", "changed");
        try {
            Robolectric.setupActivity(RealtimeCameraActivity.class);
            Wait.until(() -> "服务异常10001,用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            account.put("password", "YOUR_PASSWORD");
        }
        assertFalse(InfoManager.isLogin());

        // Built but not set up, so defaultPort can be changed before setup runs the screen's
        // login.
        ActivityController<RealtimeCameraActivity> unreachable = Robolectric.buildActivity(RealtimeCameraActivity.class);
        // Port 0 binds a free port. Closing the socket at the end of the try leaves nothing
        // listening there, so the connection fails and the toast starts with code 50000.
        try (ServerSocket closed = new ServerSocket(0)) {
            ReflectionHelpers.setField(unreachable.get(), "defaultPort", String.valueOf(closed.getLocalPort()));
        }
        unreachable.setup();
        Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("服务异常50000,"));
        assertFalse(InfoManager.isLogin());
    }
}
