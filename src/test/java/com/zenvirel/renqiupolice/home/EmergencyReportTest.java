/*
 * Checks the online non-urgent report. The personal screen is checked first: each required field,
 * the ID number, the SMS code with a wrong code and then the real one. The item screen then takes
 * a type, a date, a place, a description and photos. A submit while logged out must fail and close
 * its dialog; after logging back in, the report is stored with two scene photos, and the result
 * screen's OK result closes the item screen. The second test deletes the cache files before
 * submitting and expects a compression-error toast with the form still usable.
 */
package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.home.view.activity.CallPoliceResultActivity;
import com.zenvirel.renqiupolice.home.view.activity.ItemInformationActivity;
import com.zenvirel.renqiupolice.home.view.activity.PersonalInformationActivity;
import com.zenvirel.renqiupolice.standin.Affairs;
import com.zenvirel.renqiupolice.standin.Logins;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/** The online non-urgent report: personal information with the SMS code, the item with photos, the result. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyReportTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns the latest toast after the tap, which may be an older one if the tap showed none.
     */
    private static String tapNext(PersonalInformationActivity screen) {
        Forms.click(screen.findViewById(R.id.btn_next));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reportWithPhotosReachesItsResult() throws Exception {
        int userId = Forms.login("13800000401");
        PersonalInformationActivity person = Robolectric.setupActivity(PersonalInformationActivity.class);
        TextView getCode = person.findViewById(R.id.tv_get_code);
        // Getting a code is off until a phone number is entered, as the check after typing it
        // shows.
        assertFalse(getCode.isEnabled());
        assertEquals("请输入姓名", tapNext(person));
        type(person, R.id.et_name, "王五");
        ((RadioButton) person.findViewById(R.id.rb_man)).setChecked(true);
        // A 17-digit ID number is refused; the toast text is asserted as the screen spells it.
        type(person, R.id.et_ID, "13098219900307123");
        assertEquals("请输如正确的身份证号", tapNext(person));
        type(person, R.id.et_ID, Forms.ID);
        type(person, R.id.et_phone, "13800000401");
        assertTrue(getCode.isEnabled());
        Forms.click(getCode);
        Wait.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code the server issued for this phone is read back from the Logins module.
        String code = StandIns.police().module(Logins.class).code("13800000401");
        type(person, R.id.et_code, "12");
        // Two digits are refused with the 4-digit code toast before any request is made.
        assertEquals("请输入4位验证码", tapNext(person));
        ((RadioButton) person.findViewById(R.id.rb_wallet)).setChecked(true);
        // Picks a code that surely differs from the real one: "1111" if the real code is "0000",
        // else "0000".
        type(person, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        tapNext(person);
        // A wrong code fails only on the server side, so the test waits for the request-failed
        // toast.
        Wait.until(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        type(person, R.id.et_code, code);
        Forms.click(person.findViewById(R.id.btn_next));
        // The next screen is started for a result; next waits for that intent and the item screen
        // is built from it.
        ItemInformationActivity item = Robolectric.buildActivity(ItemInformationActivity.class, next(person)).setup().get();
        ((RadioButton) item.findViewById(R.id.rb_be_stolen)).setChecked(true);
        Forms.click(item.findViewById(R.id.tv_time));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date picker opens on today, compared by day of the year.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), day(picker));
        Forms.date(Calendar.getInstance());
        type(item, R.id.et_site, "会战道与永丰路交叉口");
        type(item, R.id.et_describe, "黑色钱包");
        GridView scene = item.findViewById(R.id.gv_scene);
        // Tapping the first grid cell opens the photo choice; option 1 there leads to the image
        // picker.
        scene.performItemClick(scene.getAdapter().getView(0, null, scene), 0, 0);
        Forms.pick(1);
        Forms.pickImages(item, 2);
        // Two chosen photos give a grid count of three.
        assertEquals(3, scene.getAdapter().getCount());

        // Logged out, the submit fails with the submit-failed toast and the loading dialog is
        // closed again.
        PreferenceUtils.getInstance().logout();
        Forms.click(item.findViewById(R.id.tv_right));
        Forms.press("确定");
        Wait.until(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Logs back in with the same user id, so the stored report can be checked against it.
        PreferenceUtils.getInstance().login(userId, "token", "13800000401");
        Forms.click(item.findViewById(R.id.tv_right));
        Forms.press("确定");
        Intent toResult = next(item);
        List<JSONObject> reports = StandIns.police().module(Affairs.class).records(Affairs.NON_URGENT);
        JSONObject report = reports.get(reports.size() - 1);
        assertEquals(userId, report.getIntValue("userID"));
        // The wallet radio checked on the personal screen comes through as the goods type "钱包".
        assertEquals("钱包", report.getString("goodsTypeName"));
        assertEquals("1", report.getString("victimType"));
        // Both chosen photos are sent with the report.
        assertEquals(2, report.getJSONArray("scenePics").size());

        assertEquals(CallPoliceResultActivity.class.getName(), toResult.getComponent().getClassName());
        CallPoliceResultActivity result = Robolectric.buildActivity(CallPoliceResultActivity.class, toResult).setup().get();
        assertEquals("非紧急报警", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        Forms.click(result.findViewById(R.id.iv_back_left));
        // Backing out of the result screen sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        // Passing that result back to the item screen makes it finish.
        shadowOf(item).receiveResult(toResult, Activity.RESULT_OK, null);
        assertTrue(item.isFinishing());
    }

    @Test
    public void aPhotoThatCannotBeCompressedLeavesTheFormUsable() throws Exception {
        ItemInformationActivity item = Robolectric.setupActivity(ItemInformationActivity.class);
        ((RadioButton) item.findViewById(R.id.rb_lose)).setChecked(true);
        ((TextView) item.findViewById(R.id.tv_time)).setText("2024-5-1");
        type(item, R.id.et_site, "会战道与永丰路交叉口");
        GridView scene = item.findViewById(R.id.gv_scene);
        scene.performItemClick(scene.getAdapter().getView(0, null, scene), 0, 0);
        Forms.pick(1);
        Forms.pickImages(item, 1);
        // Deletes every file in the cache directory before submitting; the test then expects its
        // one picked photo to fail compression.
        for (File photo : item.getCacheDir().listFiles()) {
            photo.delete();
        }
        Forms.click(item.findViewById(R.id.tv_right));
        Forms.press("确定");
        Wait.until(() -> "1张图片压缩异常!".equals(ShadowToast.getTextOfLatestToast()));
        // After the compression error the loading dialog is closed, so the form can be used again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The screen that this one opened for a result. */
    private static Intent next(Activity screen) {
        // Peeks until a started-for-result intent appears, without taking it, then takes it on the
        // next line.
        Wait.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private static int day(DatePickerDialog picker) {
        Calendar shown = Calendar.getInstance();
        // Only the day of the year of the shown date is returned, so a picker date in another year
        // could give the same value.
        shown.set(picker.getDatePicker().getYear(), picker.getDatePicker().getMonth(), picker.getDatePicker().getDayOfMonth());
        return shown.get(Calendar.DAY_OF_YEAR);
    }
}
