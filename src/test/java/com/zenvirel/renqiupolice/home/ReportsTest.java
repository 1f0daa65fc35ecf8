/*
 * Drives the optical-fibre pre-check screen and the complaint form through Robolectric, then
 * checks what the StandIns police modules recorded and the success page that follows. Both tests
 * log in with Forms.login and submit through picturesAndSubmit, which adds two pictures and
 * confirms the submit dialogs. Each then builds the success page from the next started intent. The
 * pre-check test reads the last optical record, while the complaint test reads the reports of its
 * own user. The complaint test then opens ReplyActivity on the stored report's id and checks that
 * the reply lands on that report.
 */
package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.home.view.activity.AffairsReportActivity;
import com.zenvirel.renqiupolice.home.view.activity.OpticalVerifyActivity;
import com.zenvirel.renqiupolice.home.view.activity.ReplyActivity;
import com.zenvirel.renqiupolice.home.view.activity.ShowSuccessActivity;
import com.zenvirel.renqiupolice.standin.Affairs;
import com.zenvirel.renqiupolice.standin.Reports;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The optical-fibre pre-check, the consult / complain / suggest report and the reply to a report. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Starts StandIns once, before the first test of the class; the tests then read what its
     * police modules recorded.
     */
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** Adds two pictures through the grid's add cell and the picker, then submits and confirms until it succeeds. */
    private static void picturesAndSubmit(Activity screen) throws Exception {
        GridView grid = screen.findViewById(R.id.gvImages);
        // Item 0 of the grid is the add cell, and the javadoc says clicking it leads to the picker
        // that Forms.pick and Forms.pickImages work through.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Forms.pick(1);
        Forms.pickImages(screen, 2);
        // Drops the activities the picker left queued, so the next ShowSuccessActivity intent that
        // successPage reads is the one submitting starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The three items are the two picked pictures plus the add cell, which stays in the grid.
        assertEquals(3, grid.getAdapter().getCount());
        // tv_right submits, and the first "确定" confirms the dialog shown before sending.
        Forms.click(screen.findViewById(R.id.tv_right));
        Forms.press("确定");
        // The latest dialog must reach SUCCESS_TYPE before the second "确定" is pressed on it; the
        // screen finishing is checked only after that press.
        Wait.until(() -> ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        Forms.press("确定");
        assertTrue(screen.isFinishing());
    }

    /**
     * Reads the next started ShowSuccessActivity intent, so it must be called after
     * picturesAndSubmit; the page shows the title and text the submitting screen passed.
     */
    private static ShowSuccessActivity successPage() {
        return Robolectric.buildActivity(ShowSuccessActivity.class, Routes.next(ShowSuccessActivity.class)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the latest toast after the submit click, which callers compare with the validation
     * message expected for an incomplete form.
     */
    private static String tap(Activity screen) {
        Forms.click(screen.findViewById(R.id.tv_right));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void opticalPreCheckWithPictures() throws Exception {
        Routes.toThisApp();
        int userId = Forms.login("13800000501");
        OpticalVerifyActivity screen = Robolectric.setupActivity(OpticalVerifyActivity.class);
        // With no pictures added, submitting is refused with "请添加预审材料".
        assertEquals("请添加预审材料", tap(screen));
        picturesAndSubmit(screen);
        // The last optical record is this submission; its userID matches the login and its two
        // media paths match the two pictures.
        List<JSONObject> checks = StandIns.police().module(Affairs.class).records(Affairs.OPTICAL_VERIFY);
        JSONObject check = checks.get(checks.size() - 1);
        assertEquals(userId, check.getIntValue("userID"));
        assertEquals(2, check.getJSONArray("mediaPaths").size());
        ShowSuccessActivity page = successPage();
        assertEquals("光纤预审", text(page, R.id.tv_title));
        assertEquals(page.getString(R.string.net_safe_optical_verify_success_desc), text(page, R.id.tvDesc));
    }

    @Test
    public void complaintThenAReplyToIt() throws Exception {
        Routes.toThisApp();
        int userId = Forms.login("13800000502");
        // A "type" of "2" makes the report screen the complaint form, titled "我要投诉", and the
        // report is stored with reportTypeID "2".
        Intent start = new Intent().putExtra("type", "2");
        AffairsReportActivity form = Robolectric.buildActivity(AffairsReportActivity.class, start).setup().get();
        assertEquals("我要投诉", text(form, R.id.tv_title));
        ((EditText) form.findViewById(R.id.etTitle)).setText("噪音");
        // A two-character title is refused with title_length_least; the title set next is long
        // enough.
        assertEquals(form.getString(R.string.title_length_least), tap(form));
        ((EditText) form.findViewById(R.id.etTitle)).setText("夜间施工噪音");
        ((EditText) form.findViewById(R.id.etContent)).setText("太吵了");
        // A three-character content is refused likewise, with content_length_least.
        assertEquals(form.getString(R.string.content_length_least), tap(form));
        ((EditText) form.findViewById(R.id.etContent)).setText("永丰路工地每晚施工到凌晨两点");
        // The counter shows content length over 1000; the new content is 14 characters long.
        assertEquals("14/1000", text(form, R.id.tvCount));
        picturesAndSubmit(form);
        List<JSONObject> reports = StandIns.police().module(Reports.class).reports(userId);
        // This phone number logs in only here, so its user has exactly the one report.
        assertEquals(1, reports.size());
        JSONObject report = reports.get(0);
        assertEquals("2", report.getString("reportTypeID"));
        // The form is sent without any anonymity being set, and the report carries anonymousFlag
        // "0".
        assertEquals("0", report.getString("anonymousFlag"));
        assertEquals(2, report.getJSONArray("pictures").size());
        assertEquals("我要投诉", text(successPage(), R.id.tv_title));

        // The reply screen gets the report's id under "reportID".
        Intent toReply = new Intent().putExtra("reportID", report.getString("reportID"));
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, toReply).setup().get();
        // An empty reply is refused with "请输入内容".
        assertEquals("请输入内容", tap(reply));
        ((EditText) reply.findViewById(R.id.et_content)).setText(" 已经停工了 ");
        // " 已经停工了 " has a leading and a trailing space, yet the counter shows 5, the length of the
        // trimmed text; the stored replyContent is trimmed too.
        assertEquals("5/1000", text(reply, R.id.tv_amount));
        tap(reply);
        // Sending finishes the reply screen, and the "提交成功" toast is checked after that.
        Wait.until(reply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The reply is read from the report object fetched before replying, so this check relies
        // on Reports updating that same object.
        JSONObject answer = report.getJSONArray("replies").getJSONObject(0);
        assertEquals("已经停工了", answer.getString("replyContent"));
        assertEquals(userId, answer.getIntValue("replyUserID"));
    }
}
