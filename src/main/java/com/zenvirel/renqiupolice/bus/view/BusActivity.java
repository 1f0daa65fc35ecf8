/*
 * Bus home screen, opened through the router path "/bus/main", with two swipeable tabs for bus
 * lookup and transfer lookup. initView links the TabLayout to the ViewPager and then gives the
 * pager an adapter. The adapter creates BusMainFragment for the first page and RouteFragment for
 * the second. Tapping the back icon calls onBackPressed.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;

/**
 * 公交主页面
 */
@Route(path = "/bus/main")
public class BusActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager vpContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus;
    }

    @Override
    protected void initView() {
        // setupWithViewPager keeps watching the pager for adapter changes, so the tabs fill with
        // titles once the adapter is set on the next line.
        tabLayout.setupWithViewPager(vpContent);
        vpContent.setAdapter(new BusAdapter(getSupportFragmentManager()));

    }

    @OnClick(R.id.ivBack)
    public void back(){
        onBackPressed();
    }


    private static class BusAdapter extends FragmentPagerAdapter {
        /**
         * The length of this array sets the page count, so a new title also needs a matching case
         * in getItem.
         */
        private String[] types = {"公交查询","换乘查询"};

        BusAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return types.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types[position];
        }

        /**
         * Any position other than 0 returns RouteFragment. FragmentPagerAdapter calls this only
         * when it has no fragment stored for that position, so each page's fragment is normally
         * created once.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0){
                return new BusMainFragment();
            }else {
                return new RouteFragment();
            }
        }
    }
}
