// Stand-in for the TTS SDK's model server (the setting tts.model.server): to a getList request it
// answers the speech models of tts_models.json that have every attribute the posted conditions name.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.tts.f.g;

import java.util.Map;

public class TtsModels implements StandInServer.Module {
    private final JSONArray models = Seeds.array("tts_models.json");

    @Override
    public void register(StandInServer server) {
        server.on("/", call -> {
            if (!"getList".equals(call.str(g.FUNCTION.a())) || call.str(g.IVERSION.b()) == null) {
                return Replies.fail("unknown function");
            }
            JSONArray found = new JSONArray();
            for (JSONObject model : models.toJavaList(JSONObject.class)) {
                boolean matches = true;
                for (Map.Entry<String, Object> condition : call.params.entrySet()) {
                    String key = condition.getKey();
                    if (!key.equals(g.FUNCTION.a()) && !key.equals(g.IVERSION.b())) {
                        matches &= String.valueOf(condition.getValue()).equals(model.getString(key));
                    }
                }
                if (matches) {
                    found.add(model);
                }
            }
            return Replies.ok(found);
        });
    }
}
