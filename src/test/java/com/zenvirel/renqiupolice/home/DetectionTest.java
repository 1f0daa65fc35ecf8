/*
 * Checks the case list and one case. The list first loads ten rows, and reaching its last row adds
 * a second page, for twelve. Opening the first case shows its title and two comments. A new
 * comment is posted and appears first, and a clue is sent from the case. The StandIns Cases module
 * is read to confirm what was stored for case 1. A second test stops scrolling twice at the last
 * row and expects the next page to load only once.
 */
package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.base.model.UserInfo;
import com.zenvirel.renqiupolice.home.view.activity.DetectionActivity;
import com.zenvirel.renqiupolice.home.view.activity.DetectionDetailsActivity;
import com.zenvirel.renqiupolice.home.view.activity.LeaveMessageActivity;
import com.zenvirel.renqiupolice.standin.Cases;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

/** The cases: their list page by page, a case with its comments, a comment, a clue. */
@RunWith(RobolectricTestRunner.class)
public class DetectionTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void caseListPagesThenCaseTakesACommentAndAClue() throws Exception {
        int userId = Forms.login("13800000101");
        UserInfo authorized = new UserInfo();
        authorized.userId = userId;
        authorized.authorized = true;
        // An authorized user info is set before the list opens, with the same user id as the
        // login.
        UserInfoLiveData.get().setValue(authorized);
        DetectionActivity list = Robolectric.setupActivity(DetectionActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        Wait.until(() -> recycler.getAdapter().getItemCount() == 10);
        recycler.smoothScrollToPosition(9);
        // Gives the smooth scroll two seconds of main-looper time to reach row 9, where the next
        // page is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second page adds two rows to the first ten.
        Wait.until(() -> recycler.getAdapter().getItemCount() == 12);

        recycler.scrollToPosition(0);
        // Lets the layout run after jumping back, so a holder exists for position 0; otherwise
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        DetectionDetailsActivity details = Robolectric.buildActivity(DetectionDetailsActivity.class,
                Routes.next(DetectionDetailsActivity.class)).setup().get();
        assertEquals("会战道电动车被盗案", ((TextView) details.findViewById(R.id.tv_case_title)).getText().toString());
        ListView comments = details.findViewById(R.id.lv_comment);
        // The first case starts with two comments.
        Wait.until(() -> comments.getAdapter().getCount() == 2);

        Forms.click(details.findViewById(R.id.tv_send));
        // An empty comment is refused with a toast and nothing is sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.et_comment)).setText("那天晚上我也看到了");
        Forms.click(details.findViewById(R.id.tv_send));
        Wait.until(() -> comments.getAdapter().getCount() == 3);
        // The stored comment is read from case 1, newest first, and carries the name "市民0101".
        assertEquals("市民0101", StandIns.police().module(Cases.class).comments(1).get(0).getString("commentUserName"));
        // Row 0 of the comment list is the new comment, so new comments are shown first.
        TextView first = comments.getAdapter().getView(0, null, comments).findViewById(R.id.tvComment);
        assertEquals("那天晚上我也看到了", first.getText().toString());

        Routes.toThisApp();
        // The right-hand button on the case page opens the clue screen.
        details.findViewById(R.id.tv_right).performClick();
        LeaveMessageActivity clue = Robolectric.buildActivity(LeaveMessageActivity.class, Routes.next(LeaveMessageActivity.class)).setup().get();
        clue.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入线索", ShadowToast.getTextOfLatestToast());
        ((EditText) clue.findViewById(R.id.et_content)).setText("嫌疑人骑一辆黑色摩托车");
        // The counter shows the clue's length against 1000: the clue text is 11 characters, so it
        // reads "11/1000".
        assertEquals("11/1000", ((TextView) clue.findViewById(R.id.tv_amount)).getText().toString());
        clue.findViewById(R.id.tv_right).performClick();
        Wait.until(clue::isFinishing);
        JSONObject given = StandIns.police().module(Cases.class).clues(1).get(0);
        assertEquals("嫌疑人骑一辆黑色摩托车", given.getString("content"));
        assertEquals(userId, given.getIntValue("provideUserID"));
        // The success toast is looked up in any toast shown, since the screen finishes right after
        // it.
        assertTrue(ShadowToast.showedToast("提交成功"));
    }

    @Test
    public void stoppingTwiceAtTheLastRowAddsTheNextPageOnce() {
        DetectionActivity list = Robolectric.setupActivity(DetectionActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        Wait.until(() -> recycler.getAdapter().getItemCount() == 10);
        recycler.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // Sends the idle scroll state twice at the last row without moving, to mimic two stops.
        for (int stop = 0; stop < 2; stop++) {
            // dispatchOnScrollStateChanged is called by reflection, since it isn't public, so the
            // scroll listeners see each stop.
            ReflectionHelpers.callInstanceMethod(recycler, "dispatchOnScrollStateChanged", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        }
        // Waits until no OkHttp calls are running, so a second page request, had one been made,
        // would be counted too.
        Wait.until(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Ten plus one page of two: a second load would have raised the count.
        assertEquals(12, recycler.getAdapter().getItemCount());
    }
}
