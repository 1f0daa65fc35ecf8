/*
 * Opens the traffic police menu and checks two of its nine entries. Both start BrowserActivity
 * with the expected url, and the second also passes its title. The started intents are read back
 * with Routes.next.
 */
package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.home.view.activity.TrafficPoliceActivity;
import com.zenvirel.renqiupolice.widget.browser.BrowserActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The traffic police menu, its pages opened in the browser. */
@RunWith(RobolectricTestRunner.class)
public class TrafficPoliceTest {

    /**
     * Starts StandIns once for the class.
     */
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void eachEntryOpensItsPage() {
        TrafficPoliceActivity a = Robolectric.setupActivity(TrafficPoliceActivity.class);
        RecyclerView menu = a.findViewById(R.id.recyclerView);
        assertEquals(9, menu.getAdapter().getItemCount());
        // Set before the clicks, as in the other tests, so the intents they start can be read with
        // Routes.next.
        Routes.toThisApp();
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 opens the business introduction page, with "3" appended to
        // ApiConfig.H5_Business_Introduction.
        assertEquals(ApiConfig.H5_Business_Introduction + "3", Routes.next(BrowserActivity.class).getStringExtra("url"));
        // Position 7 opens an outside page, with its title passed alongside the url.
        menu.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent page = Routes.next(BrowserActivity.class);
        assertEquals("交通违法查询", page.getStringExtra("title"));
        assertEquals("http://www.hbgajg.com/service/show-12-14.html", page.getStringExtra("url"));
    }
}
