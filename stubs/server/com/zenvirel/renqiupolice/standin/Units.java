// Stand-in for the police web server's unit lists: the police units (seed data units.json) by
// unit type (/app/getUnitListByType) and by the function they serve (/app/selectUnitListByFId).
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.function.Predicate;

public class Units implements StandInServer.Module {
    private final JSONArray units = Seeds.array("units.json");

    @Override
    public void register(StandInServer server) {
        server.on("/Police-web/app/getUnitListByType", call -> {
            int type = call.integer("unitTypeID", -1);
            return type < 0 ? Replies.fail("缺少参数 unitTypeID") : Replies.ok(select(u -> u.getIntValue("unitTypeID") == type));
        });
        server.on("/Police-web/app/selectUnitListByFId", call -> {
            int function = call.integer("functionId", -1);
            return function < 0 ? Replies.fail("缺少参数 functionId")
                    : Replies.ok(select(u -> u.getJSONArray("functionIds").contains(function)));
        });
    }

    private JSONArray select(Predicate<JSONObject> filter) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < units.size(); i++) {
            JSONObject unit = units.getJSONObject(i);
            if (filter.test(unit)) {
                JSONObject answer = (JSONObject) unit.clone();
                answer.remove("functionIds");
                list.add(answer);
            }
        }
        return list;
    }
}
