// Stand-in for the police web server's endpoints of the user's own pages: the profile edit
// (/app/updateUser, multipart with the avatar) and real-name authentication
// (/app/IDCardRealNameAuth), both changing the user store (Accounts); the feedback users send
// (/app/feedback, kept); the published version of the app (/app/apkVersionCheck, seed
// app_version.json, the download URL pointing at this server).
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyPages implements StandInServer.Module {
    private static final String[] PROFILE = {"nickName", "birthday", "gender", "email", "userSignature", "residence"};

    private final List<JSONObject> feedback = new CopyOnWriteArrayList<>();
    private final JSONObject version = Seeds.object("app_version.json");

    @Override
    public void register(StandInServer server) {
        server.on("/Police-web/app/updateUser", call -> {
            JSONObject user = server.module(Accounts.class).user(call.integer("userId", 0));
            if (user == null) {
                return Replies.fail("用户不存在");
            }
            for (String field : PROFILE) {
                if (call.str(field) != null) {
                    user.put(field, call.str(field));
                }
            }
            for (StandInServer.Upload avatar : call.files("file")) {
                user.put("userAvatar", Uploads.serve(server, avatar));
            }
            return Replies.ok();
        });
        server.on("/Police-web/app/IDCardRealNameAuth", call -> {
            JSONObject user = server.module(Accounts.class).user(call.integer("userId", 0));
            String name = call.str("realName");
            String idCard = call.str("IDCard");
            if (user == null || name == null || name.trim().isEmpty() || idCard == null || idCard.trim().length() != 18) {
                return Replies.fail("认证失败");
            }
            user.put("name", name.trim());
            user.put("identification", idCard.trim());
            user.put("authorized", true);
            return Replies.ok();
        });
        server.on("/Police-web/app/feedback", call -> {
            String content = call.str("feedbackContent");
            if (content == null || content.trim().isEmpty()) {
                return Replies.fail("请输入内容");
            }
            feedback.add((JSONObject) call.params.clone());
            return Replies.ok();
        });
        version.put("downloadUrl", server.url() + version.getString("downloadUrl"));
        server.on("/Police-web/app/apkVersionCheck", call -> Replies.ok(version));
    }

    /** The feedback received, oldest first. */
    public List<JSONObject> feedback() {
        return feedback;
    }
}
