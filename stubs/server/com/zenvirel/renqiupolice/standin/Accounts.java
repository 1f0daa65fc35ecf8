// Stand-in for the police web server's accounts: the users made through the app, kept in memory,
// and their profiles (/app/getUserInfoById).
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Accounts implements StandInServer.Module {
    private final Map<Integer, JSONObject> users = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    public void register(StandInServer server) {
        server.on("/Police-web/app/getUserInfoById", call -> {
            JSONObject user = users.get(call.integer("userId", 0));
            if (user == null) {
                return Replies.fail("用户不存在");
            }
            JSONObject info = (JSONObject) user.clone();
            info.remove("password");
            return Replies.ok(info);
        });
    }

    /** Stores a new user (the fields of an account and its profile) and gives it its userId. */
    public JSONObject add(JSONObject user) {
        int id = nextId.getAndIncrement();
        user.put("userId", id);
        users.put(id, user);
        return user;
    }

    /** The stored user (changes to it are the user's), or null. */
    public JSONObject user(int userId) {
        return users.get(userId);
    }
}
