/*
 * Opens NewsActivity and checks its tabs and article lists. news waits for a given tab count, page
 * selects a pager page and returns its fragment's view, and rows are read with the Lists helpers.
 * The first test checks three types, a second page of articles and the intent a row click
 * produces. The second empties the News module's types to reach a fallback of four outside tabs,
 * restoring them in finally.
 */
package com.zenvirel.renqiupolice.news;

import static com.zenvirel.renqiupolice.Lists.laidOut;
import static com.zenvirel.renqiupolice.Lists.row;
import static com.zenvirel.renqiupolice.Lists.rows;
import static com.zenvirel.renqiupolice.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.kennyc.view.MultiStateView;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.news.view.NewsActivity;
import com.zenvirel.renqiupolice.standin.News;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** News: the types as tabs, each type's paged articles, an article in the browser; the fallback. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** The news screen once it shows count tabs. */
    private static NewsActivity news(int count) {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The tab count tells the cases apart: 3 for the published types, 4 for the fallback.
        Wait.until(() -> ((TabLayout) activity.findViewById(R.id.tab)).getTabCount() == count);
        return activity;
    }

    private static String tab(NewsActivity activity, int position) {
        // getTabAt returns null past the last tab, so a wrong position ends in a
        // NullPointerException here.
        return ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(position).getText().toString();
    }

    /** The page of a tab, shown. */
    private static View page(NewsActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Passing false switches pages without animation.
        pager.setCurrentItem(position, false);
        // The pager's fragments carry the tag "android:switcher:<pager id>:<position>", which is
        // how the page fragment is found; the wait covers the fragment being added after the
        // switch.
        Wait.until(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position) != null);
        laidOut(pager);
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    @Test
    public void typesAreTabsOfPagedArticlesThatOpenInTheBrowser() {
        Routes.toThisApp();
        NewsActivity activity = news(3);
        assertEquals("警务动态", tab(activity, 0));
        assertEquals("安全防范", tab(activity, 2));
        RecyclerView list = page(activity, 0).findViewById(R.id.recyclerView);
        // The first page is expected to give 11 adapter items; scrolling to index 10 should bring
        // the count to 12, the last being the article read at index 11.
        Wait.until(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        Wait.until(() -> laidOut(list).getAdapter().getItemCount() == 12);
        assertEquals("交通安全月启动", text(list, 11, R.id.tvTitle));

        list.scrollToPosition(0);
        // Row 0 is scrolled back and laid out again before its text is read, since its holder may
        // have been recycled.
        assertEquals("任丘市公安局   2026-06-28", text(laidOut(list), 0, R.id.tvOther));
        row(list, 0).performClick();
        Intent browser = Routes.next();
        assertEquals("市公安局开展夏季治安巡查", browser.getStringExtra("title"));
        assertTrue(browser.getStringExtra("url").endsWith("/Police-web/view/news/1.html"));
    }

    @Test
    public void withoutTypesTheOutsideNewsShow() {
        JSONArray types = StandIns.police().module(News.class).types;
        // A clone is kept so finally can put the published types back; clearing the live array
        // changes what the server answers for every later test.
        JSONArray published = (JSONArray) types.clone();
        types.clear();
        try {
            NewsActivity activity = news(4);
            assertEquals("社会新闻", tab(activity, 0));
            RecyclerView list = rows(page(activity, 0).findViewById(R.id.recyclerView), 2);
            assertEquals("城市公园夜间开放", text(list, 1, R.id.tvTitle));
            assertEquals("周末社区志愿者走上街头。   2026-06-01 09:00", text(list, 0, R.id.tvOther));
            // an answer without articles is an error, shown on the tab
            MultiStateView military = (MultiStateView) page(activity, 3);
            Wait.until(() -> military.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        } finally {
            // Restoring in finally keeps the types for other tests even when an assertion above
            // fails.
            types.addAll(published);
        }
    }
}
