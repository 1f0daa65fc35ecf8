/*
 * Checks the photo feed both as tab 2 of MainActivity and as TakePictureActivity. The test logs in
 * a new user, stores one PROBLEM picture, and finds the TakePictureFragment and its child pages by
 * the PicType in each page's "type" argument. It pages the beauty list, compares list sizes with
 * the Pictures module, opens details from the report and warning lists, opens the report screen
 * from the FAB, and refreshes the report page through onActivityResult. page, list and count read
 * this state; page fails the test when no child page has the type.
 */
package com.zenvirel.renqiupolice.take_picture;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.MainActivity;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.standin.Accounts;
import com.zenvirel.renqiupolice.standin.Pictures;
import com.zenvirel.renqiupolice.take_picture.model.Pic;
import com.zenvirel.renqiupolice.take_picture.model.PicType;
import com.zenvirel.renqiupolice.take_picture.view.PicDetailActivity;
import com.zenvirel.renqiupolice.take_picture.view.ProblemDetailActivity;
import com.zenvirel.renqiupolice.take_picture.view.TakePicReportActivity;
import com.zenvirel.renqiupolice.take_picture.view.TakePictureActivity;
import com.zenvirel.renqiupolice.take_picture.view.TakePictureFragment;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** J12: the photo feed, tab 2 of the main screen and a screen of its own; its items open their details. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFeedTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void threeCategoriesPagedRefreshedAndOpened() {
        int uid = StandIns.police().module(Accounts.class).add(new JSONObject()).getIntValue("userId");
        PreferenceUtils.getInstance().login(uid, "token", "13800000021");
        Pictures pictures = StandIns.police().module(Pictures.class);
        pictures.store(uid, Pictures.PROBLEM, "路灯不亮了", "会战道", 116.1, 38.7, Collections.emptyList());

        // "jump_posotion" 2 opens the feed tab; inside MainActivity the back button is hidden,
        // while TakePictureActivity shows it, as checked at the end.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("jump_posotion", 2)).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.ivBack).getVisibility());
        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals("最美任丘", tabs.getTabAt(0).getText());
        assertEquals("文明任丘", tabs.getTabAt(1).getText());
        assertEquals("问题处理", tabs.getTabAt(2).getText());
        // The fragment is looked up with its class name as the tag.
        TakePictureFragment feed = (TakePictureFragment) main.getSupportFragmentManager().findFragmentByTag(TakePictureFragment.class.getName());

        RecyclerView beauty = list(feed, "beauty");
        // Ten items make the first page of the beauty list.
        Wait.until(() -> beauty.getAdapter().getItemCount() == 10);
        beauty.scrollToPosition(9);
        Wait.until(() -> beauty.findViewHolderForAdapterPosition(9) != null);
        // Scrolling one pixel past the end and stopping is what asks for the next page.
        beauty.smoothScrollBy(0, 1);
        beauty.stopScroll();
        // stopped again at the end before the next page came: that page is shown once
        beauty.smoothScrollBy(0, 1);
        beauty.stopScroll();
        // The count must equal the server's whole beauty list, not merely exceed it, and no call
        // may still be running, so a page loaded twice fails here.
        Wait.until(() -> beauty.getAdapter().getItemCount() == count(pictures, "beauty", uid)
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Wait.until(() -> list(feed, "warning").getAdapter().getItemCount() == count(pictures, "warning", uid));

        RecyclerView problems = list(feed, "report");
        Wait.until(() -> problems.findViewHolderForAdapterPosition(0) != null);
        View first = problems.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("路灯不亮了", ((TextView) first.findViewById(R.id.tvDesc)).getText().toString());
        // The report row's action bar stays hidden in the feed.
        assertEquals(View.GONE, first.findViewById(R.id.llActions).getVisibility());
        Routes.toThisApp();
        first.performClick();
        // The report row opens ProblemDetailActivity with the category as "title" and the Pic
        // parcel under "pic".
        Intent problem = Routes.next(ProblemDetailActivity.class);
        assertEquals("问题处理", problem.getStringExtra("title"));
        assertEquals("路灯不亮了", ((Pic) problem.getParcelableExtra("pic")).getContent());
        RecyclerView warning = list(feed, "warning");
        Wait.until(() -> warning.findViewHolderForAdapterPosition(0) != null);
        warning.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("文明任丘", Routes.next(PicDetailActivity.class).getStringExtra("title"));
        main.findViewById(R.id.fab).performClick();
        Routes.next(TakePicReportActivity.class);

        // A second PROBLEM picture is stored after the list has loaded; request code 1024 with
        // RESULT_OK on the report page is expected to reload it, so "井盖缺失" heads the list.
        pictures.store(uid, Pictures.PROBLEM, "井盖缺失", "永丰路", 116.1, 38.7, Collections.emptyList());
        page(feed, "report").onActivityResult(1024, Activity.RESULT_OK, null);
        Wait.until(() -> problems.findViewHolderForAdapterPosition(0) != null && "井盖缺失".equals(
                ((TextView) problems.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDesc)).getText().toString()));

        TakePictureActivity own = Robolectric.setupActivity(TakePictureActivity.class);
        View back = own.findViewById(R.id.ivBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // The back button finishes the stand-alone screen.
        Wait.until(own::isFinishing);
    }

    /** The category's photos on the server (the seeds and what other tests stored). */
    private static int count(Pictures pictures, String type, int uid) {
        return pictures.list(p -> type.equals(p.getString("pictureType")), uid).size();
    }

    private static Fragment page(TakePictureFragment feed, String type) {
        // Pages are matched by their argument rather than by position, so the lookup does not
        // depend on tab order.
        for (Fragment page : feed.getChildFragmentManager().getFragments()) {
            if (type.equals(((PicType) page.getArguments().getParcelable("type")).typeID)) return page;
        }
        // The failure message names the category that had no page.
        throw new AssertionError(type);
    }

    private static RecyclerView list(TakePictureFragment feed, String type) {
        // getView is null until the page's view exists, so this throws NullPointerException for a
        // page not yet created.
        return page(feed, type).getView().findViewById(R.id.recycler);
    }
}
