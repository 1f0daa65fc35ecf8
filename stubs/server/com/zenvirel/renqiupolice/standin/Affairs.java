// Stand-in for the police web server's affairs: the appointments and reports users file through
// the app (household registration /app/insertCensus, entry/exit /app/insertEntryexit, detention-
// centre meetings /app/insertDetFamilyMeet and /app/insertDetLawyerMeet, non-urgent reports
// /app/insertNonUrgent and optical-fibre pre-checks /app/pretrialFDDI with their pictures), the
// list of a user's affairs (/app/myGovernmentAffairs) and the detail of each (/app/userCensusInfo,
// /app/userEntryExitInfo, /app/userDetentionInfo, /app/getNonUrgentAllById,
// /app/queryFDDIPretrialDetail). A new affair waits for the police ("审核中"); each one filed
// credits the user's points (Points).
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Affairs implements StandInServer.Module {
    /** The affair types, as /app/myGovernmentAffairs names them (appointmentType). */
    public static final int ENTRY_EXIT = 7, CENSUS = 8, DETENTION = 9, NON_URGENT = 10, OPTICAL_VERIFY = 11;
    public static final String PENDING = "审核中";
    private static final String[] GOODS_TYPES = {"", "遗失财物", "电子产品", "非机动车", "电动车", "钱包"};
    private static final String[] RELATIONSHIPS = {"", "直系亲属", "夫妻", "亲戚", "朋友", "同学", "同事"};

    private final Map<Integer, JSONObject> affairs = new TreeMap<>();
    private final JSONArray units = Seeds.array("units.json");
    private StandInServer server;
    private int nextId = 1;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.on("/Police-web/app/insertCensus", call -> appointment(call, CENSUS, "censusID"));
        server.on("/Police-web/app/insertEntryexit", call -> appointment(call, ENTRY_EXIT, "entryexitID"));
        server.on("/Police-web/app/insertDetFamilyMeet", call -> meeting(call, 1));
        server.on("/Police-web/app/insertDetLawyerMeet", call -> meeting(call, 2));
        server.on("/Police-web/app/insertNonUrgent", call -> {
            JSONObject report = file(call, NON_URGENT, "nonUrgentID", call.integer("reporterID", 0),
                    "victimName", "victimIDCard", "phone", "loseTime", "address");
            if (report != null) {
                report.put("victimGender", call.integer("victimGender", 0));
                report.put("goodsTypeName", name(GOODS_TYPES, call.integer("goodsTypeID", 0)));
                report.put("scenePics", pictures(call, "sceneMediaFiles"));
                report.put("goodsPics", pictures(call, "goodsMediaFiles"));
            }
            return answer(report);
        });
        server.on("/Police-web/app/pretrialFDDI", call -> {
            if (call.files("file").isEmpty()) {
                return Replies.fail("请添加预审材料");
            }
            JSONObject check = file(call, OPTICAL_VERIFY, "fddiPretrialID", call.integer("userId", 0));
            if (check != null) {
                check.put("mediaPaths", pictures(call, "file"));
            }
            return answer(check);
        });
        server.on("/Police-web/app/myGovernmentAffairs", call -> Replies.ok(rows(call.integer("userID", 0))));
        server.on("/Police-web/app/userCensusInfo", call -> detail(CENSUS, call.integer("censusID", 0), "censusStateName"));
        server.on("/Police-web/app/userEntryExitInfo", call -> detail(ENTRY_EXIT, call.integer("entryexitID", 0), "entryexitStateName"));
        server.on("/Police-web/app/userDetentionInfo", call -> detail(DETENTION, call.integer("detentionMeetingID", 0), null));
        server.on("/Police-web/app/getNonUrgentAllById", call -> {
            JSONObject report = record(NON_URGENT, call.integer("nonUrgentID", 0));
            if (report == null) {
                return Replies.fail("记录不存在");
            }
            JSONObject media = new JSONObject(true);
            media.put("nuMediaGoodPics", paths(report.getJSONArray("goodsPics")));
            media.put("nuMediaPlacePics", paths(report.getJSONArray("scenePics")));
            JSONObject data = new JSONObject(true);
            data.put("nonUrgent", report);
            data.put("nonUrgentMedia", media);
            return Replies.ok(data);
        });
        server.on("/Police-web/app/queryFDDIPretrialDetail", call -> detail(OPTICAL_VERIFY, call.integer("fddiPretrialID", 0), null));
    }

    /** The affairs of a type, in the order they were filed (for queries by certificate or idCode). */
    public synchronized List<JSONObject> records(int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject affair : affairs.values()) {
            if (affair.getIntValue("appointmentType") == type) {
                list.add(affair);
            }
        }
        return list;
    }

    /** The affair of that type and id, or null. */
    public synchronized JSONObject record(int type, int id) {
        JSONObject affair = affairs.get(id);
        return affair != null && affair.getIntValue("appointmentType") == type ? affair : null;
    }

    private JSONObject appointment(StandInServer.Call call, int type, String idField) {
        JSONObject appointment = file(call, type, idField, call.integer("userID", 0), "userName", "userPhone",
                "userCertificateNo", "appointmentDateLabel", "appointmentTimeArea");
        return answer(appointment);
    }

    private JSONObject meeting(StandInServer.Call call, int applyType) {
        call.params.put("applyType", applyType);
        JSONObject meeting = file(call, DETENTION, "detentionMeetingID", call.integer("userID", 0), "applyName", "applyPhone",
                "applyIDCard", "meetingName", "meetingIDCard", "appointmentDateLabel");
        if (meeting != null) {
            meeting.put("approveState", 0);
            meeting.put("meetingRelationshipName", name(RELATIONSHIPS, call.integer("meetingRelationshipID", 0)));
        }
        return answer(meeting);
    }

    /**
     * Stores an affair of the user from the call's fields, with its id, application number
     * (idCode), state and the name of its unit, and credits the user's points; null when the user
     * or a required field is missing.
     */
    private synchronized JSONObject file(StandInServer.Call call, int type, String idField, int userId, String... required) {
        if (userId <= 0) {
            return null;
        }
        for (String field : required) {
            if (call.str(field) == null || call.str(field).trim().isEmpty()) {
                return null;
            }
        }
        int id = nextId++;
        JSONObject affair = new JSONObject(true);
        affair.putAll(call.params);
        affair.put(idField, id);
        affair.put("appointmentType", type);
        affair.put("userID", userId);
        affair.put("idCode", String.format("RQ%013d", id));
        affair.put("stateId", 0);
        affair.put("stateName", PENDING);
        affair.put("applyTime", Points.now());
        affair.put("createTimeLabel", affair.getString("applyTime"));
        for (int i = 0; i < units.size(); i++) {
            if (units.getJSONObject(i).getIntValue("unitID") == call.integer("applyUnitID", -1)) {
                affair.put("applyUnitName", units.getJSONObject(i).getString("unitName"));
            }
        }
        affairs.put(id, affair);
        String name = row(affair).getString("appointmentName");
        server.module(Points.class).credit(userId, "办理政务", Points.AFFAIR_POINTS, name);
        return affair;
    }

    private static JSONObject answer(JSONObject affair) {
        return affair == null ? Replies.fail("提交失败，信息不完整") : Replies.ok();
    }

    private JSONObject detail(int type, int id, String stateField) {
        JSONObject affair = record(type, id);
        if (affair == null) {
            return Replies.fail("记录不存在");
        }
        JSONObject data = (JSONObject) affair.clone();
        if (stateField != null) {
            data.put(stateField, affair.getString("stateName"));
        }
        return Replies.ok(data);
    }

    private synchronized List<JSONObject> rows(int userId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject affair : affairs.values()) {
            if (affair.getIntValue("userID") == userId) {
                rows.add(0, row(affair));
            }
        }
        return rows;
    }

    /** The affair as a row of the user's list. */
    private static JSONObject row(JSONObject affair) {
        int type = affair.getIntValue("appointmentType");
        JSONObject row = new JSONObject(true);
        row.put("appointmentType", type);
        row.put("appointmentStatus", affair.getString("stateName"));
        row.put("appointmentUnit", affair.getString("applyUnitName"));
        row.put("appointmentTime", affair.getString("appointmentDateLabel"));
        row.put("appointmentTimeArea", affair.getString("appointmentTimeArea"));
        switch (type) {
            case CENSUS:
                row.put("appointmentID", affair.get("censusID"));
                row.put("appointmentName", "户籍业务预约");
                break;
            case ENTRY_EXIT:
                row.put("appointmentID", affair.get("entryexitID"));
                row.put("appointmentName", "出入境业务预约");
                break;
            case DETENTION:
                row.put("appointmentID", affair.get("detentionMeetingID"));
                row.put("appointmentName", affair.getIntValue("applyType") == 1 ? "看守所家属会见" : "看守所律师会见");
                row.put("appointmentUnit", affair.getString("applyName"));
                break;
            case NON_URGENT:
                row.put("appointmentID", affair.get("nonUrgentID"));
                row.put("appointmentName", "非紧急报警");
                row.put("appointmentTime", affair.getString("loseTime"));
                row.put("lostAddress", affair.getString("address"));
                row.put("lostGoods", affair.getString("goodsTypeName"));
                break;
            default:
                row.put("appointmentID", affair.get("fddiPretrialID"));
                row.put("appointmentName", "光纤预审");
                row.put("appointmentTime", affair.getString("createTimeLabel"));
        }
        return row;
    }

    private List<String> pictures(StandInServer.Call call, String name) {
        List<String> urls = new ArrayList<>();
        for (StandInServer.Upload upload : call.files(name)) {
            urls.add(Uploads.serve(server, upload));
        }
        return urls;
    }

    private static JSONArray paths(JSONArray urls) {
        JSONArray pictures = new JSONArray();
        for (Object url : urls) {
            JSONObject picture = new JSONObject();
            picture.put("meidaPath", url);
            pictures.add(picture);
        }
        return pictures;
    }

    private static String name(String[] names, int index) {
        return index > 0 && index < names.length ? names[index] : "";
    }
}
