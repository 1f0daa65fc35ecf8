/*
 * Files five affairs for one user through the app's own request builders and Me.call, then checks
 * the points earned, the My government list and each detail page. Because the calls go directly to
 * the servers, only the list and detail screens are driven. The uid field is set by the test and
 * read by open, which takes the newest record of a type from the Affairs module and checks that it
 * belongs to this user before opening its detail page.
 */
package com.zenvirel.renqiupolice.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.my.view.activity.CallPoliceDetailsActivity;
import com.zenvirel.renqiupolice.my.view.activity.CensusDetailsActivity;
import com.zenvirel.renqiupolice.my.view.activity.DetentionDetailsActivity;
import com.zenvirel.renqiupolice.my.view.activity.EntryExitDetailsActivity;
import com.zenvirel.renqiupolice.my.view.activity.MyGovernmentActivity;
import com.zenvirel.renqiupolice.my.view.activity.OpticalVerifyDetailsActivity;
import com.zenvirel.renqiupolice.standin.Affairs;
import com.zenvirel.renqiupolice.standin.Points;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

/** My government affairs: what the appointment and report calls stored, listed, and the detail of each. */
@RunWith(RobolectricTestRunner.class)
public class MyGovernmentTest {
    /**
     * JUnit creates the test instance after servers() has run, so the module is looked up once the
     * servers are up.
     */
    private final Affairs affairs = StandIns.police().module(Affairs.class);
    /**
     * Set by the test before any call to open, which checks each record against it.
     */
    private int uid;

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Test
    public void affairsListedAndDetailed() throws Exception {
        JSONObject user = Me.login("办事人");
        uid = user.getIntValue("userId");
        String id = String.valueOf(uid);
        // The census and entry-exit appointments use the same request shape; applyUnitID is 2 for
        // census and 4 for entry-exit, chosen by comparing url with the constant by reference,
        // which works because the loop hands out those same constants.
        for (String url : new String[]{ApiConfig.CENSUS_APPOINTMENT, ApiConfig.ENTER_LEAVE_BORDER_APPOINTMENT}) {
            Me.call(OkHttpUtils.postString().url(url).addParams("userId", id).addParams("userID", id).addParams("userName", "王五")
                    .addParams("userPhone", "13900000000").addParams("applyUnitID", url == ApiConfig.CENSUS_APPOINTMENT ? "2" : "4")
                    .addParams("applyCertificateType", "1").addParams("userCertificateTypeID", "1").addParams("userCertificateNo", "11010519491231002X")
                    .addParams("appointmentDateLabel", "2030-01-07").addParams("appointmentTimeArea", "上午8:30至10:00").build());
        }
        // The family meeting goes as a body built from this map instead of form params;
        // relationship 2 is expected to show as 夫妻 on the detail page.
        HashMap<String, Object> meet = new HashMap<>();
        meet.put("userID", uid);
        meet.put("applyName", "王五");
        meet.put("applyPhone", "13900000000");
        meet.put("applyIDCard", "11010519491231002X");
        meet.put("meetingName", "王六");
        meet.put("meetingIDCard", "110105194912310021");
        meet.put("applyUnitID", 5);
        meet.put("meetingRelationshipID", 2);
        meet.put("appointmentDateLabel", "2030-1-8");
        Me.call(OkHttpUtils.postString().url(ApiConfig.FAMILY_MEETING).content(meet).build());
        // The same two-byte file is sent as the scene image, the goods image and the optical-check
        // file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2});
        // goodsTypeID 2 is expected to show as 电子产品 on the list and on the detail page.
        Me.call(OkHttpUtils.post().url(ApiConfig.INSERT_NON_URGENT).addParams("reporterID", id).addParams("victimName", "赵六")
                .addParams("victimGender", "1").addParams("victimIDCard", "11010519491231002X").addParams("phone", "13900000000")
                .addParams("goodsTypeID", "2").addParams("victimType", "2").addParams("loseTime", "2030-1-5").addParams("address", "会战道")
                .addParams("goodsBrand", "黑色手机").addParams("remark", "").addFile("sceneMediaFiles", "s.jpg", picture)
                .addFile("goodsMediaFiles", "g.jpg", picture).build());
        Me.call(OkHttpUtils.post().url(ApiConfig.OPTICAL_VERIFY_REPORT).addParams("userId", id).addFile("file", "m.jpg", picture).build());

        // Five filings, each worth Points.AFFAIR_POINTS.
        assertEquals(5 * Points.AFFAIR_POINTS, user.getIntValue("points"));

        Activity list = Robolectric.setupActivity(MyGovernmentActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_government);
        // Waits for all five rows and for row 0 to be bound. The checks expect newest first: the
        // optical check filed last is row 0, the report is row 1 and the family meeting is row 2.
        Wait.until(() -> rows.getAdapter().getItemCount() == 5 && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("光纤预审", Me.text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_department));
        assertEquals("遗失物品：电子产品", Me.text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_goods));
        assertEquals("预约人：王五", Me.text(rows.findViewHolderForAdapterPosition(2).itemView, R.id.tv_person));

