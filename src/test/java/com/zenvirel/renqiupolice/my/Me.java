package com.zenvirel.renqiupolice.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.request.RequestCall;
import com.zenvirel.renqiupolice.standin.Accounts;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

/** The tests' user of the My pages: made in the user store and logged in; calls made as the app makes them. */
final class Me {

    private Me() {
    }

    /** A new user with these fields, logged in; the stored user. */
    static JSONObject login(String nickName) {
        JSONObject user = StandIns.police().module(Accounts.class).add(new JSONObject()
                .fluentPut("phone", "13800138000").fluentPut("nickName", nickName).fluentPut("roleIDCode", "普通用户"));
        PreferenceUtils.getInstance().login(user.getIntValue("userId"), "token", "13800138000");
        // The returned object is the stored one, so tests see the server's later changes through
        // it.
        return user;
    }

    /** Clicks the view once the main looper is idle (ButterKnife drops a click that comes before). */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs a request the app's api layer built and gives the answer. */
    static JSONObject call(RequestCall request) throws Exception {
        // Runs synchronously on the calling thread with the app's own OkHttp client. The body can
        // be read only once.
        return JSONObject.parseObject(OkHttpUtils.getInstance().getOkHttpClient().newCall(request.getRequest()).execute().body().string());
    }
}
