/*
 * Drives MyIntegralActivity and RankingListActivity against the servers started by
 * StandIns.start(), seeding them through the Points module. The points test credits twelve entries
 * and then scrolls the RecyclerView so the second page loads. The ranking test credits four users
 * with large totals and reads the ListView rows through the adapter.
 */
package com.zenvirel.renqiupolice.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.my.view.activity.MyIntegralActivity;
import com.zenvirel.renqiupolice.my.view.activity.RankingListActivity;
import com.zenvirel.renqiupolice.standin.Points;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Dispatcher;

/** My points: the total and the ledger, ten entries a page; the ranking of the ten users with the most points. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void myPointsPaged() {
        JSONObject user = Me.login("积分达人");
        // Twelve credits of 5 give the expected total of 60 and two pages: ten entries on the
        // first, two on the second.
        for (int i = 1; i <= 12; i++) {
            StandIns.police().module(Points.class).credit(user.getIntValue("userId"), "办理政务", 5, "第" + i + "次");
        }
        MyIntegralActivity page = Robolectric.setupActivity(MyIntegralActivity.class);
        RecyclerView recycler = page.findViewById(R.id.recycler);
        // Only the first page of ten is expected before scrolling; the newest credit, "第12次", sits
        // at position 0.
        Wait.until(() -> "60".equals(Me.text(page, R.id.tv_total)) && recycler.getAdapter().getItemCount() == 10);
        Wait.until(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        View first = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第12次 +5", Me.text(first, R.id.tv_content) + " " + Me.text(first, R.id.tv_score));
        recycler.scrollToPosition(9);
        Wait.until(() -> ((LinearLayoutManager) recycler.getLayoutManager()).findLastVisibleItemPosition() == 9);
        for (int i = 0; i < 2; i++) { // the list settles at its end twice before the next page has come
            recycler.smoothScrollBy(0, 1);
            recycler.stopScroll();
        }
        // The dispatcher is read so the wait below also requires that no OkHttp call is still
        // running; a page request still in flight could otherwise push the count past 12 after the
        // check.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        Wait.until(() -> recycler.getAdapter().getItemCount() >= 12 && calls.runningCallsCount() == 0);
        // Idling the main looper runs any posted adapter updates before the exact count is
        // checked, so a page shown twice would appear as more than 12 items.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, recycler.getAdapter().getItemCount());
    }

    @Test
    public void rankingOfTopTen() {
        // The totals are credited out of order so the ranking must sort them: 90000 first, 60000
        // fourth.
        for (int points : new int[]{70000, 90000, 80000, 60000}) {
            JSONObject user = Me.login("第" + points);
            StandIns.police().module(Points.class).credit(user.getIntValue("userId"), "办理政务", points, "");
        }
        RankingListActivity ranking = Robolectric.setupActivity(RankingListActivity.class);
        ListView list = ranking.findViewById(R.id.listview);
        // At least four rows rather than exactly four, since the servers are shared with the other
        // tests in this class.
        Wait.until(() -> list.getCount() >= 4);
        View top = list.getAdapter().getView(0, null, list);
        assertEquals("1 第90000 90000", Me.text(top, R.id.tv_ranking) + " " + Me.text(top, R.id.tv_name) + " " + Me.text(top, R.id.tv_integral));
        // Passing top as convertView makes the adapter bind row 4 into the reused first-row view;
        // the null background then shows that binding clears the rank background for that row.
        View fourth = list.getAdapter().getView(3, top, list);
        assertEquals("4 第60000", Me.text(fourth, R.id.tv_ranking) + " " + Me.text(fourth, R.id.tv_name));
        assertNull(fourth.findViewById(R.id.tv_ranking).getBackground());
    }
}
