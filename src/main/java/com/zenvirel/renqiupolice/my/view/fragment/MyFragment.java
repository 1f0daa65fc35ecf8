/*
 * Shows the current user's profile header and sends taps on the menu rows to other screens.
 * setData subscribes to the shared UserInfoLiveData with the fragment as owner. Each value either
 * fills the header from the user record or, when it is null, turns the header into a login prompt
 * whose name text opens the login screen. setData runs from initView and again from every
 * onResume. The binding class routes each menu row's click to onViewClicked, which maps the row id
 * to a Navigator call.
 */
package com.zenvirel.renqiupolice.my.view.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.authority.AuthorityUtil;
import com.zenvirel.renqiupolice.base.BaseLazyFragment;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.base.model.UserInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;

public class MyFragment extends BaseLazyFragment {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.iv_back_grey)
    ImageView ivBackGrey;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Stores arg in the arguments bundle under the key "args"; nothing in this class reads it
     * back.
     */
    public static MyFragment newInstance(String arg) {
        Bundle bundle = new Bundle();
        MyFragment fragment = new MyFragment();
        bundle.putString("args", arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        setData();
    }

    /**
     * Holds the observer registered by the latest setData call so the next call can remove it; it
     * stays null until the first call.
     */
    private Observer<UserInfo> userInfoObserver;

    private void setData() {
        // Observing with the fragment as owner limits updates to while it is active. onResume
        // calls this again, so the observer of the last call is removed once the new one is added.
        Observer<UserInfo> previous = userInfoObserver;
        UserInfoLiveData.get().observe(this, userInfoObserver = userInfo -> {
            // A null UserInfo means no user is logged in. Each branch sets the same header state:
            // name text, colour and listener, grade visibility, sign text, identity text and
            // avatar. Switching between the two states in either direction therefore leaves
            // nothing stale behind.
            if (userInfo != null) {
                tvName.setText(userInfo.nickName);
                tvName.setTextColor(getResources().getColor(R.color.color_282828));
                // Removes the login listener the null branch may have set, so tapping a logged-in
                // user's name does nothing.
                tvName.setOnClickListener(null);
                tvGrade.setText(userInfo.roleIDCode);
                tvGrade.setVisibility(View.VISIBLE);
                // TextUtils.isEmpty is true for both null and "", so either case shows the
                // placeholder signature.
                tvSign.setText(TextUtils.isEmpty(userInfo.userSignature) ? "这家伙很懒，什么也没留下！" : userInfo.userSignature);
                tvIdentity.setText(userInfo.authorized ? "已认证" : "点击完成身份认证");
                GlideUtils.getInstance().loadUserHead(this, ivHead, userInfo.userAvatar);
            } else {
                tvName.setText("登录");
                tvName.setTextColor(getResources().getColor(R.color.color_50A4FC));
                tvName.setOnClickListener(loginListener);
                tvSign.setText("点击此处登录或者注册");
                tvGrade.setVisibility(View.GONE);
                tvIdentity.setText("点击完成身份认证");
                GlideUtils.getInstance().loadImage(getActivity(), ivHead, R.mipmap.ic_default_user_avatar_false);
            }
        });
        if (previous != null) {
            UserInfoLiveData.get().removeObserver(previous);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    /**
     * Assigned by a field initializer, so it is already set when the observer's null branch first
     * attaches it.
     */
    private View.OnClickListener loginListener = v -> Navigator.instance().intoLogin();

    @OnClick({R.id.rl_my_car, R.id.rl_my_government, R.id.rl_my_data, R.id.rl_my_inform, R.id.rl_my_integral,
            R.id.rl_my_identity, R.id.rl_my_picture, R.id.rl_my_setting})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick has a case; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.rl_my_car:
                //我的车辆
                Navigator.instance().intoMyCar();
                break;
            case R.id.rl_my_government:
                //内保单位
                Navigator.instance().intoMyGovernment();
                break;
            case R.id.rl_my_data:
                //我的资料
                Navigator.instance().intoMyData();
                break;
            case R.id.rl_my_inform:
                //我的举报投诉
                if (AuthorityUtil.checkAuthority("/my/consult"))
                    Navigator.instance().intoBrowser("我的咨询", ApiConfig.MY_INFORM + CommonUtils.getUserId());
                break;
            case R.id.rl_my_integral:
                //我的积分
                Navigator.instance().intoMyIntegral();
                break;
            case R.id.rl_my_identity:
                //身份认证
                Navigator.instance().intoIdentityState();
                break;
            case R.id.rl_my_picture:
                //我的拍图
                Navigator.instance().intoTakePicMyList();
                break;
            case R.id.rl_my_setting:
                //设置
                Navigator.instance().intoSetting();
                break;
        }
    }
}
