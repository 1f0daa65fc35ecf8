/*
 * Checks the My tab of MainActivity, opened at position 3 through the "jump_posotion" extra, first
 * while logged out and then after Me.login, by reading the header's text views. The name TextView
 * is held across both halves, so the same activity instance must show the change without being
 * rebuilt.
 */
package com.zenvirel.renqiupolice.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.MainActivity;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The My tab: the login prompt when logged out, the user's header once logged in. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void headerFollowsTheUser() {
        // Logging out first makes the starting state independent of whatever earlier tests left in
        // PreferenceUtils.
        PreferenceUtils.getInstance().logout();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("jump_posotion", 3);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView name = main.findViewById(R.id.tv_name);
        Wait.until(() -> "登录".contentEquals(name.getText()));
        assertEquals("点击此处登录或者注册", Me.text(main, R.id.tv_sign));

        JSONObject user = Me.login("老张");
        // The signature is put on the returned JSON object after login, yet the header is expected
        // to show it, so the header must read the user data after this line runs.
        user.put("userSignature", "为人民服务");
        Wait.until(() -> "老张".contentEquals(name.getText()));
        assertEquals("普通用户", Me.text(main, R.id.tv_grade));
        assertEquals("为人民服务", Me.text(main, R.id.tv_sign));
        assertEquals("点击完成身份认证", Me.text(main, R.id.tv_identity));
    }
}
