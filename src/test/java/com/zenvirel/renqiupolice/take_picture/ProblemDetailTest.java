package com.zenvirel.renqiupolice.take_picture;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.standin.Pictures;
import com.zenvirel.renqiupolice.take_picture.model.Pic;
import com.zenvirel.renqiupolice.take_picture.view.ProblemDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

/** J14: a problem report's detail with the police's handling steps. */
@RunWith(RobolectricTestRunner.class)
public class ProblemDetailTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void problemShowsItsHandlingTimeline() throws Exception {
        Pictures pictures = StandIns.police().module(Pictures.class);
        // The text stored here is what tvContent must show. With the fourth argument empty,
        // tvAddress is expected to show 无位置信息 instead, and the single image file makes the grid
        // count 1.
        JSONObject stored = pictures.store(0, Pictures.PROBLEM, "护栏被撞倒", "", 116.1, 38.7,
                Collections.singletonList(Files.readAllBytes(Paths.get("stubs/server/data/pictures/street.png"))));
        // The id the server gave the new report is the key for both the added step and the lookup
        // below.
        long id = stored.getLongValue("takeAPictureId");
        pictures.addStep(id, "处理中", "已派民警前往");
        // The list is filtered to this one report, and the JSON is written out and parsed again to
        // turn it into the Pic the activity takes. get(0) fails if nothing matches.
        Pic pic = JSON.parseObject(pictures.list(p -> p.getLongValue("takeAPictureId") == id, 0).get(0).toJSONString(), Pic.class);

        // setup() runs the activity through create, start and resume, so its views are filled
        // before the asserts.
        ProblemDetailActivity activity = Robolectric.buildActivity(ProblemDetailActivity.class,
                new Intent().putExtra("title", "问题处理").putExtra("pic", pic)).setup().get();
        assertEquals("问题处理", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("护栏被撞倒", ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("无位置信息", ((TextView) activity.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals(1, ((android.widget.GridView) activity.findViewById(R.id.gvImages)).getAdapter().getCount());

        ListView steps = activity.findViewById(R.id.lvProcesses);
        // The step list becomes visible only later, so the test waits for it rather than asserting
        // at once.
        Wait.until(() -> steps.getVisibility() == View.VISIBLE);
        // The list has two rows although only one step was added here. The first, 已受理, is expected
        // to come from storing the report, ahead of the added 处理中.
        assertEquals(2, steps.getAdapter().getCount());
        assertEquals("已受理", title(steps, 0));
        assertEquals("处理中", title(steps, 1));
    }

    private static String title(ListView steps, int position) {
        // The row is built from the adapter with no recycled view, so it can be read whether or
        // not the list has laid it out.
        return ((TextView) steps.getAdapter().getView(position, null, steps).findViewById(R.id.tvTitle)).getText().toString();
    }
}
