/*
 * Drives LoginActivity through Screens.login and checks where a login leaves the app. The checks
 * cover the saved user id and phone, the user-state live data, the JPush alias, and the
 * MainActivity intent carrying "jump_posotion". Accounts are added to the Logins module with
 * MD5-hashed passwords, and each test starts logged out. One test covers a saved login, which
 * finishes the screen at once. The last test covers the field checks and a wrong password.
 */
package com.zenvirel.renqiupolice.login;

import static com.zenvirel.renqiupolice.login.Screens.login;
import static com.zenvirel.renqiupolice.login.Screens.logins;
import static com.zenvirel.renqiupolice.Routes.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.zenvirel.renqiupolice.MainActivity;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.Md5Util;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;
import com.zenvirel.renqiupolice.utils.livedata.UserStateLiveData;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Logging in with phone and password, then going where the caller asked. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Starts StandIns once for the class.
     */
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /**
     * The login state is kept in preferences across tests; logging out first keeps a saved login
     * from sending the screen straight on.
     */
    @Before
    public void loggedOut() {
        PreferenceUtils.getInstance().logout();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
    }

    @Test
    public void logsInThenRedirects() throws Exception {
        // The account is stored with the MD5 of its password, and the returned object carries the
        // new userId.
        int uid = logins().add("13811110001", Md5Util.encrypt("secret_1")).getIntValue("userId");
        Routes.toThisApp();
        Bundle data = new Bundle();
        // The key is spelled "jump_posotion", as the app reads it. The bundle passed as "data" is
        // expected to reach MainActivity's intent after the redirect to "/main/main".
        data.putInt("jump_posotion", 3);

        assertTrue(login(intent().putExtra("redirect", "/main/main").putExtra("data", data), "13811110001", "secret_1").isFinishing());
        assertTrue(PreferenceUtils.getInstance().isLogin());
        assertEquals(uid, CommonUtils.getUserId());
        assertEquals("13811110001", PreferenceUtils.getInstance().getUserPhone());
        assertEquals(uid, UserStateLiveData.get().getUserID());
        // The push alias is the user id as a string, read from a static field of JPushInterface.
        assertEquals(String.valueOf(uid), ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertEquals(3, next(MainActivity.class).getIntExtra("jump_posotion", 0));
    }

    @Test
    public void savedLoginGoesStraightToTheTabAsked() throws Exception {
        PreferenceUtils.getInstance().login(41, "token", "13811110002");
        // as in a new process, where nothing has observed the user state yet
        ReflectionHelpers.setField(UserStateLiveData.get(), "userID", -1);
        // After the reset to -1, getUserID still returns 41, taken from the saved login.
        assertEquals(41, UserStateLiveData.get().getUserID());

        Routes.toThisApp();
        // With a saved login the screen finishes during setup without any typing, and "homePage" 1
        // becomes "jump_posotion" 1.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent().putExtra("homePage", 1)).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(1, next(MainActivity.class).getIntExtra("jump_posotion", 0));
    }

    @Test
    public void fieldChecksAndWrongPassword() {
        logins().add("13811110003", Md5Util.encrypt("secret_3"));
        // "1381111" has only seven digits, so login_mobile_error_notice is shown.
        LoginActivity activity = login(intent(), "1381111", "secret_3");
        assertEquals(activity.getString(R.string.login_mobile_error_notice), ShadowToast.getTextOfLatestToast());
        // A five-character password gets login_pwd_error_notice.
        activity = login(intent(), "13811110003", "12345");
        assertEquals(activity.getString(R.string.login_pwd_error_notice), ShadowToast.getTextOfLatestToast());

        // A well-formed but wrong password is answered with "密码错误"; the screen stays open and no
        // login is saved.
        activity = login(intent(), "13811110003", "secret_4");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(PreferenceUtils.getInstance().isLogin());
    }
}
