/*
 * Robolectric tests of the start-up flow, the main screen's tab choice and the login and real-name
 * checks on routes. The servers start once for the class. Before each test ARouter is pointed at
 * that test's Application, so the screens it starts are recorded where Routes.next looks. Each
 * test builds an activity and acts on it. It then takes the next started Intent with Routes.next,
 * which also checks the target class, and builds that screen if the flow goes on.
 */
package com.zenvirel.renqiupolice;

import static com.zenvirel.renqiupolice.Routes.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.base.GuidePageActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.base.SplashActivity;
import com.zenvirel.renqiupolice.home.view.fragment.HomeFragment;
import com.zenvirel.renqiupolice.login.LoginActivity;
import com.zenvirel.renqiupolice.message.view.MessageFragment;
import com.zenvirel.renqiupolice.my.view.activity.AuthenticationActivity;
import com.zenvirel.renqiupolice.my.view.activity.MyDataActivity;
import com.zenvirel.renqiupolice.my.view.fragment.MyFragment;
import com.zenvirel.renqiupolice.standin.Accounts;
import com.zenvirel.renqiupolice.standin.Logins;
import com.zenvirel.renqiupolice.take_picture.view.TakePictureFragment;
import com.zenvirel.renqiupolice.utils.Md5Util;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start, the main screen's tabs and the route gates, through the app's route tables. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Before
    public void thisApp() {
        Routes.toThisApp();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheMainScreen() {
        // On a first run the splash is already finishing right after setup, before the clock is
        // advanced.
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next(GuidePageActivity.class)).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // The button is pressed on the last page, as a user reaches it after paging through the
        // guide.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.btn_login).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
        assertTrue(tab(main) instanceof HomeFragment);
        // Passing the guide stores the jump status; the next test sets the same flag by hand to
        // skip the guide.
        assertTrue(PreferenceUtils.getInstance().getJumpStatus());
    }

    @Test
    public void laterRunOpensTheMainScreenAfterTheSplash() {
        // With the status set, the splash leads to the main screen after a delay instead of to the
        // guide.
        PreferenceUtils.getInstance().setJumpStatus(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The delay is checked from both sides: nothing has started at 1900ms, and the main screen
        // has started by 2000ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Position 0 asks for the first tab; the default of -1 makes a missing extra fail.
        assertEquals(0, next(MainActivity.class).getIntExtra("jump_posotion", -1));
    }

    @Test
    public void tabAskedAtStartAndWhenBroughtBack() {
        // Extra 2 picks the third tab in the order that tab() checks: Home, Message, TakePicture,
        // My.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("jump_posotion", 2)).setup();
        assertTrue(tab(controller.get()) instanceof TakePictureFragment);

        // intoHome(3) starts MainActivity again. newIntent delivers it to the running screen,
        // which must switch to the fourth tab and check the matching radio button.
        Navigator.instance().intoHome(3);
        controller.newIntent(next(MainActivity.class));
        assertTrue(tab(controller.get()) instanceof MyFragment);
        RadioGroup tabs = controller.get().findViewById(R.id.rg_tab);
        assertEquals(3, tabs.indexOfChild(tabs.findViewById(tabs.getCheckedRadioButtonId())));
    }

    @Test
    public void loggedOutUserLogsInThenGoesOnToTheRoute() {
        // Being logged out makes the /my/data route send the user to login, with the route kept as
        // redirect.
        PreferenceUtils.getInstance().logout();
        // The server gets an account whose stored password is the MD5 of what is typed below.
        StandIns.police().module(Logins.class).add("13822220001", Md5Util.encrypt("secret_2"));
        ARouter.getInstance().build("/my/data").navigation();
        Intent gate = next(LoginActivity.class);
        assertEquals("/my/data", gate.getStringExtra("redirect"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13822220001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret_2");
        login.findViewById(R.id.btn_login).performClick();
        // After login the saved redirect is followed to the screen first asked for.
        next(MyDataActivity.class);
        // the user info the log-in asked for arrives within this test, not lost at its end
        Wait.until(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userWithoutRealNameIsSentToAuthentication() {
        // The returned object carries the userId used for the local login below.
        JSONObject user = StandIns.police().module(Accounts.class).add(new JSONObject()
                .fluentPut("phone", "13822220002").fluentPut("authorized", false));
        PreferenceUtils.getInstance().login(user.getIntValue("userId"), "token", "13822220002");
        // User info is fetched again, and the test waits for it because the route check reads it.
        UserInfoLiveData.get().notifyUserInfoChanged();
        Wait.until(() -> UserInfoLiveData.get().getValue() != null);

        // The route check sees authorized false, so it shows a toast and opens authentication
        // instead.
        ARouter.getInstance().build("/home/emergency").navigation();
        next(AuthenticationActivity.class);
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
    }

    private static Fragment tab(MainActivity main) {
        // Idling commits pending fragment transactions before the tabs are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // Tabs are looked up with their class names as fragment tags. The first one that is not
        // hidden is the shown tab; if none is shown the result is null.
        for (Class<?> tab : new Class<?>[]{HomeFragment.class, MessageFragment.class, TakePictureFragment.class, MyFragment.class}) {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tab.getName());
            if (fragment != null && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
