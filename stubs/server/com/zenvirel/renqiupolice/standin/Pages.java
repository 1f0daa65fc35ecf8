// Stand-in for the police web server's HTML pages that the app opens in its browser (agreements,
// introductions, notices and instructions, safety campaigns, consult mail...): each page of
// pages.json ({path: [title, body]}) is served at its path as a small HTML page; pages keyed
// path?id=N share their path and are told apart by the id the request asks for.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Pages implements StandInServer.Module {

    /** A small HTML page. */
    public static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    @Override
    public void register(StandInServer server) {
        JSONObject pages = Seeds.object("pages.json");
        for (String key : pages.keySet()) {
            String path = key.split("\\?id=")[0];
            server.on(path, call -> page(pages.getJSONArray(key.equals(path) ? path : path + "?id=" + call.str("id"))));
        }
    }

    private static String page(JSONArray content) {
        return content == null ? html("页面不存在", "<p>没有这个页面。</p>") : html(content.getString(0), content.getString(1));
    }
}
