// Stand-in for the police web server's consult / complain / suggest reports: a report users send
// with its pictures (/app/report), the replies to a report (/app/answerTheReport), kept in memory,
// and the user's letters page of the consult pages (myMail.html), each report with its pictures,
// its replies and a link to the app's reply screen.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Reports implements StandInServer.Module {
    private final Map<Integer, JSONObject> reports = new TreeMap<>();

    @Override
    public void register(StandInServer server) {
        server.on("/Police-web/view/consultingComplaint/myMail.html", call -> mail(call.integer("userId", 0)));
        server.on("/Police-web/app/report", call -> {
            if (call.integer("userId", 0) <= 0 || call.integer("reportTypeID", 0) <= 0
                    || blank(call.str("title")) || blank(call.str("content"))) {
                return Replies.fail("发布失败，信息不完整");
            }
            JSONArray pictures = new JSONArray();
            for (StandInServer.Upload file : call.files("file")) {
                pictures.add(Uploads.serve(server, file));
            }
            synchronized (reports) {
                JSONObject report = new JSONObject(true).fluentPutAll(call.params);
                report.put("reportID", reports.size() + 1);
                report.put("pictures", pictures);
                report.put("replies", new JSONArray());
                reports.put(reports.size() + 1, report);
            }
            return Replies.ok();
        });
        server.on("/Police-web/app/answerTheReport", call -> {
            JSONObject report = report(call.integer("reportID", 0));
            if (report == null || call.integer("replyUserID", 0) <= 0 || blank(call.str("replyContent"))) {
                return Replies.fail("回复失败");
            }
            synchronized (reports) {
                report.getJSONArray("replies").add(new JSONObject(true).fluentPutAll(call.params));
            }
            return Replies.ok();
        });
    }

    /** The reports of a user, in the order they were sent. */
    public List<JSONObject> reports(int userId) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (reports) {
            for (JSONObject report : reports.values()) {
                if (report.getIntValue("userId") == userId) {
                    list.add(report);
                }
            }
        }
        return list;
    }

    /** The user's letters: each report with its pictures and replies, and a link to reply. */
    private String mail(int userId) {
        StringBuilder body = new StringBuilder();
        for (JSONObject report : reports(userId)) {
            int type = report.getIntValue("reportTypeID");
            body.append("<h4>").append(type == 1 ? "咨询" : type == 2 ? "投诉" : "建议").append("：")
                    .append(report.getString("title")).append("</h4><p>").append(report.getString("content")).append("</p>");
            for (Object picture : report.getJSONArray("pictures")) {
                body.append("<img src=\"").append(picture).append("\" width=\"80\">");
            }
            for (Object reply : report.getJSONArray("replies")) {
                body.append("<p>回复：").append(((JSONObject) reply).getString("replyContent")).append("</p>");
            }
            body.append("<p><a href=\"zenvirel://zenvirel.renqiu.com/affairs/reply?reportID=")
                    .append(report.getIntValue("reportID")).append("\">我要回复</a></p>");
        }
        return Pages.html("我的信件", body.length() == 0 ? "<p>暂无信件。</p>" : body.toString());
    }

    private JSONObject report(int reportID) {
        synchronized (reports) {
            return reports.get(reportID);
        }
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
