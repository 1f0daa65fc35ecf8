package com.zenvirel.renqiupolice.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.standin.Accounts;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/** What the tests of the appointment and report screens do: log in, click, fill the dialogs. */
final class Forms {
    /**
     * The ID number entered for the applicant on the meeting forms.
     */
    static final String ID = "130982199003071239";

    private Forms() {
    }

    /** A new user (real-name authenticated), logged in; its userId. */
    static int login(String phone) {
        JSONObject user = StandIns.police().module(Accounts.class).add(new JSONObject()
                .fluentPut("phone", phone).fluentPut("nickName", "市民" + phone.substring(7)).fluentPut("authorized", true));
        // Stores the id and token as the app's logged-in user, so screens opened after this see a
        // login.
        PreferenceUtils.getInstance().login(user.getIntValue("userId"), "token", phone);
        return user.getIntValue("userId");
    }

    /** A click, then the main looper idles (ButterKnife's clicks are debounced until then). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the list dialog on screen. */
    static void pick(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a platform or a support AlertDialog; any other type throws
        // ClassCastException.
        ListView list = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView();
        // performItemClick needs a row view, so one is built from the adapter; the position
        // doubles as the id.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the date picker on screen to the day and confirms it. */
    static void date(Calendar day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months start at 0, as updateDate expects, so no adjustment is needed.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The first working day at least that many days from today. */
    static Calendar workday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        // Weekend days are skipped forward: from a Friday, workday(8) lands on a Saturday and
        // moves on to Monday, 10 days ahead.
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return day;
    }

    /** Presses the button of that text in the dialog on screen. */
    static void press(String text) {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        // isShown skips hidden views with the same text. The first match depth-first wins; with
        // none, null is returned and click throws.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Hands the image picker's answer, real image files written here, to the screen that opened it. */
    static void pickImages(Activity screen, int count) throws IOException {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // nanoTime keeps the names apart, so no file overwrites an earlier one.
            File file = new File(screen.getCacheDir(), "photo" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 40x30 PNG, so the screen gets an image file it can decode.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            items.add(item);
        }
        // The screen must already have started the picker for a result; this takes that request.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra("extra_result_items", items));
    }
}
