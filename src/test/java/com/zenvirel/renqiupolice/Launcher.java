/*
 * Entry point that runs the whole app in Robolectric and records each screen. main reserves a free
 * loopback port for each group of settings, publishes them as system properties and runs the
 * nested App test through JUnit. App.start starts the servers through StandIns, which read those
 * properties. It then opens the launcher activity and follows each started intent for up to ten
 * screens, with extra steps for the guide pager and the main screen's tabs. Each screen's visible
 * texts are printed and a numbered PNG is saved.
 */
package com.zenvirel.renqiupolice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

/**
 * The start (README): starts the stand-in servers on free loopback ports, points the app's
 * settings at them, and launches the app in its host (Robolectric) as Android launches it: the
 * manifest's launcher activity, then each activity the app starts. It prints the texts of each
 * screen and writes a screenshot of each to target/screenshots/.
 */
public final class Launcher {

    /**
     * Each inner array is one server, and all names in it get the same URL: police.server,
     * entryexit.server and page.server share one port.
     */
    private static final String[][] SETTINGS = {
            {"police.server", "entryexit.server", "page.server"},
            {"bus.server", "bus.test.server"},
            {"weather.server"}, {"news.test.server"}, {"tts.model.server"}, {"baidu.lbs.server"}};

    private Launcher() {
    }

    public static void main(String[] args) throws IOException {
        for (String[] names : SETTINGS) {
            // Port 0 lets the OS choose a free port; the socket is closed at once so the server
            // can bind that port later.
            int port = freePort();
            for (String name : names) {
                System.setProperty(name, "http://127.0.0.1:" + port);
            }
        }
        // The camera server is set by separate host and port properties rather than one URL like
        // the others.
        System.setProperty("camera.host", "127.0.0.1");
        System.setProperty("camera.port", String.valueOf(freePort()));
        // App is run as a plain JUnit class, so the Robolectric runner declared on it sets up the
        // Android environment.
        Result result = JUnitCore.runClasses(App.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit code is 0 only when no test failed, so a calling script can tell the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The app in its host, followed from screen to screen as a user would go. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class App {
        private final File shots = new File("target/screenshots");
        /**
         * Counts screenshots in the order taken; the %02d prefix keeps the files sorted the same
         * way, such as 03-MainActivity.png.
         */
        private int count;

        @Test
        public void start() throws IOException {
            StandIns.start();
            Application app = RuntimeEnvironment.getApplication();
            // The manifest's launcher activity, the one a home screen would start.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            shots.mkdirs();
            // Ten screens is the cap if the app keeps starting activities; a null intent means the
            // last screen started nothing.
            for (int screens = 0; intent != null && screens < 10; screens++) {
                Activity activity = open(intent);
                show(activity);
                intent = next(activity);
                // The guide waits for the user, so when it starts nothing the walk moves to its
                // last page, captures it and presses the button that leads on.
                if (intent == null && activity.getClass().getSimpleName().equals("GuidePageActivity")) {
                    ViewPager pager = activity.findViewById(R.id.vp_guide);
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    show(activity);
                    activity.findViewById(R.id.btn_login).performClick();
                    intent = next(activity);
                }
                // The main screen ends the walk: each tab after the first, which is already
                // captured, is clicked and shown, then the loop breaks.
                if (activity instanceof MainActivity) {
                    RadioGroup tabs = activity.findViewById(R.id.rg_tab);
                    for (int tab = 1; tab < tabs.getChildCount(); tab++) {
                        tabs.getChildAt(tab).performClick();
                        show(activity);
                    }
                    break;
                }
            }
        }

        private Activity open(Intent intent) {
            try {
                // The intent names its activity only as a string, so the class is loaded by name;
                // setup runs the activity through create, start, resume and visible.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(type, intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The next activity the app starts, after the screen's delays have run. */
        private Intent next(Activity activity) {
            // Up to 50 rounds, each of 100ms virtual time plus 100ms real sleep, give about 5
            // seconds of each for splash timers and background replies.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent == null) {
                    // Starts made through the activity rather than the application are recorded on
                    // the activity's shadow, so both are checked.
                    intent = shadowOf(activity).getNextStartedActivity();
                }
                if (intent != null) {
                    return intent;
                }
                sleep();
            }
            return null;
        }

        /** Lets the screen's network answers arrive, then prints its texts and writes its screenshot. */
        private void show(Activity activity) throws IOException {
            // 20 rounds of idling the main looper with a real 100ms sleep give background network
            // replies about 2 seconds to post their results.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep();
            }
            View root = activity.getWindow().getDecorView();
            String name = String.format("%02d-%s", ++count, activity.getClass().getSimpleName());
            System.out.println("== " + name);
            print(root);
            // Captures the decor view at its laid-out size; with the configured xhdpi 360 by 640dp
            // screen that is about 720 by 1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(shots, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        private static void print(View view) {
            // A hidden or gone view is skipped with all its children, so only what is on screen is
            // printed.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }

        private static void sleep() {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
