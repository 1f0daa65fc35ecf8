/*
 * Checks the detention centre's two meeting forms, one for family and one for a lawyer, from the
 * menu entry to the stored application. A shared fill step enters the applicant and detainee,
 * picks the first centre from the loaded list and picks a working day at least eight days ahead.
 * Each test submits with fields missing, checks the toast that names the first missing field, and
 * then completes the form until the screen finishes. The newest detention record on the police
 * server is then read back and its owner and fields are checked.
 */
package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.home.view.activity.DetentionCenterActivity;
import com.zenvirel.renqiupolice.home.view.activity.MeetApplyActivity;
import com.zenvirel.renqiupolice.standin.Affairs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** The detention centre's menu and its meeting appointments, by family and by a lawyer. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** The detention centre's menu, and the meeting form its entry opens. */
    private static MeetApplyActivity open(int entry) throws Exception {
        // The menu is built after Routes.toThisApp(), and the entry's click is followed by reading
        // the MeetApplyActivity intent it started, so the form is opened with the extras the menu
        // sets for that entry.
        Routes.toThisApp();
        DetentionCenterActivity menu = Robolectric.setupActivity(DetentionCenterActivity.class);
        Forms.click(menu.findViewById(entry));
        return Robolectric.buildActivity(MeetApplyActivity.class, Routes.next(MeetApplyActivity.class)).setup().get();
    }

    private static void type(MeetApplyActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** The applicant, the detainee, the centre and a date a week and more ahead. */
    private static void fill(MeetApplyActivity form) {
        type(form, R.id.et_apply_name, "李四");
        type(form, R.id.et_phone, "13800000301");
        type(form, R.id.et_apply_ID, Forms.ID);
        type(form, R.id.et_meet_name, "李五");
        type(form, R.id.et_meet_ID, "130982198511114560");
        Forms.click(form.findViewById(R.id.tv_detention));
        // The centre list dialog shows only after its list is fetched, so the test waits for it
        // before picking the first row.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Forms.pick(0);
        Forms.click(form.findViewById(R.id.tv_date));
        // A working day at least eight days ahead falls inside the range the form accepts, which
        // is a week to three months.
        Forms.date(Forms.workday(8));
    }

    private static JSONObject last(int userId) {
        List<JSONObject> records = StandIns.police().module(Affairs.class).records(Affairs.DETENTION);
        // The newest detention record is the one this test just submitted. Its userID is checked
        // against the logged-in user, so a record left by the other test cannot pass by mistake.
        JSONObject record = records.get(records.size() - 1);
        assertEquals(userId, record.getIntValue("userID"));
        return record;
    }

    @Test
    public void familyMeetingFromTheDetentionCentre() throws Exception {
        int userId = Forms.login("13800000301");
        MeetApplyActivity form = open(R.id.tv_family_meeting);
        assertEquals("家属预约会见", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.ll_certificate).getVisibility());
        form.findViewById(R.id.tv_right).performClick();
        // Submitting an empty form stops at the first check, the applicant's name.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fill(form);
        assertEquals("任丘市看守所", ((TextView) form.findViewById(R.id.tv_detention)).getText().toString());
        Forms.click(form.findViewById(R.id.tv_date));
        // A working day three days ahead is too soon, so the toast rejects it. The date from fill,
        // eight days ahead, stays selected, and that is the date the stored record shows.
        Forms.date(Forms.workday(3));
        assertEquals("只能预约一周后,三个月内的日期", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择与被会见人关系", ShadowToast.getTextOfLatestToast());
        Forms.click(form.findViewById(R.id.tv_relation));
        // Row 1 of the relation list is stored as meetingRelationshipName "夫妻".
        Forms.pick(1);
        form.findViewById(R.id.tv_right).performClick();
        Wait.until(form::isFinishing);

        JSONObject stored = last(userId);
        assertEquals(1, stored.getIntValue("applyType"));
        assertEquals("夫妻", stored.getString("meetingRelationshipName"));
        assertEquals(5, stored.getIntValue("applyUnitID"));
        Calendar day = Forms.workday(8);
        // Calendar.MONTH counts from zero and nothing is zero-padded, so a chosen day of 9 March
        // would be expected as year, "-3-9".
        assertEquals(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH),
                stored.getString("appointmentDateLabel"));
        assertTrue(ShadowToast.showedToast("提交成功"));
    }

    @Test
    public void lawyerMeetingFromTheDetentionCentre() throws Exception {
        int userId = Forms.login("13800000302");
        MeetApplyActivity form = open(R.id.tv_lawyer_meeting);
        assertEquals(View.GONE, form.findViewById(R.id.ll_relation).getVisibility());
        fill(form);
        form.findViewById(R.id.tv_right).performClick();
        // The lawyer form hides the relation row and asks for the practising certificate number
        // instead, which is the first missing field once fill is done.
        assertEquals("请输入执业证号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_certificate, "11306201910000001");
        type(form, R.id.et_law_office, "任丘正义律师事务所");
        form.findViewById(R.id.tv_right).performClick();
        Wait.until(form::isFinishing);
        JSONObject stored = last(userId);
        assertEquals(2, stored.getIntValue("applyType"));
        assertEquals("任丘正义律师事务所", stored.getString("lawFirm"));
    }
}
