package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.home.view.activity.DetectionActivity;
import com.zenvirel.renqiupolice.home.view.activity.DetectionDetailsActivity;
import com.zenvirel.renqiupolice.home.view.activity.LeaveMessageActivity;
import com.zenvirel.renqiupolice.standin.Cases;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The cases: their list page by page, a case with its comments, a comment, a clue. */
@RunWith(RobolectricTestRunner.class)
public class DetectionTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void caseListPagesThenCaseTakesAComment() {
        Forms.login("13800000101");
        DetectionActivity list = Robolectric.setupActivity(DetectionActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        Wait.until(() -> recycler.getAdapter().getItemCount() == 10);
        recycler.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> recycler.getAdapter().getItemCount() == 12);

        recycler.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        DetectionDetailsActivity details = Robolectric.buildActivity(DetectionDetailsActivity.class, intent).setup().get();
        assertEquals("会战道电动车被盗案", ((TextView) details.findViewById(R.id.tv_case_title)).getText().toString());
        ListView comments = details.findViewById(R.id.lv_comment);
        Wait.until(() -> comments.getAdapter().getCount() == 2);

        details.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) details.findViewById(R.id.et_comment)).setText("那天晚上我也看到了");
        details.findViewById(R.id.tv_send).performClick();
        Wait.until(() -> comments.getAdapter().getCount() == 3);
        assertEquals("市民0101", StandIns.police().module(Cases.class).comments(1).get(0).getString("commentUserName"));
        TextView first = comments.getAdapter().getView(0, null, comments).findViewById(R.id.tvComment);
        assertEquals("那天晚上我也看到了", first.getText().toString());
    }

    @Test
    public void clueOnACase() {
        int userId = Forms.login("13800000102");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveMessageActivity.class).putExtra("solveCaseID", 2);
        LeaveMessageActivity activity = Robolectric.buildActivity(LeaveMessageActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入线索", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_content)).setText("嫌疑人骑一辆黑色摩托车");
        assertEquals("11/1000", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        activity.findViewById(R.id.tv_right).performClick();
        Wait.until(activity::isFinishing);
        JSONObject clue = StandIns.police().module(Cases.class).clues(2).get(0);
        assertEquals("嫌疑人骑一辆黑色摩托车", clue.getString("content"));
        assertEquals(userId, clue.getIntValue("provideUserID"));
        assertTrue(ShadowToast.showedToast("提交成功"));
    }
}
