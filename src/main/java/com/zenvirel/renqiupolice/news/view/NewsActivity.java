/*
 * Shows news categories as scrollable tabs, each backed by a NewsFragment built from that
 * category's id code. initView sets up the tabs and pager and then calls loadData. With the static
 * demo flag set, loadData uses four built-in categories straight away. Otherwise it posts a
 * request for the category list and gathers the categories from a successful response. onAfter
 * then builds the pager from those categories or, if none arrived, from the same four built-ins.
 * It also tells NewsViewModel through setTestData whether built-in data is in use.
 */
package com.zenvirel.renqiupolice.news.view;

import android.arch.lifecycle.ViewModelProviders;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.CommonResponseCallback;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.news.model.NewsType;
import com.zenvirel.renqiupolice.news.vm.NewsViewModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/list")
public class NewsActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager vpContent;

    /**
     * Static, so it is shared by every instance; it is false here, so loadData takes the network
     * path.
     */
    static boolean demo = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_new;
    }

    @Override
    public void initView() {
        // Keeps two pages on each side of the current one alive instead of the default of one.
        vpContent.setOffscreenPageLimit(2);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // This is linked before any adapter exists. With the default setup, the tabs refill from
        // the adapter's page titles once loadData sets one.
        tabLayout.setupWithViewPager(vpContent);
        loadData();
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    private void loadData() {
        if (demo) {
            ViewModelProviders.of(this).get(NewsViewModel.class).setTestData(true);
            vpContent.setAdapter(new NewsTypeAdapter(getSupportFragmentManager(), new NewsType[]{
                    new NewsType("社会新闻", "social"),
                    new NewsType("国内新闻", "guonei"),
                    new NewsType("体育新闻", "tiyu"),
                    new NewsType("军事新闻", "military")}));
            return;
        }
        showDialog(this);
        // Only onResponse adds to this list, and only for a successful result; onAfter reads it. A
        // failed or unsuccessful request leaves it empty.
        List<NewsType> newsTypes = new ArrayList<>();
        OkHttpUtils
                .postString()
                .url(ApiConfig.NEWS_TYPE_LIST)
                .addParams("1", "")
                .build()
                .execute(new CommonResponseCallback<Result<List<NewsType>>>() {
                    @Override
                    public void onResponse(Result<List<NewsType>> response, int id) {
                        super.onResponse(response, id);
                        if (response.success()) {
                            newsTypes.addAll(response.data);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        dismissDialog();
                        // The dialog is dismissed first, but no adapter is set on an activity that
                        // is already finishing.
                        if (isFinishing()) return;
                        // If the server returns three categories, three tabs appear and
                        // setTestData(false) is called. If the request fails or returns an empty
                        // list, the four built-in tabs appear and setTestData(true) is called.
                        NewsType[] types = !newsTypes.isEmpty() ? newsTypes.toArray(new NewsType[newsTypes.size()]) : new NewsType[]{
                                new NewsType("社会新闻", "social"),
                                new NewsType("国内新闻", "guonei"),
                                new NewsType("体育新闻", "tiyu"),
                                new NewsType("军事新闻", "military")};
                        ViewModelProviders.of(NewsActivity.this)
                                .get(NewsViewModel.class)
                                .setTestData(newsTypes.isEmpty());
                        vpContent.setAdapter(new NewsTypeAdapter(getSupportFragmentManager(), types));
                    }
                });
    }

    /**
     * Static, so it holds no reference to the activity, only the type array it was given.
     */
    private static class NewsTypeAdapter extends FragmentPagerAdapter {

        private NewsType[] types;

        NewsTypeAdapter(FragmentManager fm, NewsType[] types) {
            super(fm);
            this.types = types;
        }

        @Override
        public int getCount() {
            return types.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types[position].articleTypeName;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager has no fragment for
            // this position yet.
            return NewsFragment.newInstance(types[position].idCode);
        }
    }

}
