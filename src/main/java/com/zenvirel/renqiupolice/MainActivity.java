/*
 * Hosts the four tab fragments in one container and shows one at a time. Checking a radio button,
 * or receiving a tab index through the intent, leads to showTab, which hides the current tab's
 * fragment and shows, or first adds, the chosen one. Fragments are found again by their class name
 * used as tag, so each is created once and after that only hidden and shown.
 */
package com.zenvirel.renqiupolice;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.home.view.fragment.HomeFragment;
import com.zenvirel.renqiupolice.message.view.MessageFragment;
import com.zenvirel.renqiupolice.my.view.fragment.MyFragment;
import com.zenvirel.renqiupolice.take_picture.view.TakePictureFragment;

/**
 * The main screen: four tabs (0 home, 1 messages, 2 photo reports, 3 my), switched by hiding and
 * showing their fragments. The int extra "jump_posotion" picks the tab, at start and when the
 * screen is brought back by Navigator.intoHome.
 */
@Route(path = "/main/main")
public class MainActivity extends BaseActivity {
    private static final String JUMP_POSITION = "jump_posotion";
    /**
     * This order must match the order of the radio buttons in rg_tab, because a checked button's
     * child index picks the entry here.
     */
    private static final String[] TABS = {HomeFragment.class.getName(), MessageFragment.class.getName(),
            TakePictureFragment.class.getName(), MyFragment.class.getName()};

    private RadioGroup rgTab;
    /**
     * Stays -1 until a tab is first shown; showTab then reads index 0 through Math.max but hides
     * nothing.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        rgTab = findViewById(R.id.rg_tab);
        rgTab.setOnCheckedChangeListener((group, checkedId) -> showTab(group.indexOfChild(group.findViewById(checkedId))));
        selectTab(getIntent().getIntExtra(JUMP_POSITION, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent rather than the one that
        // started the screen.
        setIntent(intent);
        selectTab(intent.getIntExtra(JUMP_POSITION, 0));
    }

    private void selectTab(int position) {
        // An index outside 0..3, for example 7, falls back to the home tab.
        if (position < 0 || position >= TABS.length) {
            position = 0;
        }
        ((RadioButton) rgTab.getChildAt(position)).setChecked(true);
        // setChecked fires the listener only when the button was not already checked, and this
        // direct call covers that case. When the listener has already run, the guard in showTab
        // makes this call a no-op.
        showTab(position);
    }

    private void showTab(int position) {
        if (position == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment shown = manager.findFragmentByTag(TABS[Math.max(current, 0)]);
        if (current >= 0 && shown != null) {
            transaction.hide(shown);
        }
        Fragment fragment = manager.findFragmentByTag(TABS[position]);
        if (fragment == null) {
            transaction.add(R.id.fl_container, newTab(position), TABS[position]);
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss does not throw once state is saved, as when a new intent arrives
        // while the screen is stopped.
        transaction.commitAllowingStateLoss();
        current = position;
    }

    private Fragment newTab(int position) {
        switch (position) {
            case 0:
                return HomeFragment.newInstance("");
            case 1:
                return new MessageFragment();
            case 2:
                return new TakePictureFragment();
            default:
                return MyFragment.newInstance("");
        }
    }
}
