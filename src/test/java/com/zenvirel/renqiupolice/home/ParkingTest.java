/*
 * Opens the parking navigation screen and waits until the parking list and the map show the same
 * number of lot markers. One test follows the second lot to its info window on the map and the
 * first lot to the navigation guide, checking the guide's destination and its close button. The
 * other trims the server's lot list to one entry and puts the list back afterwards.
 */
package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.home.view.activity.BaiduNaviActivity;
import com.zenvirel.renqiupolice.home.view.activity.BaiduNaviGuideActivity;
import com.zenvirel.renqiupolice.standin.Home;
import com.zenvirel.renqiupolice.utils.CommonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Smart parking, the lots near the user on the map and in the list, and car navigation to one. */
@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static BaiduNaviActivity open(int lots) {
        BaiduNaviActivity a = Robolectric.setupActivity(BaiduNaviActivity.class);
        ListView list = a.findViewById(R.id.lv_parking);
        // The lots arrive from the server, so the list count and the Marker overlays kept on the
        // map must both reach the expected number before the screen is used.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == lots
                && Overlays.of(map(a), Marker.class).size() == lots);
        return a;
    }

    private static BaiduMap map(BaiduNaviActivity a) {
        return ((MapView) a.findViewById(R.id.bd_mapview)).getMap();
    }

    @Test
    public void lotsOnTheMapAndInTheListNavigateToOne() {
        // External storage is reported as mounted before the screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaiduNaviActivity a = open(4);
        ListView list = a.findViewById(R.id.lv_parking);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("百货大楼地下停车场", text(row, R.id.tv_parking_name));
        // The distance is computed with the screen's own getDistance from the first coordinate
        // pair to the lot's, with "公里" added after the number.
        assertEquals(CommonUtils.getDistance(38.7160, 116.1040, 38.7156, 116.1134) + "公里", text(row, R.id.tv_distance));
        // Tapping a row's traffic area opens an info window on the map and centres it on that lot
        // at zoom 20, the latitude 38.7156 being the same one used for the distance above.
        row.findViewById(R.id.ll_traffic).performClick();
        assertNotNull(ReflectionHelpers.getField(map(a), "infoWindow"));
        assertEquals(20f, map(a).getMapStatus().zoom, 0);
        assertEquals(38.7156, map(a).getMapStatus().target.latitude, 1e-9);

        // The road button of the first row starts the navigation guide; its view at index 1 shows
        // the destination and its view at index 2 is expected to finish the guide when clicked.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_road).performClick();
        Intent intent = Routes.next(BaiduNaviGuideActivity.class);
        BaiduNaviGuideActivity guide = Robolectric.buildActivity(BaiduNaviGuideActivity.class, intent).setup().get();
        ViewGroup view = (ViewGroup) ((ViewGroup) guide.findViewById(R.id.fl_guide)).getChildAt(0);
        assertEquals("终点：任丘市永丰路与渤海路交叉口东北角", ((TextView) view.getChildAt(1)).getText().toString());
        view.getChildAt(2).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aSingleLotIsListed() {
        JSONArray lots = StandIns.police().module(Home.class).parkingLots;
        List<Object> seed = new ArrayList<>(lots);
        try {
            // Clearing the sublist from index 1 to the end keeps only the first lot. The copy
            // taken before the try puts all lots back afterwards, because the JSONArray is shared
            // with the later tests.
            lots.subList(1, lots.size()).clear();
            open(1);
        } finally {
            lots.clear();
            lots.addAll(seed);
        }
    }
}
