/*
 * Drives the car-moving screens end to end under Robolectric against the StandIns servers, using
 * the MoveCar and Logins modules to seed owners and codes and to read back what the app sent. Each
 * test logs a user in through PreferenceUtils, builds the hub, clicks, and then builds the next
 * screen from the intent Routes.next gives for that class, so each open has to follow the click
 * that started that screen. Before a click whose toast text could already be showing, ShadowToast
 * is reset, and later steps poll with Wait.until. Results are checked on screen, in the media
 * store and in the module's records.
 */
package com.zenvirel.renqiupolice.movecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.home.view.activity.ApplyForActivity;
import com.zenvirel.renqiupolice.home.view.activity.GetMoveCodeActivity;
import com.zenvirel.renqiupolice.home.view.activity.LicensePlateActivity;
import com.zenvirel.renqiupolice.home.view.activity.MoveCarActivity;
import com.zenvirel.renqiupolice.home.view.activity.QrCodeActivity;
import com.zenvirel.renqiupolice.home.view.activity.ScanResultActivity;
import com.zenvirel.renqiupolice.standin.Logins;
import com.zenvirel.renqiupolice.standin.MoveCar;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Moving a car by its QR code: the hub, applying for a code, finding the owner and telling them. */
@RunWith(RobolectricTestRunner.class)
public class MoveCarTest {

    /**
     * Runs once for the class, so the three tests share one set of servers; each test uses its own
     * phone numbers so their users and codes stay apart.
     */
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    private static MoveCar moveCar() {
        return StandIns.police().module(MoveCar.class);
    }

    private static Logins logins() {
        return StandIns.police().module(Logins.class);
    }

    /**
     * Registers the phone in Logins with a fixed password, then writes the new userId, a token and
     * the phone into PreferenceUtils as the session, and returns the id so a test can seed records
     * under it.
     */
    private static int login(String phone) {
        int userId = logins().add(phone, "pwd").getIntValue("userId");
        PreferenceUtils.getInstance().login(userId, "token", phone);
        return userId;
    }

    /** Clicks once the main looper is idle (ButterKnife drops a click that comes before). */
    private static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the latest toast has exactly this text, so an older toast with the same text
     * would already satisfy it; this is why some clicks are preceded by ShadowToast.reset.
     */
    private static void toast(String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks an entry of the choice sheet on top. */
    private static void choose(int position) {
        // Takes the newest dialog, so it must be called right after the click that showed the
        // sheet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = dialog.findViewById(R.id.lv_select);
        // The position also serves as the item id, and no row view is passed.
        choices.performItemClick(null, position, position);
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Builds the screen from the intent Routes.next hands out for that class and takes it
        // through setup to resumed, so it only works after the click that launched that screen.
        return Robolectric.buildActivity(type, Routes.next(type)).setup().get();
    }

    private static MoveCarActivity hub() throws Exception {
        Routes.toThisApp();
        return Robolectric.buildActivity(MoveCarActivity.class).setup().get();
    }

    @Test
    public void appliesForACodeShowsItAndSavesItToTheAlbum() throws Exception {
        login("13900000001");
        click(hub(), R.id.ll_apply);
        ApplyForActivity apply = open(ApplyForActivity.class);
        // Typed in lower case with no province; the last assertion of the test expects the code
        // listed as 冀J10001.
        type(apply, R.id.et_plate_numbe, "j10001");
        type(apply, R.id.et_phone_number, "13900000001");
        click(apply, R.id.tv_send_code);
        // The code is read back from Logins once it exists, so the test never has to read an SMS.
        Wait.until(() -> logins().code("13900000001") != null);
        String code = logins().code("13900000001");
        // Types a code that is sure to be wrong: 1111 if the real code is 0000, otherwise 0000.
        type(apply, R.id.et_message_code, code.equals("0000") ? "1111" : "0000");
        // Cleared so the wait below can only be met by a toast from this click.
        ShadowToast.reset();
        click(apply, R.id.btn_move_code);
        toast("验证码错误");
        // A wrong code keeps the form open.
        assertFalse(apply.isFinishing());

        type(apply, R.id.et_message_code, code);
        click(apply, R.id.btn_move_code);
        // Finishing shows that the application went through, and the code page is built from the
        // route it started.
        Wait.until(apply::isFinishing);
        GetMoveCodeActivity mine = open(GetMoveCodeActivity.class);
        click(mine, R.id.iv_QR);
        QrCodeActivity full = open(QrCodeActivity.class);
        ShadowLooper.idleMainLooper();
        // A long press on the QR background shows the choice sheet, and entry 0 is expected to
        // save the image.
        full.findViewById(R.id.ll_qr_bg).performLongClick();
        choose(0);
        toast("保存成功");
        ContentResolver resolver = full.getContentResolver();
        // Sorting by id descending puts the newest image first, the one just saved, and reading
        // one byte shows that the stored entry has content.
        try (Cursor gallery = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media._ID + " DESC")) {
            assertTrue(gallery.moveToFirst());
            Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getLong(0));
            assertTrue(resolver.openInputStream(saved).read() >= 0);
        }

