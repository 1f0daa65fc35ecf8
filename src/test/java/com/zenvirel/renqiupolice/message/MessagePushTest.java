/*
 * Sends the broadcasts a push delivers, with the app's package as category and a session's idCode
 * and title as JSON in EXTRA_EXTRA. An opened notification starts a screen carrying that
 * MessageSession. Any other push makes the message tab and an open session reload, which shows in
 * their row counts. Helpers come from MessageTabTest and MessageSessionTest, and every test ends
 * logged out.
 */
package com.zenvirel.renqiupolice.message;

import static com.zenvirel.renqiupolice.Lists.rows;
import static com.zenvirel.renqiupolice.message.MessageSessionTest.list;
import static com.zenvirel.renqiupolice.message.MessageSessionTest.open;
import static com.zenvirel.renqiupolice.message.MessageTabTest.logIn;
import static com.zenvirel.renqiupolice.message.MessageTabTest.message;
import static com.zenvirel.renqiupolice.message.MessageTabTest.messageTab;
import static com.zenvirel.renqiupolice.message.MessageTabTest.messages;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.message.model.MessageSession;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A push of a session (the broadcast the push service sends to the app's receiver). */
@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {

    /**
     * Starts StandIns once for the class.
     */
    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** The user state outlives a test: the next one starts logged out. */
    @After
    public void logOut() {
        PreferenceUtils.getInstance().logout();
    }

    /**
     * The extra carries the JSON the receiver reads the session from.
     */
    private static void push(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .addCategory("com.zenvirel.renqiupolice")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"idCode\":\"jj\",\"sessionTitle\":\"交警大队\"}"));
    }

    @Test
    public void aTappedNotificationOpensItsSession() {
        // Set before the push so the screen it starts can be read with Routes.next.
        Routes.toThisApp();
        MessageTabTest.logIn();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED);
        MessageSession session = Routes.next().getParcelableExtra("session");
        assertEquals("jj", session.getIdCode());
        assertEquals("交警大队", session.getName());
    }

    @Test
    public void anyOtherPushRefreshesTheMessageTabAndTheOpenSession() {
        int userId = logIn();
        // One message in "jj" gives the tab one row and the opened session one item.
        messages().deliver(userId, "jj", "交警大队", message("限行通知", 1000));
        RecyclerView tab = rows(messageTab(), 1);
        RecyclerView session = list(open("jj", "交警大队"));
        Wait.until(() -> session.getAdapter().getItemCount() == 1);

        // Two more messages arrive, one in the open session and one in a new "hz" session; the
        // screens are only told by the push that follows.
        messages().deliver(userId, "jj", "交警大队", message("违停提醒", 2000));
        messages().deliver(userId, "hz", "户政科", message("户籍业务", 3000));
        push("cn.jpush.android.intent.MESSAGE_RECEIVED");
        // After the push, the open session shows both of its messages and the tab lists both
        // sessions.
        Wait.until(() -> session.getAdapter().getItemCount() == 2);
        rows(tab, 2);
    }
}
