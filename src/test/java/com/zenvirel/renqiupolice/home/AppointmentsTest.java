/*
 * Checks the two appointment flows, entry/exit and household registration, from form to stored
 * record to progress query. Each test logs in, then checks the form's validation toasts. It fills
 * the form with fill, submits, and confirms the success page. last reads the newest record from
 * the Affairs module and checks it belongs to the logged-in user. query then searches the progress
 * screen by ID number or by appointment code and opens the result screen, or returns null for an
 * empty result; row reads the first result row.
 */
package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.home.view.activity.AppointQueryResultActivity;
import com.zenvirel.renqiupolice.home.view.activity.AppointmentQueryActivity;
import com.zenvirel.renqiupolice.home.view.activity.CensusAppointQueryResultActivity;
import com.zenvirel.renqiupolice.home.view.activity.CensusAppointmentActivity;
import com.zenvirel.renqiupolice.home.view.activity.CensusAppointmentQueryActivity;
import com.zenvirel.renqiupolice.home.view.activity.EnterLeaveBorderAppointmentActivity;
import com.zenvirel.renqiupolice.home.view.activity.ShowSuccessActivity;
import com.zenvirel.renqiupolice.standin.Affairs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** The entry/exit and household registration appointments, then their progress queries. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** Fills the appointment form (ID, name, phone) and picks the type, the date and the slot. */
    private static void fill(Activity form, int type, String id) {
        // The order is type, then date, then time slot, each opened by tapping its field and
        // answered through the Forms picker helpers.
        Forms.click(form.findViewById(R.id.tvApplyTypeValue));
        Forms.pick(type);
        Forms.click(form.findViewById(R.id.tvDateValue));
        Forms.date(Forms.workday(2));
        Forms.click(form.findViewById(R.id.tvTimeValue));
        // Slot 3 is the one the tests later expect as "下午3:30至5:00", both on the form and in the
        // stored record.
        Forms.pick(3);
        ((EditText) form.findViewById(R.id.etIDValue)).setText(id);
        ((EditText) form.findViewById(R.id.etNameValue)).setText("张三");
        ((EditText) form.findViewById(R.id.etPhoneValue)).setText("13800000201");
    }

    /**
     * Reads the last record of the given type; with no records, records.size() - 1 is -1 and the
     * get fails with an index error.
     */
    private static JSONObject last(int type, int userId) {
        List<JSONObject> records = StandIns.police().module(Affairs.class).records(type);
        JSONObject record = records.get(records.size() - 1);
        // Fails unless the newest record was filed by the logged-in user, so a record left by
        // another test can't pass.
        assertEquals(userId, record.getIntValue("userID"));
        return record;
    }

    /** Queries on the progress screen; the result screen it opens, or null when nothing was found. */
    private static Activity query(Activity screen, String value, Class<? extends Activity> result) {
        ((EditText) screen.findViewById(R.id.etID)).setText(value);
        // Clears the old toasts first, so an empty-result toast left by an earlier query is not
        // mistaken for this one.
        ShadowToast.reset();
        Forms.click(screen.findViewById(R.id.tvQuery));
        // The latest dialog right after the tap is taken as the loading dialog; the result is read
        // only once it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        Wait.until(() -> !loading.isShowing());
        // The empty_official string toast means nothing was found, so no result screen is built.
        if (RuntimeEnvironment.getApplication().getString(R.string.empty_official).equals(ShadowToast.getTextOfLatestToast())) {
            return null;
        }
        // Otherwise the result screen is built from the intent that Routes.next returns for that
        // class.
        return Robolectric.buildActivity(result, Routes.next(result)).setup().get();
    }

    /** The result page that the submit opens, with its title and description. */
    private static void success() {
        ShowSuccessActivity page = Robolectric.buildActivity(ShowSuccessActivity.class, Routes.next(ShowSuccessActivity.class)).setup().get();
        assertEquals("预约申请", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page.getString(R.string.enter_leave_border_appointment_success), ((TextView) page.findViewById(R.id.tvDesc)).getText().toString());
    }

    private static TextView row(Activity result, int id) {
        RecyclerView list = result.findViewById(R.id.recyclerView);
        // Reads a view from the first row; the holder is null if row 0 has not been laid out.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void entryExitAppointmentThenItsProgress() throws Exception {
        Routes.toThisApp();
        int userId = Forms.login("13800000201");
        EnterLeaveBorderAppointmentActivity form = Robolectric.setupActivity(EnterLeaveBorderAppointmentActivity.class);
        TextView office = form.findViewById(R.id.tvAddressValue);
        // The office is filled in by the form itself here, so the test waits for it instead of
        // picking it.
        Wait.until(() -> "出入境管理大队".equals(office.getText().toString()));
        Forms.click(form.findViewById(R.id.tv_right));
        // Submitting before any type is picked gives the toast asking for the certificate
        // category.
        assertEquals("请选择办理证件类别", ShadowToast.getTextOfLatestToast());

        TextView date = form.findViewById(R.id.tvDateValue);
        Forms.click(date);
        Forms.date(Calendar.getInstance());
        // Today is refused, because only dates from 24 hours to three months ahead are allowed.
        assertEquals("只能预约24小时后,三个月内的日期", ShadowToast.getTextOfLatestToast());
        Calendar saturday = Forms.workday(3);
        // Moves to the Saturday of that week by adding SATURDAY (7) minus the day of the week;
        // from a Wednesday (4) that is 3 days, and on a Saturday it is 0.
        saturday.add(Calendar.DAY_OF_YEAR, Calendar.SATURDAY - saturday.get(Calendar.DAY_OF_WEEK));
        Forms.click(date);
        Forms.date(saturday);
        assertEquals("请选择工作日预约", ShadowToast.getTextOfLatestToast());
        // A refused date leaves the field empty, not set to the refused value.
        assertEquals("", date.getText().toString());

        // The first ID number is rejected on submit; Forms.ID is the accepted one.
        fill(form, 1, "130982199003071230");
        assertEquals("下午3:30至5:00", ((TextView) form.findViewById(R.id.tvTimeValue)).getText().toString());
        Forms.click(form.findViewById(R.id.tv_right));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etIDValue)).setText(Forms.ID);
        Forms.click(form.findViewById(R.id.tv_right));
        // Entry/exit asks for confirmation before it submits; the census form below submits
        // without this dialog.
        Forms.press("确定");
        Wait.until(form::isFinishing);
        success();
        JSONObject stored = last(Affairs.ENTRY_EXIT, userId);
        // Type 1 picked on the form is stored as "2", and the office shown is stored as unit "4",
        // as asserted here.
        assertEquals("2", stored.getString("applyCertificateType"));
        assertEquals("4", stored.getString("applyUnitID"));
        assertEquals(Forms.ID, stored.getString("userCertificateNo"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentQueryActivity.class);
        AppointmentQueryActivity query = Robolectric.buildActivity(AppointmentQueryActivity.class, intent.putExtra("isAppointment", "true")).setup().get();
        Forms.click(query.findViewById(R.id.tvQuery));
        // Querying with an empty field gives the toast asking for the ID number.
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(query(query, "130982198511114560", AppointQueryResultActivity.class));
        // The record just filed is the only one for Forms.ID, so the result list has one item.
        assertEquals(1, ((RecyclerView) query(query, Forms.ID, AppointQueryResultActivity.class).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The same intent is reused; putExtra replaces "isAppointment", so this screen queries by
        // the stored idCode instead of the ID number.
        AppointmentQueryActivity byCode = Robolectric.buildActivity(AppointmentQueryActivity.class, intent.putExtra("isAppointment", "false")).setup().get();
        Activity result = query(byCode, stored.getString("idCode"), AppointQueryResultActivity.class);
        assertEquals("预约港澳通行证办理", row(result, R.id.tvType).getText().toString());
        assertEquals("审核中", row(result, R.id.tvState).getText().toString());
    }

    @Test
    public void censusAppointmentThenItsProgress() throws Exception {
        Routes.toThisApp();
        int userId = Forms.login("13800000202");
        CensusAppointmentActivity form = Robolectric.setupActivity(CensusAppointmentActivity.class);
        TextView office = form.findViewById(R.id.tvAddressValue);
        Forms.click(office);
        // Option 1 of the office picker is the West Ring Road police station, stored below as unit
        // "3".
        Forms.pick(1);
        assertEquals("西环路派出所", office.getText().toString());
        fill(form, 1, Forms.ID);
        Forms.click(form.findViewById(R.id.tv_right));
        // No confirm dialog here: the tap submits, and the form finishing marks it done.
        Wait.until(form::isFinishing);
        success();
        JSONObject stored = last(Affairs.CENSUS, userId);
        assertEquals("3", stored.getString("applyUnitID"));
        assertEquals("下午3:30至5:00", stored.getString("appointmentTimeArea"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CensusAppointmentQueryActivity.class).putExtra("isAppointment", "false");
        CensusAppointmentQueryActivity query = Robolectric.buildActivity(CensusAppointmentQueryActivity.class, intent).setup().get();
        // An unknown code is expected to return the empty toast, so query gives null.
        assertNull(query(query, "RQ9999999999999", CensusAppointQueryResultActivity.class));
        Activity result = query(query, stored.getString("idCode"), CensusAppointQueryResultActivity.class);
        assertEquals("预约居住证办理", row(result, R.id.tvType).getText().toString());
        // The date cell joins the stored appointmentDateLabel and the slot with a space.
        assertEquals(stored.getString("appointmentDateLabel") + " 下午3:30至5:00", row(result, R.id.tvDateValue).getText().toString());
    }
}