        Activity census = open(CensusDetailsActivity.class, Affairs.CENSUS, "censusID");
        Wait.until(() -> "审核中".equals(Me.text(census, R.id.tv_result)));
        assertEquals("新华路派出所 王五 上午8:30至10:00", Me.text(census, R.id.tv_site) + " " + Me.text(census, R.id.tv_name)
                + " " + Me.text(census, R.id.tv_time));
        Activity entryExit = open(EntryExitDetailsActivity.class, Affairs.ENTRY_EXIT, "entryexitID");
        Wait.until(() -> "出入境管理大队".equals(Me.text(entryExit, R.id.tv_site)));
        Activity meeting = open(DetentionDetailsActivity.class, Affairs.DETENTION, "detentionMeetingID");
        Wait.until(() -> "夫妻".equals(Me.text(meeting, R.id.tv_relation)));
        // This meeting has no law firm, so that row is hidden.
        assertEquals(View.GONE, meeting.findViewById(R.id.ll_lawFirm).getVisibility());
        Activity report = open(CallPoliceDetailsActivity.class, Affairs.NON_URGENT, "nonUrgentID");
        Wait.until(() -> "报警人：赵六".equals(Me.text(report, R.id.tv_name)));
        assertEquals("电子产品 暂未回复", Me.text(report, R.id.tv_goods_state) + " " + Me.text(report, R.id.tv_content));
        // Grid counts are whole and non-negative, so a product of 1 means each grid holds exactly
        // one image.
        assertEquals(1, ((GridView) report.findViewById(R.id.gvImages1)).getCount() * ((GridView) report.findViewById(R.id.gvImages2)).getCount());
        List<JSONObject> reports = affairs.records(Affairs.NON_URGENT);
        reports.get(reports.size() - 1).put("victimIDCard", ""); // a report the police took without an ID card
        // Reopened for the same record, now with an empty ID number, the ID label shows with
        // nothing after it.
        Activity noId = open(CallPoliceDetailsActivity.class, Affairs.NON_URGENT, "nonUrgentID");
        Wait.until(() -> "报警人：赵六".equals(Me.text(noId, R.id.tv_name)));
        assertEquals("身份证号：", Me.text(noId, R.id.tv_ID));
        Activity check = open(OpticalVerifyDetailsActivity.class, Affairs.OPTICAL_VERIFY, "fddiPretrialID");
        // Waits until the one uploaded file is shown.
        Wait.until(() -> ((GridView) check.findViewById(R.id.gvImages)).getCount() == 1);
        assertEquals("审核中 暂未回复", Me.text(check, R.id.tv_result) + " " + Me.text(check, R.id.tv_content));
    }

    /** The detail page of the user's latest affair of that type, opened as its route does. */
    private Activity open(Class<? extends Activity> page, int type, String idField) {
        // The last record of a type is taken as the newest, so this must run after the filing it
        // is meant to show.
        List<JSONObject> records = affairs.records(type);
        JSONObject affair = records.get(records.size() - 1);
        // Guards against opening another user's record of the same type.
        assertEquals(uid, affair.getIntValue("userID"));
        // The id is read from the field named for that type and passed as the value extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("value", affair.getIntValue(idField));
        return Robolectric.buildActivity(page, intent).setup().get();
    }
}
