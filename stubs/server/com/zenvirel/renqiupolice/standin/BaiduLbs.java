// Stand-in for Baidu's map search server (the LBS service that the map SDK's search classes call),
// working on seed data: the places of the city with their addresses (data/lbs_places.json) and its
// bus lines with their stops (data/bus_lines.json, the seed of the bus real-time stand-in too; a
// one-way line is ridden only in its stops' order).
//   /suggestion?keyword&city        the places whose name holds the keyword, in the city given
//   /reverse_geocode?lat&lng        the address, city and district of the nearest place
//   /transit?fromLat&fromLng&toLat&toLng
//                                   plans: walk to a stop, ride one line (or two with one transfer),
//                                   walk on; each with its duration, price and steps
//   /place/search?query&location=lat,lng&radius | &region
//                                   the web page (HTML) of the places whose name holds the query,
//                                   within the radius of the point or in the region, nearest first
// Each JSON answer has "error": NO_ERROR or RESULT_NOT_FOUND.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BaiduLbs implements StandInServer.Module {

    /** Walking speed, metres a second. */
    static final double WALK_SPEED = 1.2;
    /** A bus's speed between stops, stops included, metres a second. */
    static final double BUS_SPEED = 5.0;
    /** The farthest walk to the first stop or from the last one, metres. */
    static final double MAX_WALK = 1500;
    /** The farthest walk between the stops of a transfer, metres. */
    static final double MAX_TRANSFER_WALK = 300;
    /** The farthest place whose address a point is given, metres. */
    static final double MAX_GEOCODE = 5000;
    /** The farthest place whose city a point lies in, metres. */
    static final double MAX_CITY = 50000;
    static final int MAX_PLANS = 5;

    private final JSONArray places = Seeds.array("lbs_places.json");
    private final JSONArray lines = Seeds.array("bus_lines.json");
    private final List<String> cities = new ArrayList<>();

    public BaiduLbs() {
        for (int i = 0; i < places.size(); i++) {
            String city = places.getJSONObject(i).getString("city");
            if (!cities.contains(city)) {
                cities.add(city);
            }
        }
    }

    public static StandInServer start(int port) {
        StandInServer server = new StandInServer(port);
        server.add(new BaiduLbs());
        return server;
    }

    @Override
    public void register(StandInServer server) {
        server.on("/suggestion", this::suggestion);
        server.on("/reverse_geocode", this::reverseGeocode);
        server.on("/transit", this::transit);
        server.on("/place/search", this::placePage);
    }

    private Object placePage(StandInServer.Call call) {
        String query = call.str("query") == null ? "" : call.str("query");
        String location = call.str("location");
        String region = call.str("region");
        double[] center = null;
        if (location != null && location.contains(",")) {
            String[] latLng = location.split(",");
            center = new double[]{Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])};
        }
        double radius = call.integer("radius", 1000);
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; !query.isEmpty() && i < places.size(); i++) {
            JSONObject place = places.getJSONObject(i);
            double[] at = {place.getDoubleValue("lat"), place.getDoubleValue("lng")};
            boolean near = center == null ? region == null || place.getString("city").contains(region)
                    || place.getString("district").contains(region) : distance(center, at) <= radius;
            if (near && place.getString("name").contains(query)) {
                found.add(place);
            }
        }
        double[] from = center;
        if (from != null) {
            found.sort(Comparator.comparingDouble(p -> distance(from, new double[]{p.getDoubleValue("lat"), p.getDoubleValue("lng")})));
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(query)
                .append("</title></head><body><h3>").append(query).append("</h3>");
        for (JSONObject place : found) {
            html.append("<p><b>").append(place.getString("name")).append("</b><br>").append(place.getString("address"));
            if (from != null) {
                html.append("<br>").append(Math.round(distance(from, new double[]{place.getDoubleValue("lat"), place.getDoubleValue("lng")}))).append("米");
            }
            html.append("</p>");
        }
        return html.append(found.isEmpty() ? "<p>未找到相关地点</p>" : "").append("</body></html>").toString();
    }

    private Object suggestion(StandInServer.Call call) {
        String keyword = call.str("keyword");
        String city = call.str("city");
        JSONArray found = new JSONArray();
        for (int i = 0; keyword != null && !keyword.isEmpty() && i < places.size(); i++) {
            JSONObject place = places.getJSONObject(i);
            boolean inCity = city == null || city.isEmpty()
                    || place.getString("city").contains(city) || place.getString("district").contains(city);
            if (inCity && place.getString("name").contains(keyword)) {
                JSONObject item = new JSONObject(true);
                for (String key : new String[]{"name", "city", "district", "lat", "lng"}) {
                    item.put(key, place.get(key));
                }
                found.add(item);
            }
        }
        JSONObject reply = answer(!found.isEmpty());
        reply.put("places", found);
        return reply;
    }

    /**
     * Unlike Baidu's reverse geocoding, which gives an address for any point it covers, this
     * answers only from the seed places and gives RESULT_NOT_FOUND for a point beyond MAX_GEOCODE
     * of every one.
     */
    private Object reverseGeocode(StandInServer.Call call) {
        double[] point = {Double.parseDouble(call.str("lat")), Double.parseDouble(call.str("lng"))};
        JSONObject place = nearestPlace(point, MAX_GEOCODE);
        JSONObject reply = answer(place != null);
        if (place != null) {
            reply.put("address", place.getString("address"));
            reply.put("city", place.getString("city"));
            reply.put("district", place.getString("district"));
        }
        return reply;
    }

    /**
     * Only the seed's bus lines are planned, with at most one transfer, whereas Baidu's transit
     * search also plans subway legs and longer chains of rides.
     */
    private Object transit(StandInServer.Call call) {
        double[] from = {Double.parseDouble(call.str("fromLat")), Double.parseDouble(call.str("fromLng"))};
        double[] to = {Double.parseDouble(call.str("toLat")), Double.parseDouble(call.str("toLng"))};
        Map<String, Plan> best = new LinkedHashMap<>();
        for (int a = 0; a < lines.size(); a++) {
            JSONArray stopsA = stops(a);
            for (int i = 0; i < stopsA.size(); i++) {
                if (distance(from, at(stopsA, i)) > MAX_WALK) {
                    continue;
                }
                for (int j = 0; j < stopsA.size(); j++) {
                    if (j < i && oneWay(a)) {
                        continue;
                    }
                    if (j != i && distance(at(stopsA, j), to) <= MAX_WALK) {
                        keep(best, new Plan(from).ride(a, i, j).walkTo(to, null));
                    }
                    for (int b = 0; j != i && b < lines.size(); b++) {
                        JSONArray stopsB = stops(b);
                        for (int k = 0; b != a && k < stopsB.size(); k++) {
                            if (distance(at(stopsA, j), at(stopsB, k)) > MAX_TRANSFER_WALK) {
                                continue;
                            }
                            for (int m = 0; m < stopsB.size(); m++) {
                                if (m != k && (m > k || !oneWay(b)) && distance(at(stopsB, m), to) <= MAX_WALK) {
                                    keep(best, new Plan(from).ride(a, i, j).ride(b, k, m).walkTo(to, null));
                                }
                            }
                        }
                    }
                }
            }
        }
        List<Plan> plans = new ArrayList<>(best.values());
        plans.sort(Comparator.comparingInt(plan -> plan.duration));
        // a transfer is offered only where it is quicker than every plan on one line
        int quickestDirect = Integer.MAX_VALUE;
        for (Plan plan : plans) {
            if (plan.rides == 1) {
                quickestDirect = Math.min(quickestDirect, plan.duration);
            }
        }
        JSONArray routes = new JSONArray();
        for (Plan plan : plans) {
            if (routes.size() < MAX_PLANS && (plan.rides == 1 || plan.duration < quickestDirect)) {
                routes.add(plan.json());
            }
        }
        JSONObject reply = answer(!routes.isEmpty());
        reply.put("origin", node(from));
        reply.put("destination", node(to));
        reply.put("routes", routes);
        return reply;
    }

    /** Keeps the quickest plan of each line or pair of lines. */
    private static void keep(Map<String, Plan> best, Plan plan) {
        Plan kept = best.get(plan.key);
        if (kept == null || plan.duration < kept.duration) {
            best.put(plan.key, plan);
        }
    }

    private JSONObject node(double[] point) {
        JSONObject place = nearestPlace(point, MAX_CITY);
        JSONObject node = new JSONObject(true);
        node.put("cityId", place == null ? 0 : cities.indexOf(place.getString("city")) + 1);
        return node;
    }

    private JSONObject nearestPlace(double[] point, double within) {
        JSONObject nearest = null;
        double nearestDistance = within;
        for (int i = 0; i < places.size(); i++) {
            JSONObject place = places.getJSONObject(i);
            double d = distance(point, new double[]{place.getDoubleValue("lat"), place.getDoubleValue("lng")});
            if (d <= nearestDistance) {
                nearest = place;
                nearestDistance = d;
            }
        }
        return nearest;
    }

    private static JSONObject answer(boolean found) {
        JSONObject reply = new JSONObject(true);
        reply.put("error", found ? "NO_ERROR" : "RESULT_NOT_FOUND");
        return reply;
    }

    private boolean oneWay(int line) {
        return lines.getJSONObject(line).getBooleanValue("oneWay");
    }

    private JSONArray stops(int line) {
        return lines.getJSONObject(line).getJSONArray("stops");
    }

    private static double[] at(JSONArray stops, int index) {
        JSONObject stop = stops.getJSONObject(index);
        return new double[]{stop.getDoubleValue("lat"), stop.getDoubleValue("lng")};
    }

    /** Metres between two points {latitude, longitude} (great-circle). */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static JSONArray path(List<double[]> points) {
        JSONArray path = new JSONArray();
        for (double[] point : points) {
            JSONArray pair = new JSONArray();
            pair.add(point[0]);
            pair.add(point[1]);
            path.add(pair);
        }
        return path;
    }

    /** A plan built step by step from the origin: walks and rides, with their sums. */
    private final class Plan {
        final JSONArray steps = new JSONArray();
        double[] position;
        int duration;
        double price;
        int rides;
        String key = "";

        Plan(double[] from) {
            position = from;
        }

        /** Walks from where the plan is to a point (a stop's name, or null for the destination). */
        Plan walkTo(double[] point, String name) {
            int metres = (int) Math.round(distance(position, point));
            if (metres > 0) {
                JSONObject step = step("ESTEP_WALK", "步行" + metres + "米,到达" + (name == null ? "终点" : name),
                        metres, (int) Math.round(metres / WALK_SPEED));
                List<double[]> points = new ArrayList<>();
                points.add(position);
                points.add(point);
                step.put("path", path(points));
            }
            position = point;
            return this;
        }

        /** Walks to stop i of a line and rides it to stop j. */
        Plan ride(int line, int i, int j) {
            JSONObject info = lines.getJSONObject(line);
            JSONArray stops = info.getJSONArray("stops");
            walkTo(at(stops, i), stops.getJSONObject(i).getString("name"));
            int direction = j > i ? 1 : -1;
            List<double[]> points = new ArrayList<>();
            double metres = 0;
            for (int s = i; s != j + direction; s += direction) {
                if (!points.isEmpty()) {
                    metres += distance(points.get(points.size() - 1), at(stops, s));
                }
                points.add(at(stops, s));
            }
            String terminal = stops.getJSONObject(direction > 0 ? stops.size() - 1 : 0).getString("name");
            String arrive = stops.getJSONObject(j).getString("name");
            JSONObject step = step("ESTEP_BUS", "乘坐" + info.getString("name") + "(" + terminal + "方向),经过"
                    + Math.abs(j - i) + "站,到达" + arrive, (int) Math.round(metres), (int) Math.round(metres / BUS_SPEED));
            JSONObject bus = new JSONObject(true);
            bus.put("name", info.getString("name"));
            bus.put("stopNum", Math.abs(j - i));
            bus.put("departureStation", stops.getJSONObject(i).getString("name"));
            bus.put("arriveStation", arrive);
            bus.put("type", info.getIntValue("type"));
            step.put("bus", bus);
            step.put("path", path(points));
            position = at(stops, j);
            price += info.getDoubleValue("price");
            rides++;
            key += info.getString("name") + ">";
            return this;
        }

        private JSONObject step(String type, String instructions, int distance, int seconds) {
            JSONObject step = new JSONObject(true);
            step.put("type", type);
            step.put("instructions", instructions);
            step.put("distance", distance);
            step.put("duration", seconds);
            JSONArray group = new JSONArray();
            group.add(step);
            steps.add(group);
            duration += seconds;
            return step;
        }

        JSONObject json() {
            JSONObject route = new JSONObject(true);
            route.put("duration", duration);
            route.put("price", price);
            route.put("steps", steps);
            return route;
        }
    }
}
