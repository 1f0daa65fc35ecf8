/*
 * Covers the bus station screen, the line detail screen, the line map and the line view model
 * against the bus server from StandIns. Screens.busClock fixes the clock the arrivals are computed
 * from. The screens are read back as flat lists of texts through Screens.texts, and the map
 * through Drawn's markers, lines and info window. The view-model test checks realtime polling in
 * order: nothing is asked without a station, arrivals come once there is one, and no poll follows
 * after the last observer leaves. The last test drives a RecyclerView one row high to check that a
 * rebound row draws both track lines.
 */
package com.zenvirel.renqiupolice.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Drawn;
import com.baidu.mapapi.map.MapView;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.bus.adapter.BusLineStationViewBinder;
import com.zenvirel.renqiupolice.bus.model.BaseBusInfo;
import com.zenvirel.renqiupolice.bus.model.BusStationInfo;
import com.zenvirel.renqiupolice.bus.model.BusUseHistory;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.bus.model.real.BaseStation;
import com.zenvirel.renqiupolice.bus.model.real.StationRealtimeInfo;
import com.zenvirel.renqiupolice.bus.view.BusLineDetailActivity;
import com.zenvirel.renqiupolice.bus.view.BusLineMapActivity;
import com.zenvirel.renqiupolice.bus.view.BusStationActivity;
import com.zenvirel.renqiupolice.bus.vm.BusLineViewModel;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** A station's lines, a line's detail and the line on the map, with the buses of the stand-in at 10:00. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BusLineTest {

    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    /**
     * Builds the intent the line screens read: the route plus station 40, where the user stands.
     */
    private static Intent line(String id, String name, String destination) {
        return new Intent().putExtra("route", new BaseRoute(id, name, destination))
                .putExtra("station", new BaseStation("40", "公安局"));
    }

    @Test
    public void stationListsItsLinesBothWaysWithTheComingBus() {
        // At 10:00 two lines are listed in both directions, four texts per row (name, destination,
        // arrival estimate, stops away), sixteen texts in all.
        Screens.busClock("10:00");
        Intent intent = new Intent().putExtra("busInfo", new BaseBusInfo("40", "公安局", 0));
        View list = Robolectric.buildActivity(BusStationActivity.class, intent).setup().get().findViewById(R.id.recyclerView);
        Wait.until(() -> Screens.texts(list).size() == 16);
        assertEquals(Arrays.asList("1路", "东环路会战道口", "预计7分钟到站", "3站", "2路", "汽车站", "预计6分钟到站", "2站",
                "1路", "西环路会战道口", "预计7分钟到站", "2站", "2路", "北环路渤海路口", "预计6分钟到站", "2站"), Screens.texts(list));

        // At 23:00, after the 22:00 last bus, the same row shows the end-of-service text and a
        // dash for stops.
        Screens.busClock("23:00");
        View late = Robolectric.buildActivity(BusStationActivity.class, intent).setup().get().findViewById(R.id.recyclerView);
        Wait.until(() -> Screens.texts(late).size() == 16);
        assertEquals(Arrays.asList("1路", "东环路会战道口", "运营结束", "-"), Screens.texts(late).subList(0, 4));
    }

    @Test
    public void lineDetailShowsArrivalsSwitchesDirectionAndKeepsTheLineUsed() {
        Screens.busClock("10:00");
        BusLineDetailActivity activity = Robolectric.buildActivity(BusLineDetailActivity.class, line("1", "1路", "东环路会战道口")).setup().get();
        TextView latest = activity.findViewById(R.id.tvLatestBusInfo);
        // The latest-bus text fills once realtime data has arrived; the other views are read after
        // that.
        Wait.until(() -> latest.getText().length() > 0);
        View info = activity.findViewById(R.id.fragLineBaseIno);
        assertEquals(Arrays.asList("西环路会战道口", "→", "东环路会战道口", "首 05:30", "末 22:00", "票价1元", "换向"), Screens.texts(info));
        // The current station is shown without its number; the others are numbered 1 to 6 in line
        // order.
        assertEquals(Arrays.asList("1  西环路会战道口", "2  建设路会战道口", "3  市政府", "公安局", "5  新华路会战道口", "6  东环路会战道口"),
                Screens.texts(activity.findViewById(R.id.recyclerView)));
        assertEquals(Arrays.asList("公安局", "当前公交", "预计7分钟到站", "等候3站"), Screens.texts(activity.findViewById(R.id.multiStateView)).subList(0, 4));

        // Observed forever so that Room's LiveData runs its query; the screen must have saved this
        // line with the current station as the first entry.
        LiveData<List<BusUseHistory>> used = RoomUtil.db().busUseHistoryDao().getAll();
        used.observeForever(list -> { });
        Wait.until(() -> used.getValue() != null && !used.getValue().isEmpty() && "公安局".equals(used.getValue().get(0).locateStationName));

        // Switching direction reverses the header, and the waiting count becomes 2 stops.
        activity.findViewById(R.id.tvSwith).performClick();
        Wait.until(() -> Screens.texts(info).get(0).equals("东环路会战道口"));
        Wait.until(() -> "等候2站".equals(((TextView) activity.findViewById(R.id.tvLatestCount)).getText().toString()));

        BusLineDetailActivity oneWay = Robolectric.buildActivity(BusLineDetailActivity.class, line("5", "7路", "看守所")).setup().get();
        Wait.until(() -> oneWay.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE);
        oneWay.findViewById(R.id.tvSwith).performClick();
        Wait.until(() -> "该路线只有一条单程!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lineMapDrawsTheRoadTheStationsAndTheBuses() {
        Screens.busClock("10:00");
        BusLineMapActivity activity = Robolectric.buildActivity(BusLineMapActivity.class, line("1", "1路", "东环路会战道口")).setup().get();
        BaiduMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
        // six stations, the start and end pins, two buses on the way east
        Wait.until(() -> Drawn.markers(map).size() == 10);
        assertEquals(5, Drawn.lines(map));
        // The info window is open on the current station.
        assertEquals("公安局", ((TextView) Drawn.window(map)).getText().toString());
    }

    @Test
    public void realtimeComesBeforeTheStationListAndStopsWithItsLastObserver() {
        Screens.busClock("10:00");
        BusLineViewModel model = new BusLineViewModel(RuntimeEnvironment.application);
        BaseRoute route = new BaseRoute("1", "1路", "东环路会战道口");
        Observer<StationRealtimeInfo> observer = info -> { };
        // observed before the station list is built: with no station there is nothing to ask yet
        model.init(route, null);
        model.realTimeInfoLiveData.observeForever(observer);
        // Idling runs whatever observing set off; with no station, no request is sent.
        shadowOf(Looper.getMainLooper()).idle();
        model.realTimeInfoLiveData.removeObserver(observer);
        // with one, its arrivals come
        model.init(route, new BaseStation("40", "公安局"));
        model.realTimeInfoLiveData.observeForever(observer);
        Wait.until(() -> model.realTimeInfoLiveData.getValue() != null);

        // the observer goes while the next poll is out; once it is back, no poll follows
        model.realTimeInfoLiveData.setValue(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        model.realTimeInfoLiveData.removeObserver(observer);
        Wait.until(() -> model.realTimeInfoLiveData.getValue() != null);
        model.route = null; // a poll after this would read it
        // Advancing 10 s would run any poll still scheduled, and such a poll would read the null
        // route, so the test only passes if none is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void aRecycledRowDrawsTheWholeTrack() {
        // Six stations of one line, bound by the station binder with a click handler that does
        // nothing.
        List<Object> stations = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            stations.add(new BusStationInfo(String.valueOf(i), "站" + i, 116.1, 38.7));
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter(stations);
        adapter.register(BusStationInfo.class, new BusLineStationViewBinder(holder -> { }));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.application);
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.application));
        list.setAdapter(adapter);
        // one row high, so the last station's row is the one bound again for the first, and back
        showRow(list, 5);
        showRow(list, 0);
        // The first row shows the line below it and the last row the line above, even on a holder
        // last bound for the other end, so each bind has to set both visibilities.
        assertEquals(View.VISIBLE, ((BusLineStationViewBinder.BusLineStationViewHolder) list.findViewHolderForAdapterPosition(0)).bottomLine.getVisibility());
        showRow(list, 5);
        assertEquals(View.VISIBLE, ((BusLineStationViewBinder.BusLineStationViewHolder) list.findViewHolderForAdapterPosition(5)).topLine.getVisibility());
    }

    /**
     * Scrolls, rebinds all rows and lays the list out 480 px wide and one 48 dp row high, so only
     * the row at position is bound.
     */
    private static void showRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.getAdapter().notifyDataSetChanged();
        // 48 dp converted to pixels with the display density.
        int height = (int) (48 * list.getResources().getDisplayMetrics().density);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }
}
