/*
 * Opens the police map, waits for the seven markers of offices, street views and cameras, and
 * checks that the map is centred at latitude 38.7166. It then selects the "人民公园实景" marker through
 * the screen's own marker handler and calls the info window's click listener. That click is
 * expected to open the street-view page with id 2 in the browser screen.
 */
package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.home.view.activity.PoliceMapActivity;
import com.zenvirel.renqiupolice.widget.browser.BrowserActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The police map, its police offices, street views and cameras; a street view opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PoliceMapTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void officesStreetViewsAndCamerasAreMarked() {
        PoliceMapActivity a = Robolectric.setupActivity(PoliceMapActivity.class);
        BaiduMap map = ((MapView) a.findViewById(R.id.mapView)).getMap();
        Wait.until(() -> Overlays.of(map, Marker.class).size() == 7);
        assertEquals(38.7166, map.getMapStatus().target.latitude, 1e-9);
        for (Marker marker : Overlays.of(map, Marker.class)) {
            // Each marker carries its PointInfo under the "point" key; only the one whose name
            // matches is passed to onMarkerClick.
            if (((PoliceMapActivity.PointInfo) marker.getExtraInfo().getSerializable("point")).getName().equals("人民公园实景")) {
                a.onMarkerClick(marker);
            }
        }
        InfoWindow window = ReflectionHelpers.getField(map, "infoWindow");
        Routes.toThisApp();
        // The info window and its click listener are read from private fields by reflection, and
        // the listener is called directly, standing in for a tap on the window.
        ReflectionHelpers.<InfoWindow.OnInfoWindowClickListener>getField(window, "listener").onInfoWindowClick();
        assertEquals(ApiConfig.SERVER_API + "/view/streets/streetView.html?id=2", Routes.next(BrowserActivity.class).getStringExtra("url"));
    }
}
