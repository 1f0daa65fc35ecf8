// Stand-in for the progress queries of the entry/exit server (/app/getEntryexitInfoByIDcard,
// /app/getEntryexitInfoByIDCode) and of the police web server's household registration
// (/app/getCensusInfoByIDcard, /app/getCensusInfoByIDCode): the appointments stored by Affairs,
// found by the ID number they were made for or by their application number (idCode).
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppointmentProgress implements StandInServer.Module {
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.on("/Police-web/app/getEntryexitInfoByIDcard", call -> Replies.ok(find(Affairs.ENTRY_EXIT, "userCertificateNo", call.str("userCertificateNo"))));
        server.on("/Police-web/app/getEntryexitInfoByIDCode", call -> one(find(Affairs.ENTRY_EXIT, "idCode", call.str("idCode"))));
        server.on("/Police-web/app/getCensusInfoByIDcard", call -> Replies.ok(find(Affairs.CENSUS, "userCertificateNo", call.str("userCertificateNo"))));
        server.on("/Police-web/app/getCensusInfoByIDCode", call -> one(find(Affairs.CENSUS, "idCode", call.str("idCode"))));
    }

    private List<JSONObject> find(int type, String field, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject appointment : server.module(Affairs.class).records(type)) {
            if (appointment.getString(field).equalsIgnoreCase(String.valueOf(value).trim())) {
                JSONObject answer = (JSONObject) appointment.clone();
                answer.put("userCertificateTypeName", "身份证");
                found.add(answer);
            }
        }
        return found;
    }

    private static JSONObject one(List<JSONObject> found) {
        return found.isEmpty() ? Replies.fail("没有查询到相关信息") : Replies.ok(found.get(0));
    }
}
