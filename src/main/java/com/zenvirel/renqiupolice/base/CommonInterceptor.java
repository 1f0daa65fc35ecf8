/*
 * Gates each ARouter navigation by an authority level looked up for the route path. The postcard's
 * extra bits pick one flag, and AuthorityUtil maps the path and that flag to a level. Levels 1 and
 * 2 need a logged-in user, and level 2 also needs a cached UserInfo marked authorized. A failed
 * check interrupts the navigation, shows a toast and, for login or authorization, opens the
 * matching screen; every other case lets the postcard continue.
 */
package com.zenvirel.renqiupolice.base;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.authority.AuthorityUtil;
import com.zenvirel.renqiupolice.base.model.UserInfo;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;
import com.zenvirel.renqiupolice.utils.livedata.UserStateLiveData;

@Interceptor(name = "CommonInterceptor", priority = 1)
public class CommonInterceptor implements IInterceptor {
    public final static int FLAG_LOGIN = 1;
    public final static int FLAG_V2 = 2;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        int extra = postcard.getExtra();
        // When both bits are set, FLAG_V2 wins. For example, extra 3 gives flag 2, extra 1 gives
        // flag 1, and extra 0 or 4 gives flag 0.
        int flag = (extra & FLAG_V2) == FLAG_V2 ? FLAG_V2 : ((extra & FLAG_LOGIN) == FLAG_LOGIN ? FLAG_LOGIN : 0);
        int authLevel = AuthorityUtil.getLevel(postcard.getPath(), flag);
        switch (authLevel) {
            // 1: login required, 2: login and real-name authentication required
            case 1:
            case 2:
                // A user ID of zero or below counts as logged out. The blocked path and its extras
                // are handed to the login route for redirect.
                if (UserStateLiveData.get().getUserID() <= 0) {
                    callback.onInterrupt(new RuntimeException("权限不足"));
                    ToastUtils.showToast(MyApplication.getGlobalApplication().getResources().getString(R.string.authority_login_frist));
                    Navigator.instance().intoLoginThenRedirect(postcard.getPath(), postcard.getExtras());
                    return;
                } else if (authLevel == 1) {
                    break;
                }
                UserInfo userInfo = UserInfoLiveData.get().getValue();
                // With no cached profile, a refresh is requested and this navigation is refused
                // rather than waiting, so the route must be opened again after the data arrives.
                if (userInfo == null) {
                    UserInfoLiveData.get().notifyUserInfoChanged();
                    callback.onInterrupt(new RuntimeException("权限不足"));
                    ToastUtils.showToast(MyApplication.getGlobalApplication().getResources().getString(R.string.authority_check_failed));
                    return;
                }
                if (!userInfo.authorized) {
                    callback.onInterrupt(new RuntimeException("权限不足"));
                    ToastUtils.showToast(MyApplication.getGlobalApplication().getResources().getString(R.string.authority_real_name_first));
                    Navigator.instance().intoV2Auth();
                    return;
                }
                break;
            default:
                break;
        }

        // Reached for levels other than 1 and 2, and whenever every check passed.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
