/*
 * Opens the all-functions screen with locateGroup 1 and checks that it lists 28 functions and has
 * scrolled the grid so that position 10 is the first visible one. It then clicks the item at
 * position 11 and expects the car-navigation screen to start.
 */
package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.home.view.activity.BaiduNaviActivity;
import com.zenvirel.renqiupolice.home.view.activity.HomeMoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All functions, opened at the group asked for. */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void opensAtTheGroupAskedAndStartsItsFunctions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMoreActivity.class).putExtra("locateGroup", 1);
        // setup() takes the screen through create, start and resume, so the grid is laid out and
        // findFirstVisibleItemPosition has an answer; for group 1 that answer is expected to be
        // 10.
        HomeMoreActivity a = Robolectric.buildActivity(HomeMoreActivity.class, intent).setup().get();
        RecyclerView grid = a.findViewById(R.id.rv_more);
        assertEquals(28, grid.getAdapter().getItemCount());
        assertEquals(10, ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());

        Routes.toThisApp();
        grid.findViewHolderForAdapterPosition(11).itemView.performClick();
        Routes.next(BaiduNaviActivity.class);
    }
}
