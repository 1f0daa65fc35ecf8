/*
 * Checks the two place pickers; each finishes with RESULT_OK and a Geo under "data".
 * LocationSearchActivity lists "我的位置" first, then suggestions for the typed keyword, and shows a
 * picked place as history when opened again. MapPickLocationActivity looks up the point under its
 * pin after the map moves to the user's position, and hands that address back on submit. List
 * texts are read through bus.Screens.texts.
 */
package com.zenvirel.renqiupolice.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.bus.Screens;
import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;
import com.zenvirel.renqiupolice.map.locationsearch.view.LocationSearchActivity;
import com.zenvirel.renqiupolice.map.locationsearch.view.MapPickLocationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** A place found by its name, or picked on the map, goes back to the caller as a Geo. */
@RunWith(RobolectricTestRunner.class)
public class PlaceTest {

    /**
     * Starts StandIns once for the class.
     */
    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    private static Geo result(Activity activity) {
        // idling also lets the clicked view's debouncer take clicks again
        Wait.until(activity::isFinishing);
        // Only a finished screen with RESULT_OK has a result to read; the Geo is under "data".
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra("data");
    }

    @Test
    public void placeSearchHandsBackTheSuggestionAndKeepsIt() {
        // The "hint" extra becomes the keyword field's hint, as the next assertion checks.
        Intent intent = new Intent().putExtra("ss", true).putExtra("hint", "输入终点");
        LocationSearchActivity activity = Robolectric.buildActivity(LocationSearchActivity.class, intent).setup().get();
        EditText keyword = activity.findViewById(R.id.etKeyword);
        assertEquals("输入终点", keyword.getHint().toString());
        ViewGroup list = activity.findViewById(R.id.recyclerView);
        Wait.until(() -> Screens.texts(list).contains("我的位置"));
        keyword.setText("医院");
        // Each suggestion shows two texts after the "我的位置" row, its name then its city.
        Wait.until(() -> Screens.texts(list).equals(Arrays.asList("我的位置", "任丘市人民医院", "沧州市任丘市", "华北油田总医院", "沧州市任丘市")));
        // Child 1 is the first suggestion, so its name comes back as addressDetail.
        list.getChildAt(1).performClick();
        Geo geo = result(activity);
        assertEquals("任丘市人民医院", geo.addressDetail);
        assertEquals(38.7086, geo.latitude, 1e-9);

        // Reopened with the same intent and no keyword typed, the list shows the picked place as
        // history, followed by a row to clear it.
        LocationSearchActivity again = Robolectric.buildActivity(LocationSearchActivity.class, intent).setup().get();
        ViewGroup history = again.findViewById(R.id.recyclerView);
        Wait.until(() -> Screens.texts(history).equals(Arrays.asList("我的位置", "任丘市人民医院", "沧州市任丘市", "清空历史记录")));
    }

    @Test
    public void mapPickHandsBackTheAddressUnderThePin() {
        // Only created; it is neither started nor resumed.
        ActivityController<MapPickLocationActivity> controller = Robolectric.buildActivity(MapPickLocationActivity.class).create();
        TextView submit = controller.get().findViewById(R.id.tvSubmit);
        // just opened, nothing looked up yet: submitting hands back nothing
        submit.performClick();
        assertFalse(controller.get().isFinishing());
        // Completing the lifecycle lets the map move and the lookup run.
        MapPickLocationActivity activity = controller.start().postCreate(null).resume().visible().get();
        // the map moves to the user's position; the point under the pin is looked up
        Wait.until(submit::isActivated);
        // The screen shows a city-level text, while the returned Geo holds the full address.
        assertEquals("沧州市任丘市", ((TextView) activity.findViewById(R.id.tvAddress)).getText().toString());
        submit.performClick();
        Geo geo = result(activity);
        assertEquals("河北省沧州市任丘市会战道与渤海路交叉口北50米", geo.addressDetail);
    }
}
