// Stand-in for the police web server's messages: each user's sessions and the messages delivered
// to them (deliver, as the server's push side would), listed newest first, marked read and
// deleted as the app's calls say.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Messages implements StandInServer.Module {
    private static final int PAGE_SIZE = 10;
    private final Map<Long, Map<String, JSONObject>> sessions = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    /** Delivers a message ({title, summary, content, pagePath, ...}) into a session of the user. */
    public synchronized JSONObject deliver(long userId, String idCode, String sessionName, JSONObject message) {
        JSONObject session = sessions(userId).computeIfAbsent(idCode, k -> {
            JSONObject s = new JSONObject(true);
            s.put("idCode", idCode);
            s.put("name", sessionName);
            s.put("unreadCount", 0);
            s.put("messages", new JSONArray());
            return s;
        });
        JSONObject stored = (JSONObject) message.clone();
        stored.put("id", ids.incrementAndGet());
        stored.put("sessionIdCode", idCode);
        stored.putIfAbsent("createTime", System.currentTimeMillis());
        session.getJSONArray("messages").add(0, stored);
        session.put("unreadCount", session.getIntValue("unreadCount") + 1);
        return stored;
    }

    /** The user's session, or null. */
    public JSONObject session(long userId, String idCode) {
        return sessions(userId).get(idCode);
    }

    /** Deletes the user's session with its messages; false when there is none. */
    public boolean delete(long userId, String idCode) {
        return sessions(userId).remove(idCode) != null;
    }

    private Map<String, JSONObject> sessions(long userId) {
        return sessions.computeIfAbsent(userId, k -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(StandInServer server) {
        server.on("/Police-web/app/msgSessionList", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject session : sessions(call.integer("userId", 0)).values()) {
                JSONObject item = (JSONObject) session.clone();
                item.remove("messages");
                item.put("latestMessage", session.getJSONArray("messages").get(0));
                list.add(item);
            }
            return Replies.ok(list);
        });
        server.on("/Police-web/app/readMsg", call -> {
            JSONObject session = session(call.integer("userId", 0), call.str("idCode"));
            if (session == null) return Replies.fail("会话不存在");
            session.put("unreadCount", 0);
            return Replies.ok();
        });
        server.on("/Police-web/app/deleteMessageList", call ->
                delete(call.integer("userId", 0), call.str("idCode")) ? Replies.ok() : Replies.fail("会话不存在"));
        server.on("/Police-web/app/userMessageList", call -> {
            JSONObject session = session(call.integer("userId", 0), call.str("idCode"));
            if (session == null) return Replies.fail("会话不存在");
            JSONArray messages = session.getJSONArray("messages");
            int from = Math.min(messages.size(), (Math.max(call.integer("pageNum", 1), 1) - 1) * PAGE_SIZE);
            return Replies.ok(messages.subList(from, Math.min(messages.size(), from + PAGE_SIZE)));
        });
    }
}
