// Stand-in for the police web server's "invite you to solve a case": the cases the police publish
// (seed data cases.json, with some comments), paged (/app/solveCaseList), their comments
// (/app/solveCaseCommentList, /app/solveCaseCommentAdd) and the clues users give
// (/app/solveCaseClueAdd). Comments and clues made through the app are kept in memory.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Cases implements StandInServer.Module {
    private final JSONArray cases = Seeds.object("cases.json").getJSONArray("cases");
    private final List<JSONObject> comments = new ArrayList<>();
    private final List<JSONObject> clues = new ArrayList<>();

    public Cases() {
        comments.addAll(Seeds.object("cases.json").getJSONArray("comments").toJavaList(JSONObject.class));
    }

    @Override
    public void register(StandInServer server) {
        server.on("/Police-web/app/solveCaseList", call -> {
            int size = call.integer("pageSize", 10), from = (call.integer("pageNum", 1) - 1) * size;
            List<Object> page = cases.subList(Math.min(Math.max(from, 0), cases.size()), Math.min(Math.max(from, 0) + size, cases.size()));
            return Replies.ok(page).fluentPut("count", cases.size());
        });
        server.on("/Police-web/app/solveCaseCommentList", call -> {
            List<JSONObject> list = comments(call.integer("solveCaseID", 0));
            return Replies.ok(list).fluentPut("count", list.size());
        });
        server.on("/Police-web/app/solveCaseCommentAdd", call -> {
            JSONObject user = server.module(Accounts.class).user(call.integer("commentUserID", 0));
            String content = call.str("content");
            if (user == null || caseOf(call.integer("solveCaseID", 0)) == null || content == null || content.trim().isEmpty()) {
                return Replies.fail("评论失败");
            }
            synchronized (comments) {
                JSONObject comment = new JSONObject(true);
                comment.put("commentID", comments.size() + 1);
                comment.put("solveCaseID", call.integer("solveCaseID", 0));
                comment.put("commentUserID", user.getIntValue("userId"));
                comment.put("commentUserName", user.getString("nickName") != null ? user.getString("nickName") : user.getString("phone"));
                comment.put("userAvatar", user.getString("userAvatar"));
                comment.put("content", content.trim());
                comment.put("createTimeLabel", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                comments.add(0, comment);
            }
            return Replies.ok();
        });
        server.on("/Police-web/app/solveCaseClueAdd", call -> {
            String content = call.str("content");
            if (call.integer("provideUserID", 0) <= 0 || caseOf(call.integer("solveCaseID", 0)) == null
                    || content == null || content.trim().isEmpty()) {
                return Replies.fail("提交失败");
            }
            synchronized (clues) {
                clues.add(new JSONObject(true).fluentPutAll(call.params));
            }
            return Replies.ok();
        });
    }

    /** The comments on a case, newest first. */
    public List<JSONObject> comments(int solveCaseID) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (comments) {
            for (JSONObject comment : comments) {
                if (comment.getIntValue("solveCaseID") == solveCaseID) {
                    list.add(comment);
                }
            }
        }
        return list;
    }

    /** The clues given on a case, as the app sent them. */
    public List<JSONObject> clues(int solveCaseID) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (clues) {
            for (JSONObject clue : clues) {
                if (clue.getIntValue("solveCaseID") == solveCaseID) {
                    list.add(clue);
                }
            }
        }
        return list;
    }

    private JSONObject caseOf(int solveCaseID) {
        for (int i = 0; i < cases.size(); i++) {
            if (cases.getJSONObject(i).getIntValue("solveCaseID") == solveCaseID) {
                return cases.getJSONObject(i);
            }
        }
        return null;
    }
}
