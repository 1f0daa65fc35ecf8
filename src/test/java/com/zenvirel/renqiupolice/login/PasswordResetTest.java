/*
 * Walks the forgotten-password path from the login screen to ModifyPwdActivity. There the phone
 * gets an SMS code from the Logins module, a wrong code is refused, and the right code leads to
 * NewPawActivity. After the new password is confirmed, the old password is refused and the new one
 * logs in. Each screen is built from the intent the previous one started, read with Routes.next.
 */
package com.zenvirel.renqiupolice.login;

import static com.zenvirel.renqiupolice.login.Screens.login;
import static com.zenvirel.renqiupolice.login.Screens.logins;
import static com.zenvirel.renqiupolice.Routes.next;
import static com.zenvirel.renqiupolice.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.utils.Md5Util;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password: phone and SMS code checked, then a new password; only that one logs in after. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    /**
     * Starts StandIns once for the class.
     */
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void resetsThePassword() throws Exception {
        // Logged out, so the login screen stays open for the link click.
        PreferenceUtils.getInstance().logout();
        logins().add("13833330001", Md5Util.encrypt("oldpass_1"));
        Routes.toThisApp();
        // The tv_modify_pwd link starts ModifyPwdActivity, which is built next from that intent.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_modify_pwd).performClick();
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class, next(ModifyPwdActivity.class)).setup().get();
        type(modify, R.id.et_phone, "13833330001");
        // Clearing toasts first lets the wait stop on the toast that the code request shows.
        ShadowToast.reset();
        modify.findViewById(R.id.tv_get_code).performClick();
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        // The code sent to the phone is read back from the Logins module.
        String code = logins().code("13833330001");

        // Picks a code that cannot match: "1111" if the real one is "0000", otherwise "0000".
        type(modify, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        ShadowToast.reset();
        modify.findViewById(R.id.btn_next).performClick();
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The real code finishes the screen and starts NewPawActivity.
        type(modify, R.id.et_code, code);
        modify.findViewById(R.id.btn_next).performClick();
        Wait.until(modify::isFinishing);
        NewPawActivity newPwd = Robolectric.buildActivity(NewPawActivity.class, next(NewPawActivity.class)).setup().get();
        type(newPwd, R.id.et_pwd, "newpass_1");
        type(newPwd, R.id.et_affirm_pwd, "newpass_1");
        newPwd.findViewById(R.id.btn_confirm).performClick();
        Wait.until(newPwd::isFinishing);

        // login returns once the screen finishes or a toast appears; the old password is refused
        // with "密码错误".
        assertFalse(login("13833330001", "oldpass_1").isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login("13833330001", "newpass_1").isFinishing());
    }
}
