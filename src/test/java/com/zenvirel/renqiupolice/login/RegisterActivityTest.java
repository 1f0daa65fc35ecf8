/*
 * Opens RegisterActivity from the login screen's tv_right and fills it through fill, which types
 * all four fields and clicks register. The first test requests a code, reads it from the Logins
 * module, registers, and logs in with the new password. The second test checks the code-length and
 * confirmation checks, then a code the server rejects. Each test logs out first so the login
 * screen stays open.
 */
package com.zenvirel.renqiupolice.login;

import static com.zenvirel.renqiupolice.login.Screens.login;
import static com.zenvirel.renqiupolice.login.Screens.logins;
import static com.zenvirel.renqiupolice.Routes.next;
import static com.zenvirel.renqiupolice.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Registering from the login screen: the SMS code with its countdown, the checks, the account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Starts StandIns once for the class.
     */
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /**
     * Logging out keeps a saved login from finishing the login screen before its tv_right is
     * clicked. The register screen is built from the intent that click starts.
     */
    private static RegisterActivity open() {
        PreferenceUtils.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_right).performClick();
        return Robolectric.buildActivity(RegisterActivity.class, next(RegisterActivity.class)).setup().get();
    }

    private static void fill(RegisterActivity activity, String phone, String code, String pwd, String affirm) {
        type(activity, R.id.et_register_phone, phone);
        type(activity, R.id.et_register_code, code);
        type(activity, R.id.et_register_pwd, pwd);
        type(activity, R.id.et_affirm_pwd, affirm);
        // Toasts are cleared so each assertion reads this click's toast. The main looper is idled
        // so work posted by an earlier step has run before the click.
        ShadowToast.reset();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registersThenLogsInWithThatPassword() {
        RegisterActivity activity = open();
        type(activity, R.id.et_register_phone, "13822220001");
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // After the code request, the button is disabled and shows its countdown, text ending in
        // "秒后重新获取".
        Wait.until(() -> !getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));

        // The code is read from the Logins module for this phone.
        fill(activity, "13822220001", logins().code("13822220001"), "mypass_1", "mypass_1");
        Wait.until(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        assertTrue(login("13822220001", "mypass_1").isFinishing());
        assertTrue(PreferenceUtils.getInstance().isLogin());
    }

    @Test
    public void fieldChecksAndWrongCode() {
        RegisterActivity activity = open();
        // "12" is too short a code and gets register_code_error_notice.
        fill(activity, "13822220002", "12", "mypass_2", "mypass_2");
        assertEquals(activity.getString(R.string.register_code_error_notice), ShadowToast.getTextOfLatestToast());
        // A confirmation that differs from the password gets register_affirm_pwd_error_notice.
        fill(activity, "13822220002", "1234", "mypass_2", "mypass_3");
        assertEquals(activity.getString(R.string.register_affirm_pwd_error_notice), ShadowToast.getTextOfLatestToast());

        // A four-digit code gets past those checks, but no code was requested for this phone, so
        // "验证码错误" is shown and the screen stays open.
        fill(activity, "13822220002", "1234", "mypass_2", "mypass_2");
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
