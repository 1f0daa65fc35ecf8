// Stand-in for the police web server's HTML pages that the app opens in its browser (agreements,
// introductions, notices and instructions, safety campaigns, consult mail...): each page of
// pages.json ({path: [title, body]}) is served at its path as a small HTML page.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Pages implements StandInServer.Module {

    /** A small HTML page. */
    public static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    @Override
    public void register(StandInServer server) {
        JSONObject pages = Seeds.object("pages.json");
        for (Map.Entry<String, Object> page : pages.entrySet()) {
            JSONArray content = (JSONArray) page.getValue();
            server.on(page.getKey(), call -> html(content.getString(0), content.getString(1)));
        }
    }
}
