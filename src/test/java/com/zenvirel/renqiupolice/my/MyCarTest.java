/*
 * Takes one user's vehicle list through MyCarActivity and the CarMessageActivity form, seeding and
 * reading cars in the Vehicles module. The form is built from the intent the list started for a
 * result, and its RESULT_OK is then handed back by hand so the list reloads. Four more cars are
 * added directly to the store to reach the limit of five. Later steps act on rows made by calling
 * the adapter's getView, and read the kept car record to see what the requests changed.
 */
package com.zenvirel.renqiupolice.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.kennyc.view.MultiStateView;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.my.view.activity.CarMessageActivity;
import com.zenvirel.renqiupolice.my.view.activity.MyCarActivity;
import com.zenvirel.renqiupolice.standin.Vehicles;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My vehicles: add one through the form, at most five, set the common car, edit, delete after confirming. */
@RunWith(RobolectricTestRunner.class)
public class MyCarTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void manageMyCars() {
        int uid = Me.login("车主").getIntValue("userId");
        Vehicles vehicles = StandIns.police().module(Vehicles.class);
        MyCarActivity cars = Robolectric.setupActivity(MyCarActivity.class);
        MultiStateView state = cars.findViewById(R.id.multiStateView);
        // A new user has no cars, so the list settles in the empty state.
        Wait.until(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);

        Me.click(cars, R.id.tv_right);
        Intent add = shadowOf(cars).getNextStartedActivityForResult().intent;
        CarMessageActivity form = Robolectric.buildActivity(CarMessageActivity.class, add).setup().get();
        assertEquals("添加车辆", Me.text(form, R.id.tv_title));
        Me.click(form, R.id.tv_right);
        // Submitting an empty form asks for the vehicle type first.
        assertEquals("请选择机动车类型", ShadowToast.getTextOfLatestToast());
        Me.click(form, R.id.tv_type);
        // Type entry 1, brand entry 0 and colour entry 0 are expected to give 小型汽车, 奥迪 and 都市灰 in
        // the record checked below.
        dialog().getListView().performItemClick(null, 1, 1);
        Me.click(form, R.id.tv_brand);
        ((ListView) dialog().findViewById(R.id.lv_brand)).performItemClick(null, 0, 0);
        Me.click(form, R.id.tv_color);
        // The colour sheet is a RecyclerView, and its first row must be laid out before it has a
        // view holder to click.
        Wait.until(() -> ((RecyclerView) dialog().findViewById(R.id.rv_color)).findViewHolderForAdapterPosition(0) != null);
        ((RecyclerView) dialog().findViewById(R.id.rv_color)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) form.findViewById(R.id.et_number)).setText("冀J12345");
        ((EditText) form.findViewById(R.id.et_engine)).setText("E0001");
        Me.click(form, R.id.tv_right);
        Wait.until(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The record is kept and read again as later requests change it.
        JSONObject car = vehicles.ofUser(uid).get(0);
        assertEquals("小型汽车/奥迪/都市灰/冀J12345/E0001", String.join("/", car.getString("vehicleType"), car.getString("vehicleBrand"),
                car.getString("vehicleColour"), car.getString("plateNumber"), car.getString("engineNumber")));

        // i runs from 2 to 5, adding 冀J00002 to 冀J00005 directly to the store: four more cars,
        // five in all.
        for (int i = 2; i <= 5; i++) {
            vehicles.add(uid, new JSONObject().fluentPut("vehicleBrand", "宝马").fluentPut("plateNumber", "冀J0000" + i));
        }
        // Replaying the form's OK result makes the list reload and pick up the seeded cars.
        shadowOf(cars).receiveResult(add, Activity.RESULT_OK, null);
        ListView list = cars.findViewById(R.id.listview);
        Wait.until(() -> list.getCount() == 5);
        Me.click(cars, R.id.tv_right);
        // At five cars, the add button only shows a toast and starts nothing.
        assertEquals("最多添加5辆车哦！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cars).getNextStartedActivityForResult());

        // getView builds a new row for position 0, the car added through the form; clicking its
        // check area makes it the common car, which shows as commonUseFlag 1 on the stored record.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_checked).performClick();
        Wait.until(() -> car.getIntValue("commonUseFlag") == 1);

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_modification).performClick();
        // Edit opens the same form filled with the car's data, so its plate field shows the
        // current plate.
        CarMessageActivity edit = Robolectric.buildActivity(CarMessageActivity.class, shadowOf(cars).getNextStartedActivityForResult().intent).setup().get();
        EditText plate = edit.findViewById(R.id.et_number);
        assertEquals("冀J12345", plate.getText().toString());
        plate.setText("冀J54321");
        Me.click(edit, R.id.tv_right);
        Wait.until(() -> "冀J54321".equals(car.getString("plateNumber")));

        // Deletes the fifth row after confirming, which leaves four cars both on screen and in the
        // store.
        list.getAdapter().getView(4, null, list).findViewById(R.id.tv_delete).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> list.getCount() == 4);
        assertEquals(4, vehicles.ofUser(uid).size());
    }

    /**
     * Casts the newest dialog to the support AlertDialog, so the caller must have just opened a
     * dialog of that kind.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
