/*
 * Checks that Robolectric's application is MyApplication and that its onCreate left behind the
 * global instance, a vibrator, an OkHttp client with a 10 s read timeout and LoggerInterceptor
 * first, and an initialised ARouter.
 */
package com.zenvirel.renqiupolice.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.log.LoggerInterceptor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;

/** The app process starts: MyApplication.onCreate runs whole and sets up what the screens use. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void appProcessStarts() {
        // Robolectric creates the manifest's application and runs onCreate before the test, so its
        // results can be checked directly.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getGlobalApplication());
        assertNotNull(app.mVibrator);
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        assertEquals(10000, client.readTimeoutMillis());
        assertTrue(client.interceptors().get(0) instanceof LoggerInterceptor);
        // ARouter.getInstance throws when init has not run, so reaching build shows that it has.
        assertNotNull(ARouter.getInstance().build("/base/guide"));
    }
}
