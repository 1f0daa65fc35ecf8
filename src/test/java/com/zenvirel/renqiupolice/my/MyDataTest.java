/*
 * Edits the logged-in user's profile on MyDataActivity, then checks the stored Accounts record and
 * UserInfoLiveData. The record gets a gender and an email before the page opens, so the page must
 * show them. Each field is then changed through its own dialog, and the avatar through a
 * hand-built ImagePicker result. Saving sends it all, and the test reads the same record to see
 * the new values.
 */
package com.zenvirel.renqiupolice.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.my.view.activity.MyDataActivity;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Editing my profile: the fields, the gender and birthday pickers, the avatar, the multipart update. */
@RunWith(RobolectricTestRunner.class)
public class MyDataTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void editProfile() throws Exception {
        // fluentPut changes and returns the stored record, so these fields exist before the page
        // loads; gender 1 is expected to show as 男.
        JSONObject user = Me.login("阿强").fluentPut("gender", "1").fluentPut("email", "aq@example.com");
        MyDataActivity data = Robolectric.setupActivity(MyDataActivity.class);
        EditText nick = data.findViewById(R.id.et_nick_name);
        Wait.until(() -> "阿强".contentEquals(nick.getText()));
        assertEquals("男", Me.text(data, R.id.tv_gender));
        assertEquals("aq@example.com", ((EditText) data.findViewById(R.id.et_email)).getText().toString());

        nick.setText("强哥");
        Me.click(data, R.id.tv_gender);
        // Item 1 of the gender dialog is expected to store gender 0.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Me.click(data, R.id.tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May, and the page is expected to show
        // 1991-5-20 with no leading zeros.
        picker.updateDate(1991, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "1991-5-20".equals(Me.text(data, R.id.tv_birthday)));

        Me.click(data, R.id.iv_user_tab);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 of the avatar sheet starts the image picker for a result, and this intent is what
        // the result is matched to.
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        File avatar = new File(data.getCacheDir(), "avatar.png");
        // A three-byte file is written to the cache, and the picker's answer is built by hand with
        // its path.
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = avatar.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(data).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        // Saving sends the avatar along with the other fields, and the stored avatar URL must
        // point under the server's upload path.
        Me.click(data, R.id.tv_right);
        Wait.until(data::isFinishing);
        assertEquals("强哥", user.getString("nickName"));
        assertEquals("0", user.getString("gender"));
        assertEquals("1991-5-20", user.getString("birthday"));
        assertTrue(user.getString("userAvatar").startsWith(StandIns.police().url() + "/Police-web/upload/"));
        // The shared user live data must carry the new nickname as well.
        Wait.until(() -> "强哥".equals(UserInfoLiveData.get().getValue().nickName));
    }
}
