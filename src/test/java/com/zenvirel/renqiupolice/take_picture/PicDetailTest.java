/*
 * Checks PicDetailActivity, fed a Pic parcel built from the Pictures module's JSON. The first test
 * seeds eleven comments on the first warning picture, waits for them below the header rows, likes
 * and unlikes, and posts a comment that must appear first with the user's name and raise the
 * count. The second opens a picture stored under user 0 and expects only the header rows and no
 * comment bar. Both text helpers throw NullPointerException when the view or holder is absent.
 */
package com.zenvirel.renqiupolice.take_picture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.standin.Accounts;
import com.zenvirel.renqiupolice.standin.Pictures;
import com.zenvirel.renqiupolice.take_picture.model.Pic;
import com.zenvirel.renqiupolice.take_picture.view.PicDetailActivity;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** J15: a photo's detail: like and unlike, comments page by page, a new comment. */
@RunWith(RobolectricTestRunner.class)
public class PicDetailTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void likeUnlikeAndComments() {
        // The account gets a name so the new comment's author can be checked as "李明".
        int uid = StandIns.police().module(Accounts.class).add(new JSONObject().fluentPut("name", "李明")).getIntValue("userId");
        PreferenceUtils.getInstance().login(uid, "token", "13800000051");
        Pictures pictures = StandIns.police().module(Pictures.class);
        // The first warning picture in the server's list is used; this test adds eleven comments
        // to it.
        JSONObject seed = pictures.list(p -> "warning".equals(p.getString("pictureType")), uid).get(0);
        long id = seed.getLongValue("takeAPictureId");
        // Eleven comments, so the count reads 11 and then 12 after posting.
        for (int i = 1; i <= 11; i++) pictures.comment(id, 0, "评论" + i);
        // The picture is read again after commenting and round-tripped through toJSONString into
        // Pic, giving the parcel under "pic" the server's current record.
        Pic pic = JSON.parseObject(pictures.list(p -> p.getLongValue("takeAPictureId") == id, uid).get(0).toJSONString(), Pic.class);

        PicDetailActivity activity = Robolectric.buildActivity(PicDetailActivity.class,
                new Intent().putExtra("title", "文明任丘").putExtra("pic", pic)).setup().get();
        assertEquals("文明任丘", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows before the comments: two plus one per media item; with no media head is 2 and
        // comments start at index 2.
        int head = 2 + pic.getMediaList().size();
        Wait.until(() -> list.getAdapter().getItemCount() == head + 11);
        // The oldest comment, "评论1", is expected last at head + 10, so comments are listed newest
        // first.
        list.scrollToPosition(head + 10);
        Wait.until(() -> list.getAdapter().getItemCount() == head + 11 && list.findViewHolderForAdapterPosition(head + 10) != null
                && "评论1".equals(text(list, head + 10, R.id.tvComment)));
        assertEquals("11", text(activity, R.id.tvCommentCount));

        // A like swaps ivLike for sbLike, shows a count of 1 and sets the server's isLike to 1;
        // tapping sbLike swaps back and shows 0.
        activity.findViewById(R.id.ivLike).performClick();
        Wait.until(() -> activity.findViewById(R.id.sbLike).getVisibility() == View.VISIBLE);
        assertEquals("1", text(activity, R.id.tvLikeCount));
        assertEquals(1, pictures.list(p -> p.getLongValue("takeAPictureId") == id, uid).get(0).getIntValue("isLike"));
        activity.findViewById(R.id.sbLike).performClick();
        Wait.until(() -> activity.findViewById(R.id.ivLike).getVisibility() == View.VISIBLE);
        assertEquals("0", text(activity, R.id.tvLikeCount));

        ((EditText) activity.findViewById(R.id.etComment)).setText("说得好");
        activity.findViewById(R.id.btnComment).performClick();
        // Scrolling to head brings the first comment row into view, where the new comment must
        // appear.
        list.scrollToPosition(head);
        Wait.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()) && list.findViewHolderForAdapterPosition(head) != null
                && "说得好".equals(text(list, head, R.id.tvComment)));
        assertEquals("李明", text(list, head, R.id.tvUserName));
        assertEquals("12", text(activity, R.id.tvCommentCount));
        // The result code is RESULT_OK after the comment was sent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void photoUnderReviewShowsItsStateAndNoComments() {
        // Stored under user 0 as a beauty picture; its detail shows "审核中".
        JSONObject stored = StandIns.police().module(Pictures.class).store(0, "beauty", "新栽的树", "北环路", 116.1, 38.7, Collections.emptyList());
        Pic pic = JSON.parseObject(stored.toJSONString(), Pic.class);
        PicDetailActivity activity = Robolectric.buildActivity(PicDetailActivity.class,
                new Intent().putExtra("title", "最美任丘").putExtra("pic", pic)).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.llComment).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Only the two head rows, with no media and no comment rows, while the comment bar is
        // hidden.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("审核中", text(list, 1, R.id.tvState));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
