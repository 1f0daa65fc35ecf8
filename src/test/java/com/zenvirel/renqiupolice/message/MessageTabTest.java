package com.zenvirel.renqiupolice.message;

import static com.zenvirel.renqiupolice.Lists.laidOut;
import static com.zenvirel.renqiupolice.Lists.row;
import static com.zenvirel.renqiupolice.Lists.rows;
import static com.zenvirel.renqiupolice.Lists.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.MainActivity;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.message.model.MessageSession;
import com.zenvirel.renqiupolice.standin.Accounts;
import com.zenvirel.renqiupolice.standin.Messages;
import com.zenvirel.renqiupolice.standin.Replies;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

/** The message tab: login prompt, the sessions from the server and Room, open, read, delete. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    /** The user state outlives a test: the next one starts logged out. */
    @After
    public void logOut() {
        PreferenceUtils.getInstance().logout();
    }

    @Before
    public void routes() {
        Routes.toThisApp();
    }

    static Messages messages() {
        return StandIns.police().module(Messages.class);
    }

    /** A new user of the stand-in, logged in. */
    static int logIn() {
        int userId = StandIns.police().module(Accounts.class).add(new JSONObject()).getIntValue("userId");
        PreferenceUtils.getInstance().login(userId, "token", "13800000000");
        return userId;
    }

    /** A message the server delivers, the later the greater the time. */
    static JSONObject message(String title, long time) {
        JSONObject message = new JSONObject();
        message.put("title", title);
        message.put("summary", title + "。");
        message.put("pagePath", StandIns.police().url() + "/Police-web/view/news/1.html");
        message.put("createTime", time);
        return message;
    }

    static RecyclerView messageTab() {
        // The extra key is used as the app spells it; position 1 opens the message tab.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("jump_posotion", 1)).setup().get();
        return activity.findViewById(R.id.recyclerView);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void loggedOutShowsTheLoginPrompt() {
        PreferenceUtils.getInstance().logout();
        View tab = (View) messageTab().getParent();
        View root = tab.getRootView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.llLogin).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.multiStateView).getVisibility());
    }

    @Test
    public void sessionsOpenAndAreMarkedRead() {
        int userId = logIn();
        // Rows are ordered newest first. 户政科 (3000) comes before 交警大队, whose latest message (2000)
        // supplies the summary and whose two messages give the count "2".
        messages().deliver(userId, "jj", "交警大队", message("限行通知", 1000));
        messages().deliver(userId, "jj", "交警大队", message("违停提醒", 2000));
        messages().deliver(userId, "hz", "户政科", message("户籍业务", 3000));
        RecyclerView list = rows(messageTab(), 2);
        assertEquals("户政科", text(list, 0, R.id.tvName));
        assertEquals("违停提醒。", text(list, 1, R.id.tvSummary));
        assertEquals("2", text(list, 1, R.id.tvNumber));

        row(list, 1).findViewById(R.id.clContent).performClick();
        assertEquals("jj", Routes.next().<MessageSession>getParcelableExtra("session").getIdCode());
        // A reload begun before the click may rebind the old count; the read's answer hides it.
        Wait.until(() -> messages().session(userId, "jj").getIntValue("unreadCount") == 0
                && row(laidOut(list), 1).findViewById(R.id.tvNumber).getVisibility() == View.GONE);
    }

    @Test
    public void draggingTheBadgeAwayMarksTheSessionRead() {
        int userId = logIn();
        messages().deliver(userId, "jj", "交警大队", message("限行通知", 1000));
        View badge = row(rows(messageTab(), 1), 0).findViewById(R.id.tvNumber);
        // A drag from (10,10) to (400,400) within 100 ms. The badge hides at once, while the
        // server's unread count follows later.
        long now = SystemClock.uptimeMillis();
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 400, 400, 0));
        assertEquals(View.GONE, badge.getVisibility());
        Wait.until(() -> messages().session(userId, "jj").getIntValue("unreadCount") == 0);
    }

    @Test
    public void offlineTheSessionsKeptInRoomShow() throws Exception {
        int userId = logIn();
        messages().deliver(userId, "jj", "交警大队", message("限行通知", 1000));
        // The first load, made online, stores the session in Room.
        rows(messageTab(), 1);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app cannot reach the server, so the hz session delivered next
        // must not appear.
        shadowOf(manager).setActiveNetworkInfo(null);
        messages().deliver(userId, "hz", "户政科", message("户籍业务", 3000));
        RecyclerView list = rows(messageTab(), 1);
        // Gives a late reload time to show a wrong row before the check.
        Thread.sleep(500);
        assertEquals("交警大队", text(rows(list, 1), 0, R.id.tvName));
    }

    @Test
    public void sessionsAreDeletedBySwipeButtonOrLongPressUnlessTheServerRefuses() throws Exception {
        int userId = logIn();
        messages().deliver(userId, "jj", "交警大队", message("限行通知", 1000));
        messages().deliver(userId, "hz", "户政科", message("户籍业务", 3000));
        messages().deliver(userId, "xj", "刑警大队", message("防骗提醒", 5000));
        RecyclerView list = rows(messageTab(), 3);

        // Row 0 is xj, the newest at 5000. It must leave both the server and Room.
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows(list, 2);
        assertNull(messages().session(userId, "xj"));
        // The Room query runs on the io executor because Room does not allow queries on the main
        // thread.
        assertNull(ThreadM.io().submit(() -> RoomUtil.db().messageDao().getLatestSync(userId, "xj")).get());

        // The rows are now hz (3000) and jj (1000), so row 1 is jj. The long-press sheet's first
        // entry deletes it after confirming.
        row(list, 1).findViewById(R.id.clContent).performLongClick();
        dialog().getListView().performItemClick(null, 0, 0);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows(list, 1);
        assertNull(messages().session(userId, "jj"));

        // Removing hz on the server first makes the app's delete fail. The row must then stay,
        // with a failure toast.
        messages().delete(userId, "hz");
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aDeleteAnsweredAfterANewMessageReloadedTheListTakesOffItsOwnRow() throws Exception {
        int userId = logIn();
        messages().deliver(userId, "jj", "交警大队", message("限行通知", 1000));
        messages().deliver(userId, "xj", "刑警大队", message("防骗提醒", 5000));
        RecyclerView list = rows(messageTab(), 2);
        // the server answers the delete once the list has reloaded for a new message; the app's
        // database waits until the row that the answer takes off is seen
        CountDownLatch reloaded = new CountDownLatch(1);
        CountDownLatch seen = new CountDownLatch(1);
        StandIns.police().on("/Police-web/app/deleteMessageList", call -> {
            reloaded.await();
            return messages().delete(userId, call.str("idCode")) ? Replies.ok() : Replies.fail("会话不存在");
        });
        try {
            row(list, 0).findViewById(R.id.btnDelete).performClick();
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The new message at 9000 plus the posted event reload the list to hz, xj, jj. The xj
            // row being deleted moves from 0 to 1.
            messages().deliver(userId, "hz", "户政科", message("户籍业务", 9000));
            EventBus.getDefault().post(new MessageSession());
            Wait.until(() -> laidOut(list).getAdapter().getItemCount() == 3);
            // Holds a task on the io executor until released, so the app's database work queues
            // behind it.
            ThreadM.io().submit(() -> {
                seen.await();
                return null;
            });
            reloaded.countDown();
            Wait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
            // The answer must take off xj by its id and not by its old position 0, which now holds
            // hz.
            assertEquals("户政科", text(laidOut(list), 0, R.id.tvName));
        } finally {
            seen.countDown();
            messages().register(StandIns.police());
        }
        Wait.until(() -> laidOut(list).getAdapter().getItemCount() == 2 && "交警大队".equals(text(list, 1, R.id.tvName)));
    }
}
