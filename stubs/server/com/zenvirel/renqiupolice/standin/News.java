// Stand-in for the police web server's news: the article types and the articles of each type from
// news_types.json and news.json, 10 a page; each article's page is served at its pagePath.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class News implements StandInServer.Module {
    private static final int PAGE_SIZE = 10;
    /** The article types the police publish. */
    public final JSONArray types = Seeds.array("news_types.json");
    private final List<JSONObject> articles = new ArrayList<>();

    @Override
    public void register(StandInServer server) {
        for (JSONObject seed : Seeds.array("news.json").toJavaList(JSONObject.class)) {
            JSONObject article = (JSONObject) seed.clone();
            String path = "/Police-web/view/news/" + (articles.size() + 1) + ".html";
            article.put("pagePath", server.url() + path);
            server.on(path, call -> Pages.html(seed.getString("title"), "<p>" + seed.getString("source") + "</p>"));
            articles.add(article);
        }
        server.on("/Police-web/app/articleTypeList", call -> Replies.ok(types));
        server.on("/Police-web/app/getNewsByType", call -> {
            List<JSONObject> ofType = new ArrayList<>();
            for (JSONObject article : articles) {
                if (article.getString("articleTypeIdCode").equals(call.str("articleTypeIdCode"))) {
                    ofType.add(article);
                }
            }
            int from = Math.min(ofType.size(), (Math.max(call.integer("pageNum", 1), 1) - 1) * PAGE_SIZE);
            return Replies.ok(ofType.subList(from, Math.min(ofType.size(), from + PAGE_SIZE)));
        });
    }
}
