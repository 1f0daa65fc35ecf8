/*
 * Checks real-name authentication against the Accounts record that Me.login creates, reading that
 * same JSONObject afterwards to see what was stored. The identity state page is opened first and
 * kept open, so the switch from its authenticate link to the pass icon shows that it refreshes
 * after the authentication page finishes.
 */
package com.zenvirel.renqiupolice.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.my.view.activity.AuthenticationActivity;
import com.zenvirel.renqiupolice.my.view.activity.IdentityStateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Real-name authentication, its checks of the name and the ID number, and the identity state page. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void authenticateThenIdentityPasses() {
        JSONObject user = Me.login("小李");
        Activity state = Robolectric.setupActivity(IdentityStateActivity.class);
        View go = state.findViewById(R.id.tv_authentication);
        Wait.until(() -> go.getVisibility() == View.VISIBLE);
        // Before authentication, the page shows the nickname given at login.
        assertEquals("小李", Me.text(state, R.id.tv_name));

        Activity auth = Robolectric.setupActivity(AuthenticationActivity.class);
        Me.click(auth, R.id.tv_right);
        // With both fields empty, the name is checked first.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.et_name)).setText("李四");
        ((EditText) auth.findViewById(R.id.et_ID)).setText("110105194912310021");
        // The two ID numbers differ only in the last character: the weighted sum of the first
        // seventeen digits is 167, 167 mod 11 is 2, and check code 2 is X, so the number ending in
        // 1 fails the national ID check.
        Me.click(auth, R.id.tv_right);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // Rejected input does not change the stored user, which is still unauthorized.
        assertFalse(user.getBooleanValue("authorized"));

        ((EditText) auth.findViewById(R.id.et_ID)).setText("11010519491231002X");
        Me.click(auth, R.id.tv_right);
        Wait.until(auth::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(user.getBooleanValue("authorized"));
        assertEquals("李四", user.getString("name"));
        assertEquals("11010519491231002X", user.getString("identification"));
        // The state page opened earlier must update without being reopened: the pass icon appears
        // and the authenticate link is hidden.
        Wait.until(() -> state.findViewById(R.id.iv_pass).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, go.getVisibility());
    }
}
