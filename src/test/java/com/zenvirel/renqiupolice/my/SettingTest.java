/*
 * Exercises SettingActivity, OPinionFeedBackActivity and AboutActivity. The first test taps the
 * version row, accepts the update dialog and checks the download intent, then logs out and checks
 * PreferenceUtils, UserStateLiveData and a freshly set-up SettingActivity. The second test submits
 * feedback, first empty and then with text, reads the stored entry back from the MyPages module,
 * and compares the About version text with CommonUtils.getVersionName.
 */
package com.zenvirel.renqiupolice.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.my.view.activity.AboutActivity;
import com.zenvirel.renqiupolice.my.view.activity.OPinionFeedBackActivity;
import com.zenvirel.renqiupolice.my.view.activity.SettingActivity;
import com.zenvirel.renqiupolice.standin.MyPages;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;
import com.zenvirel.renqiupolice.utils.livedata.UserStateLiveData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Settings (the version check, logging out), opinion feedback and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void versionCheckThenLogout() {
        Me.login("设置者");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        Me.click(setting, R.id.rl_version);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题，提升稳定性", Me.text(update.getWindow().getDecorView(), android.R.id.message));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download URL is built on the police server's base URL, so the expected value comes
        // from StandIns.police().url() rather than a fixed host.
        assertEquals(StandIns.police().url() + "/Police-web/download/renqiupolice.apk", download.getDataString());

        // Logout is checked in three places: the stored login flag, the user id in
        // UserStateLiveData reset to 0, and the activity finishing.
        Me.click(setting, R.id.tv_logout);
        assertFalse(PreferenceUtils.getInstance().isLogin());
        assertEquals(0, UserStateLiveData.get().getUserID());
        assertTrue(setting.isFinishing());
        // A newly set-up SettingActivity hides the logout button when no one is logged in.
        assertEquals(View.GONE, Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void feedbackAndAbout() {
        int uid = Me.login("提意见").getIntValue("userId");
        OPinionFeedBackActivity feedback = Robolectric.setupActivity(OPinionFeedBackActivity.class);
        // Submitting with an empty field must show the prompt toast.
        Me.click(feedback, R.id.tv_right);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("建议增加夜间模式");
        // The counter shows the typed length over the 1000 limit; "建议增加夜间模式" is 8 characters,
        // giving "8/1000".
        assertEquals("8/1000", Me.text(feedback, R.id.tv_amount));
        Me.click(feedback, R.id.tv_right);
        Wait.until(feedback::isFinishing);
        List<JSONObject> received = StandIns.police().module(MyPages.class).feedback();
        // Only the last received entry is checked, since it is the one this submission added.
        JSONObject last = received.get(received.size() - 1);
        // The userId is read as a string so it joins the content into a single comparison.
        assertEquals(uid + " 建议增加夜间模式", last.getString("userId") + " " + last.getString("feedbackContent"));

        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The expected text is derived from the app's own version name at run time, not fixed.
        assertEquals("应用程序版本 " + CommonUtils.getVersionName(about), Me.text(about, R.id.tvVersion));
    }
}
