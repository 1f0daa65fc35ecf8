// Stand-in for the outside news API (the setting news.test.server) that the news screen falls
// back to: GET /<type>/?key=&num=&page= answers {code 200, newslist} from the articles that
// news_api.json holds for the type, num a page; a type without articles gets code 250 and no list.
// Each article's url is a page of this server.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class NewsApi implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        for (Map.Entry<String, Object> type : Seeds.object("news_api.json").entrySet()) {
            JSONArray list = new JSONArray();
            for (JSONObject seed : ((JSONArray) type.getValue()).toJavaList(JSONObject.class)) {
                JSONObject article = (JSONObject) seed.clone();
                String path = "/" + type.getKey() + "/" + (list.size() + 1) + ".html";
                article.put("url", server.url() + path);
                server.on(path, call -> Pages.html(seed.getString("title"), "<p>" + seed.getString("description") + "</p>"));
                list.add(article);
            }
            server.on("/" + type.getKey(), call -> {
                JSONObject reply = new JSONObject(true);
                if (list.isEmpty()) {
                    reply.put("code", 250);
                    reply.put("msg", "数据返回为空");
                    return reply;
                }
                int num = call.integer("num", 10);
                int from = Math.min(list.size(), (Math.max(call.integer("page", 1), 1) - 1) * num);
                reply.put("code", 200);
                reply.put("msg", "success");
                reply.put("newslist", list.subList(from, Math.min(list.size(), from + num)));
                return reply;
            });
        }
    }
}
