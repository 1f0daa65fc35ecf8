/*
 * Checks TakePicReportActivity: a full report with text, one picked image and the located address,
 * and the checks that refuse to publish without location, enough text or an image. The first test
 * answers the image picker itself with a PNG written to the cache dir, confirms the publish dialog
 * twice, and reads the stored report back from the Pictures module. find walks the view tree
 * depth-first for a visible TextView with exact text; click uses it and throws
 * NullPointerException when nothing matches.
 */
package com.zenvirel.renqiupolice.take_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.standin.Accounts;
import com.zenvirel.renqiupolice.standin.Pictures;
import com.zenvirel.renqiupolice.take_picture.view.TakePicReportActivity;
import com.zenvirel.renqiupolice.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** J13: a photo report with text, an image from the picker and the current address. */
@RunWith(RobolectricTestRunner.class)
public class PhotoReportTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void reportIsSentStoredAndListed() throws Exception {
        int uid = login();
        TakePicReportActivity activity = Robolectric.setupActivity(TakePicReportActivity.class);
        TextView address = activity.findViewById(R.id.tvAddress);
        // The address text is the sign that location has arrived; publishing before it meets the
        // location check seen in the second test.
        Wait.until(() -> "河北省沧州市任丘市会战道".equals(address.getText().toString()));
        ((EditText) activity.findViewById(R.id.etContent)).setText(" 路口红绿灯坏了 ");
        assertEquals("7/200", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());

        GridView grid = activity.findViewById(R.id.gvImages);
        // Clicking the grid's only item before any image opens a list dialog; its entry at index 1
        // starts the picker for a result, taken on the next line.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(activity.getCacheDir(), "photo.png");
        // A real 40×30 PNG is written so the upload carries an image whose size the server
        // records; mediaWidth 40 and mediaHeight 30 are checked at the end.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result is delivered as ImagePicker would, with RESULT_CODE_ITEMS and the one-item
        // list under EXTRA_RESULT_ITEMS.
        shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // After one pick the grid holds two entries: the image and one more item.
        assertEquals(2, grid.getAdapter().getCount());

        activity.findViewById(R.id.tv_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first "确定" confirms publishing; the second, once "发布成功！" shows in the same dialog,
        // closes it and finishes the activity.
        click(dialog.getWindow().getDecorView(), "确定");
        Wait.until(() -> find(dialog.getWindow().getDecorView(), "发布成功！") != null);
        click(dialog.getWindow().getDecorView(), "确定");
        assertTrue(activity.isFinishing());

        // Exactly one report is expected because this test's login made a fresh user.
        List<JSONObject> mine = StandIns.police().module(Pictures.class).list(p -> p.getIntValue("userId") == uid, uid);
        assertEquals(1, mine.size());
        JSONObject report = mine.get(0);
        assertEquals("路口红绿灯坏了", report.getString("content"));
        assertEquals("河北省沧州市任丘市会战道", report.getString("address"));
        // The doubles are compared within 1e-9.
        assertEquals(116.104, report.getDoubleValue("coordX"), 1e-9);
        assertEquals(38.716, report.getDoubleValue("coordY"), 1e-9);
        assertEquals(Pictures.PROBLEM, report.getString("pictureType"));
        JSONObject media = report.getJSONArray("mediaList").getJSONObject(0);
        assertEquals(40, media.getIntValue("mediaWidth"));
        assertEquals(30, media.getIntValue("mediaHeight"));
    }

    @Test
    public void reportNeedsLocationTextAndAnImage() {
        login();
        // The activity is only created, not started, and publishing at this point shows the
        // location-failure toast.
        ActivityController<TakePicReportActivity> controller = Robolectric.buildActivity(TakePicReportActivity.class).create();
        TakePicReportActivity activity = controller.get();
        View publish = activity.findViewById(R.id.tv_right);
        EditText content = activity.findViewById(R.id.etContent);
        content.setText("路边垃圾成堆");
        publish.performClick();
        assertEquals("定位失败，一会儿在试试吧..", ShadowToast.getTextOfLatestToast());

        // Moving to resumed and visible lets the address arrive, so the later checks run with
        // location present.
        controller.start().resume().visible();
        TextView address = activity.findViewById(R.id.tvAddress);
        Wait.until(() -> address.getText().length() > 0);
        // "脏 乱" is three characters even counting the space, under the minimum of four the toast
        // names.
        content.setText("脏 乱");
        publish.performClick();
        assertEquals("稍微多写点呗，最少4个字哦..", ShadowToast.getTextOfLatestToast());
        content.setText("路边垃圾成堆");
        publish.performClick();
        // With location and enough text but no image, the image check is the one left to fail.
        assertEquals("先拍两张照片呗..", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each call creates a new account and logs it in with a fixed token and phone number,
     * returning the new userId.
     */
    private static int login() {
        int uid = StandIns.police().module(Accounts.class).add(new JSONObject()).getIntValue("userId");
        PreferenceUtils.getInstance().login(uid, "token", "13800000031");
        return uid;
    }

    private static void click(View root, String text) {
        find(root, text).performClick();
    }

    /**
     * Only the view's own visibility is checked, not its ancestors'; the first match in child
     * order wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
