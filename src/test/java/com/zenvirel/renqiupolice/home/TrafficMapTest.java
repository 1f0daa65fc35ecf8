/*
 * Opens the traffic map screen and checks what it draws from the road status answer. That means
 * the scrolling status lines, the markers and polylines on the Baidu map, and the info window a
 * clicked marker opens. Overlays are gathered through Overlays.of, and private fields are read
 * with ReflectionHelpers. The second test routes roadRestStatus to a failure and re-adds the Home
 * module afterwards, so later tests get the usual data again.
 */
package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.home.model.RoadControlInfo;
import com.zenvirel.renqiupolice.home.view.activity.TrafficMapActivity;
import com.zenvirel.renqiupolice.standin.Home;
import com.zenvirel.renqiupolice.standin.Replies;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The traffic road-condition map. */
@RunWith(RobolectricTestRunner.class)
public class TrafficMapTest {

    /**
     * Starts StandIns once, before the first test of the class.
     */
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void roadStatusAndTheRoadsUnderWorkWithTheirInfo() {
        TrafficMapActivity a = Robolectric.setupActivity(TrafficMapActivity.class);
        SimpleMarqueeView<String> status = a.findViewById(R.id.simpleMarqueeView);
        BaiduMap map = ((MapView) a.findViewById(R.id.mapView)).getMap();
        // The marquee and the markers fill in only after the answer arrives, so both counts are
        // awaited together before anything is read.
        Wait.until(() -> status.getChildCount() == 4 && Overlays.of(map, Marker.class).size() == 4);
        assertEquals("会战道正常", ((TextView) status.getChildAt(0)).getText().toString());
        assertEquals("永丰路缓行", ((TextView) status.getChildAt(2)).getText().toString());
        // Of the two road lines, the second is drawn dotted; that flag is private, so it is read
        // through ReflectionHelpers.
        List<Polyline> roads = Overlays.of(map, Polyline.class);
        assertEquals(2, roads.size());
        assertTrue((Boolean) ReflectionHelpers.getField(roads.get(1), "dotted"));

        // Each marker carries its RoadControlInfo in extra info under "roadInfo". The one whose
        // name starts with "新华路" is clicked by calling the screen's onMarkerClick directly.
        for (Marker marker : Overlays.of(map, Marker.class)) {
            if (((RoadControlInfo) marker.getExtraInfo().getSerializable("roadInfo")).getName().startsWith("新华路")) {
                a.onMarkerClick(marker);
            }
        }
        // The map keeps the shown info window in a private "infoWindow" field, whose "view" holds
        // the window whose texts are read below.
        View window = (View) ReflectionHelpers.getField(ReflectionHelpers.getField(map, "infoWindow"), "view");
        assertEquals("新华路（会战道至永丰路）", text(window, R.id.tvName));
        assertEquals("原因：大型活动交通管制", text(window, R.id.tvReason));
        assertEquals("开始时间：2019-05-01 08:00", text(window, R.id.tvStartTime));
        assertEquals("负责人：无", text(window, R.id.tvPerson));
    }

    @Test
    public void aFailedAnswerShowsItsMessage() {
        // Sends the road status path to a failed reply carrying the message the screen is expected
        // to toast.
        StandIns.police().on("/Police-web/app/roadRestStatus", call -> Replies.fail("路况数据更新中"));
        try {
            Robolectric.setupActivity(TrafficMapActivity.class);
            Wait.until(() -> "路况数据更新中".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Runs whether or not the wait succeeded, putting the Home module's answers back for
            // the tests that follow.
            StandIns.police().add(StandIns.police().module(Home.class));
        }
    }
}
