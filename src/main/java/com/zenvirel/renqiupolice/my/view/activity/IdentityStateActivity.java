/*
 * Shows the signed-in user's identity status. initView sets the title and observes
 * UserInfoLiveData, and each non-null update runs setData, which fills in the name and role code
 * and shows either a pass icon or a tappable authentication prompt. Tapping the prompt opens the
 * authentication screen through Navigator, and the back icon closes the activity.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.base.model.UserInfo;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;

@Route(path = "/my/icon_identity", extras = 1)
public class IdentityStateActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.iv_pass)
    ImageView ivPass;

    /**
     * This single listener is attached only while the user is unauthorized, so repeated updates
     * reuse it rather than creating new ones.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Navigator.instance().intoAuthentication();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_state;
    }

    @Override
    protected void initView() {
        tvTitle.setText("身份认证");
        // Null values are skipped, so the views keep whatever they last showed.
        UserInfoLiveData.get().observe(this, info -> {
            if (info != null){
                setData(info);
            }
        });
    }

    private void setData(UserInfo info) {
        tvName.setText(info.nickName);
        tvGrade.setText(info.roleIDCode);
        // Only one of the pass icon and the prompt is visible at a time: authorized shows the
        // icon, and otherwise the prompt is shown and made clickable.
        if (info.authorized){
            ivPass.setVisibility(View.VISIBLE);
            tvAuthentication.setVisibility(View.GONE);
        }else {
            ivPass.setVisibility(View.GONE);
            tvAuthentication.setVisibility(View.VISIBLE);
            tvAuthentication.setOnClickListener(listener);
        }
    }

    @Override
    protected void initStatusBar() {
        translucentStatusBar();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
