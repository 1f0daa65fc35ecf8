// Stand-in for the police web server's points: the ledger of each user's points
// (/app/getMyPointsDetail, newest first, paged by pageNum from 1 and pageSize) and the ranking
// of the ten users with the most points (/app/getTopTenOfUserPoints).
// How points arise: a user earns AFFAIR_POINTS for each appointment or report filed with the
// police through the app (Affairs credits them under the affair's name). Nothing in the app
// spends points, so every entry is a credit (balanceType 1), and the user's total (points in the
// user store, as /app/getUserInfoById answers it) is the sum of the ledger.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Points implements StandInServer.Module {
    public static final int AFFAIR_POINTS = 10;

    private final Map<Integer, List<JSONObject>> ledgers = new LinkedHashMap<>();
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.on("/Police-web/app/getMyPointsDetail", call -> {
            int size = Math.max(1, call.integer("pageSize", 10));
            int from = (Math.max(1, call.integer("pageNum", 1)) - 1) * size;
            List<JSONObject> ledger = ledger(call.integer("userId", 0));
            return Replies.ok(ledger.subList(Math.min(from, ledger.size()), Math.min(from + size, ledger.size())));
        });
        server.on("/Police-web/app/getTopTenOfUserPoints", call -> Replies.ok(topTen()));
    }

    /** Credits points to the user: a ledger entry, and the user's total in the user store. */
    public synchronized JSONObject credit(int userId, String typeName, int points, String remark) {
        JSONObject entry = new JSONObject(true);
        entry.put("pointsTypeName", typeName);
        entry.put("createTimeLabel", now());
        entry.put("remark", remark);
        entry.put("balanceType", 1);
        entry.put("points", points);
        ledgers.computeIfAbsent(userId, id -> new ArrayList<>()).add(0, entry);
        JSONObject user = server.module(Accounts.class).user(userId);
        if (user != null) {
            user.put("points", user.getIntValue("points") + points);
        }
        return entry;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The user's ledger, newest first. */
    public synchronized List<JSONObject> ledger(int userId) {
        return new ArrayList<>(ledgers.getOrDefault(userId, new ArrayList<>()));
    }

    private synchronized List<JSONObject> topTen() {
        List<JSONObject> users = new ArrayList<>();
        for (int userId : ledgers.keySet()) {
            JSONObject user = server.module(Accounts.class).user(userId);
            if (user != null) {
                users.add(user);
            }
        }
        users.sort((a, b) -> b.getIntValue("points") != a.getIntValue("points")
                ? b.getIntValue("points") - a.getIntValue("points") : a.getIntValue("userId") - b.getIntValue("userId"));
        List<JSONObject> ranking = new ArrayList<>();
        for (JSONObject user : users.subList(0, Math.min(10, users.size()))) {
            JSONObject row = new JSONObject(true);
            row.put("ranking", ranking.size() + 1);
            row.put("nickName", user.getString("nickName"));
            row.put("points", user.getIntValue("points"));
            ranking.add(row);
        }
        return ranking;
    }
}
