/*
 * Exercises the bus home and bus search screens against the bus server from StandIns, on a
 * 1200dp-tall screen. The home test seeds the Room history with one used line, then reads the
 * first tab's texts: nearby stations with their distances, then the recently used line. The search
 * test waits for the line table to be filled from the server, finds lines in the local table and
 * stations on the server, and puts a clicked station into the search history. It then checks that
 * the table is fetched again only when its saved update time is more than a day old.
 */
package com.zenvirel.renqiupolice.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.bus.model.BusUseHistory;
import com.zenvirel.renqiupolice.bus.view.BusActivity;
import com.zenvirel.renqiupolice.bus.view.BusSearchActivity;
import com.zenvirel.renqiupolice.bus.vm.BusApiViewModel;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The bus home with its two tabs, the search of lines and stations, and the local line table. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BusHomeTest {

    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    @Test
    public void homeShowsNearbyStationsAndLinesUsedLately() throws Exception {
        // History is cleared and seeded on the io executor and awaited, so the screen finds
        // exactly this entry when it opens.
        BusUseHistory used = new BusUseHistory("1", "1路", "西环路会战道口", "东环路会战道口", "40", "公安局");
        used.updateTime = new Date();
        ThreadM.io().submit(() -> {
            RoomUtil.db().busUseHistoryDao().clear();
            RoomUtil.db().busUseHistoryDao().insert(used);
        }).get();

        BusActivity activity = Robolectric.buildActivity(BusActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Page 1 is the transfer query; the list read below belongs to the first tab.
        assertEquals("换乘查询", pager.getAdapter().getPageTitle(1));
        View tab = activity.findViewById(R.id.recyclerView);
        // the stand-in's position is the police station's stop; the others within 1000 m follow, nearest first
        Wait.until(() -> Screens.texts(tab).contains("政务服务中心"));
        List<String> texts = Screens.texts(tab);
        assertEquals(Arrays.asList("附近站点", "公安局", "0m", "市政府", "477m", "政务服务中心", "889m", "人民公园", "889m",
                "最近使用", "1路", "公安局", "开往", "东环路会战道口", "清空历史记录"), texts);
    }

    @Test
    public void searchFindsLinesOfTheLocalTableAndStationsOfTheServer() throws Exception {
        BusSearchActivity activity = Robolectric.buildActivity(BusSearchActivity.class).setup().get();
        // the line table is filled from the server when it is older than a day
        Wait.until(() -> count("%路%") == 7);
        EditText keyword = activity.findViewById(R.id.etKeyword);
        ViewGroup list = activity.findViewById(R.id.recyclerView);
        keyword.setText("2");
        Wait.until(() -> Screens.texts(list).equals(Arrays.asList("2路", "路线", "12路", "路线")));
        keyword.setText("汽车");
        Wait.until(() -> Screens.texts(list).equals(Arrays.asList("汽车站", "站点")));

        // Clicking the station saves it to history; an empty keyword then shows that history with
        // its clear entry.
        list.getChildAt(0).performClick();
        keyword.setText("");
        Wait.until(() -> Screens.texts(list).equals(Arrays.asList("汽车站", "站点", "清空历史记录")));

        // a day has not passed: the table is not asked for again
        ThreadM.io().submit(() -> RoomUtil.db().routeDao().delAll()).get();
        // route_update_time in sp_bus is still within a day, so the emptied table stays empty.
        new BusApiViewModel(RuntimeEnvironment.application).checkUpdateRoute();
        // With no result to wait for, a fixed sleep plus a wait that holds at once let posted work
        // run before counting.
        Thread.sleep(500);
        Wait.until(() -> true);
        assertEquals(0, count("%路%"));
        // Stores a time one millisecond more than a day (86400000 ms) in the past, so the next
        // check fetches again and refills all 7 lines; commit writes it before the check reads it.
        RuntimeEnvironment.application.getSharedPreferences("sp_bus", Context.MODE_PRIVATE).edit()
                .putLong("route_update_time", System.currentTimeMillis() - 86400001L).commit();
        new BusApiViewModel(RuntimeEnvironment.application).checkUpdateRoute();
        Wait.until(() -> count("1路") == 1);
        assertTrue(count("%路%") == 7);
    }

    /**
     * Counts the route rows that queryByKey returns for key, on the io executor; any failure of
     * get() becomes an assertion error.
     */
    private static int count(String key) {
        try {
            return ThreadM.io().submit(() -> RoomUtil.db().routeDao().queryByKey(key).size()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
