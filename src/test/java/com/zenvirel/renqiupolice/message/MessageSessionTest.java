/*
 * Opens MessageSessionActivity for a session built from an idCode and a name, and checks its list
 * against messages delivered through the messages module. The list loads more as it is scrolled
 * and opens a message's page in the browser. Once the server session is deleted, it shows the
 * messages kept in Room, and it does not reload when Room changes later. Deleting all clears the
 * server session and Room, then goes back to the message tab. Each test logs in through
 * MessageTabTest.logIn and ends logged out.
 */
package com.zenvirel.renqiupolice.message;

import static com.zenvirel.renqiupolice.Lists.laidOut;
import static com.zenvirel.renqiupolice.Lists.row;
import static com.zenvirel.renqiupolice.Lists.rows;
import static com.zenvirel.renqiupolice.Lists.text;
import static com.zenvirel.renqiupolice.message.MessageTabTest.logIn;
import static com.zenvirel.renqiupolice.message.MessageTabTest.message;
import static com.zenvirel.renqiupolice.message.MessageTabTest.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.message.model.Message;
import com.zenvirel.renqiupolice.message.model.MessageSession;
import com.zenvirel.renqiupolice.message.view.MessageSessionActivity;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A message session: its paged messages, a message's page, Room when the server fails, delete all. */
@RunWith(RobolectricTestRunner.class)
public class MessageSessionTest {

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
     * Set before each test so started intents can be read with Routes.next.
     */
    @Before
    public void routes() {
        Routes.toThisApp();
    }

    /**
     * The screen takes the session under the "session" extra; only idCode and name are set here.
     */
    static MessageSessionActivity open(String idCode, String name) {
        MessageSession session = new MessageSession();
        session.setIdCode(idCode);
        session.setName(name);
        return Robolectric.buildActivity(MessageSessionActivity.class,
                new Intent().putExtra("session", session)).setup().get();
    }

    static RecyclerView list(MessageSessionActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void messagesArePagedAndAPageOpensInTheBrowser() {
        int userId = logIn();
        // Twelve messages with time values 1000 to 12000, so "通知12" is the newest.
        for (int i = 1; i <= 12; i++) {
            messages().deliver(userId, "jj", "交警大队", message("通知" + i, i * 1000L));
        }
        MessageSessionActivity activity = open("jj", "交警大队");
        assertEquals("交警大队", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = list(activity);
        // The first load holds 11 items, and after the next page loads there are 12.
        Wait.until(() -> list.getAdapter().getItemCount() == 11);
        // scrolled to its end, the list shows its load-more row, which loads the next page
        list.scrollToPosition(10);
        Wait.until(() -> laidOut(list).getAdapter().getItemCount() == 12);
        // The list runs newest first: "通知1" is last at position 11 and "通知12" is first.
        assertEquals("通知1", text(list, 11, R.id.tvTitle));
        list.scrollToPosition(0);
        assertEquals("通知12", text(laidOut(list), 0, R.id.tvTitle));

        // Tapping a message starts the browser with the message's title and a url ending in its
        // news page.
        row(list, 0).performClick();
        Intent browser = Routes.next();
        assertEquals("通知12", browser.getStringExtra("title"));
        assertTrue(browser.getStringExtra("url").endsWith("/Police-web/view/news/1.html"));
    }

    @Test
    public void whenTheServerFailsTheMessagesKeptInRoomShow() throws Exception {
        int userId = logIn();
        messages().deliver(userId, "hz", "户政科", message("户籍业务", 1000));
        messages().deliver(userId, "hz", "户政科", message("迁移须知", 2000));
        // Opening once loads both messages, and the screen keeps them in Room.
        Wait.until(() -> list(open("hz", "户政科")).getAdapter().getItemCount() == 2);
        // With the session deleted on the server, a second open still shows the two messages from
        // Room, newest first.
        messages().delete(userId, "hz");
        RecyclerView list = list(open("hz", "户政科"));
        assertEquals("迁移须知", text(rows(list, 2), 0, R.id.tvTitle));

        // a message stored in Room later (the message tab keeps each session's latest) does not
        // hand the page shown on again
        Message later = JSON.parseObject(message("年检提醒", 3000).fluentPut("id", 99).fluentPut("userId", userId)
                .fluentPut("sessionIdCode", "hz").toJSONString(), Message.class);
        List<Integer> counts = new ArrayList<>();
        // Each emission of Room's first page for "hz" records its size in counts.
        RoomUtil.db().messageDao().getAllByPage(userId, "hz", 1).observeForever(page -> counts.add(page.size()));
        // The insert runs on the io executor, and get() waits for it to finish.
        ThreadM.io().submit(() -> RoomUtil.db().messageDao().insert(later)).get();
        // Once the query reports 3 rows, the new message is in Room; the sleep and idle give any
        // late delivery time to reach the list.
        Wait.until(() -> counts.contains(3));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The list still holds the 2 items it showed when opened.
        assertEquals(2, laidOut(list).getAdapter().getItemCount());
    }

    @Test
    public void deleteAllEmptiesTheSessionAndGoesBackToTheMessageTab() throws Exception {
        int userId = logIn();
        messages().deliver(userId, "xj", "刑警大队", message("防骗提醒", 1000));
        MessageSessionActivity activity = open("xj", "刑警大队");
        Wait.until(() -> list(activity).getAdapter().getItemCount() == 1);
        // tv_right asks to delete all, and the dialog's positive button confirms.
        activity.findViewById(R.id.tv_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent home = Routes.next();
        // "jump_posotion" 1 sends MainActivity to the message tab.
        assertEquals(1, home.getIntExtra("jump_posotion", 0));
        assertTrue(activity.isFinishing());
        // Both the server session and the latest Room message for "xj" are gone.
        assertNull(messages().session(userId, "xj"));
        assertNull(ThreadM.io().submit(() -> RoomUtil.db().messageDao().getLatestSync(userId, "xj")).get());
    }
}
