/*
 * Shows the detention centre menu and opens the meeting appointment screen, choosing the kind of
 * meeting from which of its two entries was tapped.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;

/**
 * 看守所: the meetings it offers, by family (caller 1) or by a lawyer (caller 2).
 */
@Route(path = "/more/detention", extras = 2)
public class DetentionCenterActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detention_center;
    }

    @Override
    protected void initView() {
        setTitle("看守所", true);
    }

    @OnClick({R.id.tv_family_meeting, R.id.tv_lawyer_meeting})
    public void onViewClicked(View view) {
        // The family entry passes 1; the lawyer entry, and any other id, passes 2.
        Navigator.instance().intoMeetAppointment(view.getId() == R.id.tv_family_meeting ? 1 : 2);
    }
}
