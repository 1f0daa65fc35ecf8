/*
 * Checks the transfer planner across its three screens. The first test drives the planner
 * fragment: it sets both ends, swaps them, rejects a start equal to the end, stores a home
 * address, clears the search history, and keeps a pick across a recreate. The second test checks
 * the list of plans, and the empty state for a destination with no result. The third test runs its
 * own mass-transit search, then hands the first plan to the map screen and counts the lines, the
 * pins and the step texts. StandIns is started once for the class, before any test runs.
 */
package com.zenvirel.renqiupolice.bus.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Drawn;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.kennyc.view.MultiStateView;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.bus.Screens;
import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The transfer planner: start and end, the plans between them, one plan on the map with its steps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RouteTest {

    /**
     * Used as the end point in every test here, and its latitude and longitude feed the direct
     * search in the third test.
     */
    private static final Geo HOSPITAL = new Geo(38.7086, 116.1168, "沧州市任丘市", "任丘市人民医院");

    @BeforeClass
    public static void startStandIns() {
        // Runs once before any test in the class, because the screens below are expected to reach
        // it.
        StandIns.start();
    }

    private static Geo myPosition() {
        // These coordinates are the same ones the third test uses as its search start.
        Geo geo = new Geo(38.7160, 116.1040, "沧州市任丘市", "河北省沧州市任丘市会战道");
        // The flag is set on each new Geo this helper returns; callers get a fresh object every
        // time.
        geo.isMyLocation = true;
        return geo;
    }

    /** What the place search hands back to the planner for the view that asked. */
    private static void pick(RouteFragment fragment, int view, Geo geo) {
        // Sets the field that the fragment treats as the one asking, so the result below lands in
        // that view, as a real pick would.
        fragment.currentLocationSearchView = fragment.getView().findViewById(view);
        // Request code 1024 and the "data" extra are what the fragment reads; the rebuilt-fragment
        // case further down passes the same pair.
        fragment.onActivityResult(1024, Activity.RESULT_OK, new Intent().putExtra("data", geo));
    }

    @Test
    public void plannerTakesBothEndsSwapsThemAndKeepsTheSearches() {
        ActivityController<RouteActivity> controller = Robolectric.buildActivity(RouteActivity.class).setup();
        RouteActivity activity = controller.get();
        // The planner is the fragment in R.id.fragRoute, which the activity hosts.
        RouteFragment fragment = (RouteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragRoute);
        // The fragment fills the start with "我的位置" by itself, so the test waits for that before
        // picking an end.
        Wait.until(() -> "我的位置".equals(fragment.tvStart.getText().toString()));

        pick(fragment, R.id.tvEnd, HOSPITAL);
        // After one search, the list holds that start-to-end entry and the clear-history row.
        Wait.until(() -> Screens.texts(fragment.recyclerView).equals(Arrays.asList("我的位置　 　任丘市人民医院", "清空历史记录")));
        activity.findViewById(R.id.ivSwitch).performClick();
        assertEquals("任丘市人民医院", fragment.tvStart.getText().toString());
        // After the swap the list grows to three rows: the new reversed search, the earlier one
        // and the clear row.
        Wait.until(() -> Screens.texts(fragment.recyclerView).size() == 3);
        // The newest search is listed first, so row 0 is the swapped pair.
        assertEquals("任丘市人民医院　 　我的位置", Screens.texts(fragment.recyclerView).get(0));

        pick(fragment, R.id.tvStart, myPosition());
        // After the swap the end is my position, so picking my position as the start makes both
        // ends equal and the fragment refuses it with a toast.
        assertEquals("起终点相同,请重新选择", ShadowToast.getTextOfLatestToast());

        // A pick into the home edit button sets the home address instead of an end, and it is
        // written to the "pref_bus" preferences under "home".
        pick(fragment, R.id.ivHomeEdit, HOSPITAL);
        assertEquals("任丘市人民医院", fragment.tvHomeAddress.getText().toString());
        assertTrue(RuntimeEnvironment.application.getSharedPreferences("pref_bus", Context.MODE_PRIVATE)
                .getString("home", "").contains("任丘市人民医院"));

        // Child 2 is the clear-history row (the third of the three rows), and tapping it empties
        // the list.
        fragment.recyclerView.getChildAt(2).performClick();
        Wait.until(() -> Screens.texts(fragment.recyclerView).isEmpty());

        // the planner is rebuilt while the place search is open: the pick still finds its field
        activity.findViewById(R.id.tvStart).performClick();
        controller.recreate();
        RouteFragment rebuilt = (RouteFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragRoute);
        // Nothing sets currentLocationSearchView on the rebuilt fragment, unlike pick, so filling
        // tvStart depends on the fragment keeping which field asked.
        rebuilt.onActivityResult(1024, Activity.RESULT_OK, new Intent().putExtra("data", HOSPITAL));
        assertEquals("任丘市人民医院", rebuilt.tvStart.getText().toString());
    }

    @Test
    public void plansAreListedOrNoneFound() {
        Intent intent = new Intent().putExtra("start", myPosition()).putExtra("end", HOSPITAL);
        RouteSearchActivity activity = Robolectric.buildActivity(RouteSearchActivity.class, intent).setup().get();
        // The test expects five plans between my position and the hospital; each row lists its
        // lines, time, walk, stops, fare and boarding stop.
        Wait.until(() -> activity.recyclerView.getChildCount() == 5);
        assertEquals(Arrays.asList("1路", "5路", "7分钟", "96米", "2站 • 票价¥2元 • 公安局上车"),
                Screens.texts(activity.recyclerView.getChildAt(0)));

        Geo far = new Geo(38.2985, 116.7915, "沧州市", "沧州西站");
        RouteSearchActivity none = Robolectric.buildActivity(RouteSearchActivity.class,
                new Intent().putExtra("start", myPosition()).putExtra("end", far)).setup().get();
        // A destination this far away is expected to give the empty state plus a "no result"
        // toast.
        Wait.until(() -> none.multiStateView.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void planIsDrawnOnTheMapWithItsSteps() {
        // A one-element array lets the anonymous listener store the result while the local
        // variable stays effectively final.
        MassTransitRouteResult[] result = new MassTransitRouteResult[1];
        RoutePlanSearch search = RoutePlanSearch.newInstance();
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            public void onGetMassTransitRouteResult(MassTransitRouteResult plans) {
                result[0] = plans;
            }

            // Only the mass-transit callback is used; the other result callbacks are left empty.
            public void onGetWalkingRouteResult(WalkingRouteResult r) { }

            public void onGetTransitRouteResult(TransitRouteResult r) { }

            public void onGetDrivingRouteResult(DrivingRouteResult r) { }

            public void onGetIndoorRouteResult(IndoorRouteResult r) { }

            public void onGetBikingRouteResult(BikingRouteResult r) { }
        });
        // The search runs straight on the map library, so the test has a real result object to
        // pass in the intent.
        search.masstransitSearch(new MassTransitRoutePlanOption().from(PlanNode.withLocation(new LatLng(38.7160, 116.1040)))
                .to(PlanNode.withLocation(new LatLng(HOSPITAL.latitude, HOSPITAL.longitude))));
        Wait.until(() -> result[0] != null);

        // Position 0 picks the first plan in the result, which matches the first row of the plan
        // list in the test above.
        Intent intent = new Intent().putExtra("result", result[0]).putExtra("position", 0)
                .putExtra("startAddress", "我的位置").putExtra("endAddress", "任丘市人民医院");
        RouteResultMapActivity activity = Robolectric.buildActivity(RouteResultMapActivity.class, intent).setup().get();
        BaiduMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
        // a line a step (two rides and a walk), the start and end pins
        Wait.until(() -> Drawn.lines(map) == 3);
        // The only markers are the start and end pins, so there are exactly two.
        assertEquals(2, Drawn.markers(map).size());
        // The first page of the pager shows the plan at position 0.
        View page = activity.viewPager.getChildAt(0);
        // The end label comes last in the steps, so its presence means the page is filled before
        // the texts are read.
        Wait.until(() -> Screens.texts(page).contains("终点 (任丘市人民医院)"));
        List<String> texts = Screens.texts(page);
        assertEquals(Arrays.asList("1路", "5路", "7分钟", "96米 • 票价¥2元 • 2站", "起点 (我的位置)", "公安局", "1路",
                "东环路会战道口方向", "1站  3分钟", "新华路会战道口"), texts.subList(0, 10));
    }
}
