// Stand-in for the police web server's home services, answering from seed data: today's restricted
// plate numbers by weekday (plate_rules.json), the home banner with its images and the public notices
// (home.json), the parking lots (parking_lots.json), the road status, construction and control roads
// (roads.json) and the police map's offices, street views and cameras (police_map.json). Paths in the
// seed that start with "/" are answered as addresses on this server.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

public class Home implements StandInServer.Module {
    public final JSONObject plateRules = Seeds.object("plate_rules.json");
    public final JSONObject home = Seeds.object("home.json");
    public final JSONArray parkingLots = Seeds.array("parking_lots.json");
    public final JSONObject roads = Seeds.object("roads.json");
    public final JSONObject policeMap = Seeds.object("police_map.json");

    @Override
    public void register(StandInServer server) {
        server.on("/Police-web/app/getLimitNumber", call -> {
            JSONObject data = new JSONObject();
            data.put("limit_number", plateRules.getString(String.valueOf(LocalDate.now().getDayOfWeek().getValue())));
            return Replies.ok(data);
        });
        server.on("/Police-web/app/homeAreaList", call -> Replies.ok(absolute(server, home.getJSONArray("banners"))));
        server.on("/Police-web/app/publicNoticeList", call -> Replies.ok(absolute(server, home.getJSONArray("notices"))));
        for (Object banner : home.getJSONArray("banners")) {
            String image = ((JSONObject) banner).getString("mediaPath");
            server.on(image, call -> Files.readAllBytes(new File(Seeds.dir(), image.substring(image.lastIndexOf('/') + 1)).toPath()));
        }
        server.on("/Police-web/app/getParkingList", call -> Replies.ok(parkingLots));
        server.on("/Police-web/app/roadRestStatus", call -> Replies.ok(roads.getJSONArray("status")));
        server.on("/Police-web/app/roadConstruction", call -> Replies.ok(roads.getJSONArray("construction")));
        server.on("/Police-web/app/roadControl", call -> Replies.ok(roads.getJSONArray("control")));
        server.on("/Police-web/app/getPoliceOfficeList", call -> Replies.ok(policeMap.getJSONArray("offices")));
        server.on("/Police-web/app/streetsViewList", call -> Replies.ok(absolute(server, policeMap.getJSONArray("streets"))));
        server.on("/Police-web/app/getCameraList", call -> Replies.ok(policeMap.getJSONArray("cameras")));
    }

    /** The records with each path value ("/...") made an address on this server. */
    private static JSONArray absolute(StandInServer server, JSONArray records) {
        JSONArray answer = new JSONArray();
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = (JSONObject) records.getJSONObject(i).clone();
            for (String key : record.keySet()) {
                Object value = record.get(key);
                if (value instanceof String && ((String) value).startsWith("/")) {
                    record.put(key, server.url() + value);
                }
            }
            answer.add(record);
        }
        return answer;
    }
}