        // After completing, a new hub built from that route must list exactly the one new code.
        click(mine, R.id.btn_complete);
        ListView codes = open(MoveCarActivity.class).findViewById(R.id.lv_my_code);
        Wait.until(() -> codes.getCount() == 1);
        assertEquals("冀J10001", codes.getItemAtPosition(0));
    }

    @Test
    public void findsTheOwnerByPlateAndTellsThem() throws Exception {
        // The owner is registered and given a code directly in the modules and is never logged in,
        // so a different user does the finding.
        int owner = logins().add("13900000002", "pwd").getIntValue("userId");
        moveCar().save(owner, "冀J20002", "13900000002");
        login("13900000003");
        click(hub(), R.id.ll_plate);
        LicensePlateActivity plate = open(LicensePlateActivity.class);
        click(plate, R.id.rl_car_number_select);
        // Province entry 1 is expected not to match the owner's plate, so the same digits find no
        // owner; entry 0 then does.
        choose(1);
        type(plate, R.id.et_plate_numbe, "j20002");
        ShadowToast.reset();
        click(plate, R.id.tvQuery);
        toast("未查到该车牌的车主");

        click(plate, R.id.rl_car_number_select);
        choose(0);
        click(plate, R.id.tvQuery);
        ScanResultActivity result = open(ScanResultActivity.class);
        // The result page shows the plate with a dot after the letter.
        assertEquals("冀J·20002", ((TextView) result.findViewById(R.id.tv_plate_number)).getText().toString());
        click(result, R.id.tv_sms);
        toast("发送成功");
        click(result, R.id.tv_push);
        toast("推送成功");
        // The SMS is sent before the push, so they are the last two records: the SMS goes to the
        // owner's phone and the push goes to the owner's userId as text, with the plate in its
        // body.
        List<JSONObject> sent = moveCar().sent();
        assertEquals("13900000002", sent.get(sent.size() - 2).getString("to"));
        assertEquals(String.valueOf(owner), sent.get(sent.size() - 1).getString("to"));
        assertTrue(sent.get(sent.size() - 1).getString("text").contains("冀J20002"));

        click(result, R.id.rl_phone);
        Intent[] dial = new Intent[1];
        // Takes started intents one at a time until a dial intent appears, and any other intent
        // taken is dropped; the one-slot array lets the lambda hand out the match.
        Wait.until(() -> (dial[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_DIAL.equals(dial[0].getAction()));
        // The dialed number is not compared with the owner's phone directly; callee must map it
        // back to that phone.
        assertEquals("13900000002", moveCar().callee(dial[0].getData().getSchemeSpecificPart()));
        toast("请在" + MoveCar.BIND_SECONDS + "秒内拨打，否则号码失效");
    }

    @Test
    public void scansMyCodeToItsOwnerAndDeletesIt() throws Exception {
        // Here the logged-in user owns the code, so the hub lists it under my codes.
        int userId = login("13900000004");
        moveCar().save(userId, "冀J30004", "13900000004");
        MoveCarActivity hub = hub();
        ListView codes = hub.findViewById(R.id.lv_my_code);
        Wait.until(() -> codes.getCount() == 1);
        // Clicking the row opens that code's page, and the QR bitmap shown there is the one
        // scanned below.
        codes.performItemClick(null, 0, 0);
        ImageView qr = open(GetMoveCodeActivity.class).findViewById(R.id.iv_QR);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();

        // Scanning starts the capture screen for a result; the scan intent is kept so the result
        // can be matched to that request.
        click(hub, R.id.ll_scan);
        Intent scan = Routes.next(CaptureActivity.class);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // A blank 200 by 200 bitmap must not decode, but the code's own bitmap must.
        assertFalse(capture.decode(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertTrue(capture.decode(code));
        // The capture result goes back to the hub as the answer to the scan request, and the hub
        // is expected to route to the result page with the owner's plate and userId as extras.
        shadowOf(hub).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Intent result = Routes.next(ScanResultActivity.class);
        assertEquals("冀J30004", result.getStringExtra("plateNumber"));
        assertEquals(String.valueOf(userId), result.getStringExtra("userId"));

        // The long-click listener is called directly, and the confirm dialog's positive button
        // deletes the code, which empties the list.
        codes.getOnItemLongClickListener().onItemLongClick(codes, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("删除成功");
        Wait.until(() -> codes.getCount() == 0);
    }
}
