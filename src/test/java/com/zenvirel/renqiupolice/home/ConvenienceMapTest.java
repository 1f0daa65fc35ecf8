/*
 * Checks that the convenience map lists 22 categories, and that tapping the one at position 10
 * opens the browser. The browser URL must search for banks within 1000 around 38.716,116.104. The
 * query, location and radius are read back from the URL of the started browser screen.
 */
package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.home.view.activity.ConvenienceMapActivity;
import com.zenvirel.renqiupolice.widget.browser.BrowserActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The convenience map, each category opening the nearby places around the user. */
@RunWith(RobolectricTestRunner.class)
public class ConvenienceMapTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void aCategoryOpensItsPlacesNearTheUser() {
        ConvenienceMapActivity a = Robolectric.setupActivity(ConvenienceMapActivity.class);
        RecyclerView categories = a.findViewById(R.id.recyclerView);
        assertEquals(22, categories.getAdapter().getItemCount());
        // Runs pending main-thread work before the tap, so the screen has the location when it
        // builds the URL.
        shadowOf(Looper.getMainLooper()).idle();
        Routes.toThisApp();
        // Position 10 is the bank category, as the "query" parameter below confirms.
        categories.findViewHolderForAdapterPosition(10).itemView.performClick();
        Uri page = Uri.parse(Routes.next(BrowserActivity.class).getStringExtra("url"));
        assertEquals("银行", page.getQueryParameter("query"));
        assertEquals("38.716,116.104", page.getQueryParameter("location"));
        // The radius is passed as the string "1000".
        assertEquals("1000", page.getQueryParameter("radius"));
    }
}
