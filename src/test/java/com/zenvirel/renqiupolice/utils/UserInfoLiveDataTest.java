package com.zenvirel.renqiupolice.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.base.model.UserInfo;
import com.zenvirel.renqiupolice.standin.Accounts;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The current user's info: from the server when online (and kept in Room), from Room when offline. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoLiveDataTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void userInfoOnlineThenFromRoomOffline() {
        JSONObject user = StandIns.police().module(Accounts.class).add(new JSONObject()
                .fluentPut("phone", "13800000001").fluentPut("nickName", "老王")
                .fluentPut("points", 12).fluentPut("authorized", true));
        int uid = user.getIntValue("userId");
        UserInfoLiveData live = UserInfoLiveData.get();
        // An observer, even an empty one, keeps the LiveData active; the test itself only reads
        // getValue().
        live.observeForever(info -> { });

        PreferenceUtils.getInstance().login(uid, "token", "13800000001");
        // Matching the uid keeps a value left over for another user from passing the wait.
        Wait.until(() -> live.getValue() != null && live.getValue().userId == uid);
        UserInfo online = live.getValue();
        assertTrue(online.online);
        assertEquals("老王", online.nickName);
        assertEquals(12, online.points);
        assertTrue(online.authorized);

        // The rename reaches only the server. If the offline login asked the server, the name
        // would become 改了名 instead of the 老王 asserted below.
        user.put("nickName", "改了名");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app is expected to treat itself as offline on the next
        // login.
        shadowOf(cm).setActiveNetworkInfo(null);
        PreferenceUtils.getInstance().logout();
        // Logging out clears the value at once, with no waiting.
        assertNull(live.getValue());
        PreferenceUtils.getInstance().login(uid, "token", "13800000001");
        Wait.until(() -> live.getValue() != null);
        assertFalse(live.getValue().online);
        assertEquals("老王", live.getValue().nickName);
    }
}
