/*
 * Checks that MyPicActivity lists only the logged-in user's photo reports. A fresh account is
 * created and logged in, three pictures are stored (two by that user, one by user 0), and the list
 * must show that user's two, the one stored last first, each with its state label.
 */
package com.zenvirel.renqiupolice.take_picture;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.standin.Accounts;
import com.zenvirel.renqiupolice.standin.Pictures;
import com.zenvirel.renqiupolice.take_picture.view.MyPicActivity;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** J16: the user's own photo reports with their states. */
@RunWith(RobolectricTestRunner.class)
public class MyPicTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void myPhotosListOnlyMineWithTheirStates() {
        // A new account per test keeps this user's pictures apart from those stored by other
        // tests.
        int uid = StandIns.police().module(Accounts.class).add(new JSONObject()).getIntValue("userId");
        PreferenceUtils.getInstance().login(uid, "token", "13800000041");
        Pictures pictures = StandIns.police().module(Pictures.class);
        pictures.store(uid, Pictures.PROBLEM, "占道经营", "永丰路", 116.1, 38.7, Collections.emptyList());
        // Stored under user 0, so it must not appear; the expected count of 2 proves it is
        // filtered out.
        pictures.store(0, Pictures.PROBLEM, "别人的随手拍", "永丰路", 116.1, 38.7, Collections.emptyList());
        pictures.store(uid, "beauty", "雪后的公园", "人民公园", 116.1, 38.7, Collections.emptyList());

        MyPicActivity activity = Robolectric.setupActivity(MyPicActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The second holder is waited for because findViewHolderForAdapterPosition returns null
        // for rows not yet laid out.
        Wait.until(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        // The beauty picture, stored last, is at position 0 and shows "审核中"; the PROBLEM picture
        // follows with "问题处理".
        assertEquals("雪后的公园", text(list, 0, R.id.tvDesc));
        assertEquals("审核中", text(list, 0, R.id.tvState));
        assertEquals("占道经营", text(list, 1, R.id.tvDesc));
        assertEquals("问题处理", text(list, 1, R.id.tvState));
    }

    /**
     * Throws NullPointerException when the row has no bound holder, so callers wait for it first.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
