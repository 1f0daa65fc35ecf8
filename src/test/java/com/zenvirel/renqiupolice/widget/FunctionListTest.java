/*
 * Has Navigator open a function list, builds SimpleFunctionListActivity from the intent it started
 * and lays its ListView out. The test then clicks rows by name and reads the next intent started.
 * One test covers the entry–exit list: its first row, a page item that opens the browser with a
 * title and URL, and a route item clicked after an authorized user logs in. The other shows that a
 * row of the safety list opens a second list.
 */
package com.zenvirel.renqiupolice.widget;

import static com.zenvirel.renqiupolice.Lists.laidOut;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.standin.Accounts;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;
import com.zenvirel.renqiupolice.widget.simple_function_list.SimpleFunction;
import com.zenvirel.renqiupolice.widget.simple_function_list.SimpleFunctionListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The function lists that Navigator builds: a page opens in the browser, a route with its query. */
@RunWith(RobolectricTestRunner.class)
public class FunctionListTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Before
    public void routes() {
        // Each test starts with routing set this way, so that Routes.next() yields the intents the
        // app starts.
        Routes.toThisApp();
    }

    /** The list that Navigator opened, shown; item clicks by name. */
    private static ListView opened() {
        Intent intent = Routes.next();
        SimpleFunctionListActivity activity = Robolectric.buildActivity(SimpleFunctionListActivity.class, intent).setup().get();
        // The list's title comes from the title extra of the intent that opened it.
        assertEquals(intent.getStringExtra("title"), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Laying the list out gives it child views, which getChildAt needs for the row asserts and
        // clicks below.
        return laidOut((ListView) activity.findViewById(R.id.listView));
    }

    private static void click(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((SimpleFunction) list.getItemAtPosition(i)).name.equals(name)) {
                // getChildAt(i) is row i only because the freshly laid-out list shows its first
                // row at the top.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // A name no row carries fails the test, with that name as the message.
        throw new AssertionError(name);
    }

    @Test
    public void itemsOpenTheirPagesAndRoutesWithTheQueryOfTheirPath() {
        Navigator.instance().intoEnterLeaveBorder();
        ListView list = opened();
        // Five rows are laid out, so the whole list fits on screen.
        assertEquals(5, list.getChildCount());
        assertEquals("预约申请", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        click(list, "办证须知");
        Intent browser = Routes.next();
        assertEquals("办证须知", browser.getStringExtra("title"));
        // A page item opens the browser with its name as the title and its page under the
        // entry–exit server.
        assertEquals(ApiConfig.ENTRY_EXIT_SERVER_API + "/view/entryAxit/enInstruction.html", browser.getStringExtra("url"));

        JSONObject user = StandIns.police().module(Accounts.class).add(new JSONObject().fluentPut("authorized", true));
        PreferenceUtils.getInstance().login(user.getIntValue("userId"), "token", "13800000701");
        // The value is reloaded after the login, and the wait makes sure the click below sees the
        // authorized user.
        UserInfoLiveData.get().notifyUserInfoChanged();
        Wait.until(() -> UserInfoLiveData.get().getValue() != null);
        click(list, "办证进度");
        // The route's query arrives as a string extra, so it reads "false" and not a boolean.
        assertEquals("false", Routes.next().getStringExtra("isAppointment"));
    }

    @Test
    public void theTrafficCampaignOfTheSafetyListIsAListOfItsOwn() {
        Navigator.instance().intoSafetyDrumbeating();
        // opened() is called twice: first for the safety list that Navigator opened, then for the
        // list the click on 交通宣传 started, which has three rows.
        click(opened(), "交通宣传");
        assertEquals(3, opened().getChildCount());
    }
}
