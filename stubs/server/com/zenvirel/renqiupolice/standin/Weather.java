// Stand-in for the weather API (the setting weather.server; v5 /weather?city&key): answers the seeded
// forecasts (weather.json) of the city asked, by its key or its name, dated from today: the daily
// forecasts today onwards, the hourly ones today. A city not in the seed gets status "unknown city".
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;

public class Weather implements StandInServer.Module {
    private final JSONObject cities = Seeds.object("weather.json");

    @Override
    public void register(StandInServer server) {
        // Unlike the live weather API, this answers fixed seeded forecasts with only their dates
        // moved to today, and never checks the key parameter.
        server.on("/v5/weather", call -> {
            String city = String.valueOf(call.str("city"));
            JSONObject answer = new JSONObject();
            answer.put("status", "unknown city");
            for (Map.Entry<String, Object> seed : cities.entrySet()) {
                JSONObject forecast = (JSONObject) seed.getValue();
                if (seed.getKey().equalsIgnoreCase(city) || city.equals(forecast.getJSONObject("basic").getString("city"))) {
                    answer = dated((JSONObject) forecast.clone());
                    answer.put("status", "ok");
                }
            }
            JSONObject reply = new JSONObject();
            reply.put("HeWeather5", Collections.singletonList(answer));
            return reply;
        });
    }

    private static JSONObject dated(JSONObject forecast) {
        LocalDate today = LocalDate.now();
        JSONArray daily = new JSONArray();
        for (int i = 0; i < forecast.getJSONArray("daily_forecast").size(); i++) {
            JSONObject day = (JSONObject) forecast.getJSONArray("daily_forecast").getJSONObject(i).clone();
            day.put("date", today.plusDays(i).toString());
            daily.add(day);
        }
        JSONArray hourly = new JSONArray();
        for (Object seed : forecast.getJSONArray("hourly_forecast")) {
            JSONObject hour = (JSONObject) ((JSONObject) seed).clone();
            hour.put("date", today + " " + hour.remove("hour"));
            hourly.add(hour);
        }
        forecast.put("daily_forecast", daily);
        forecast.put("hourly_forecast", hourly);
        return forecast;
    }
}
