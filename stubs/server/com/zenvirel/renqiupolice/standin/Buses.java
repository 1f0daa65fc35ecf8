// Stand-in for the bus company's real-time server (the app's BusApiViewModel, settings bus.server and
// bus.test.server): the city's lines and stations of data/bus_lines.json (the seed that the map
// search stand-in rides too). A line runs both ways unless it is one-way; its buses leave each
// terminal at the line's interval from its first to its last time, drive between stations at a set
// speed (slower on the sections the seed marks as jammed, in the peak hours) and stop at each
// station; where they are is worked out from the stand-in's clock, and arrivals from where they are.
// A station name has two platforms, 0 for the lines running in their stops' order, 1 for the other
// way. Answers are bare JSON in the shapes of the app's bus.model.real classes.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Buses implements StandInServer.Module {

    /** Seconds a bus stands at a station. */
    static final int DWELL = 20;
    /** A station's platform ID is its number times this, plus the platform. */
    private static final int PLATFORMS = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JSONArray lines = Seeds.array("bus_lines.json");
    /** Each station name with its number (from 1) and position. */
    private final Map<String, JSONObject> stations = new LinkedHashMap<>();
    private volatile Long clock;

    public Buses() {
        for (int l = 0; l < lines.size(); l++) {
            JSONArray stops = lines.getJSONObject(l).getJSONArray("stops");
            for (int i = 0; i < stops.size(); i++) {
                JSONObject stop = stops.getJSONObject(i);
                if (!stations.containsKey(stop.getString("name"))) {
                    JSONObject station = new JSONObject();
                    station.put("number", stations.size() + 1);
                    station.put("lat", stop.get("lat"));
                    station.put("lng", stop.get("lng"));
                    stations.put(stop.getString("name"), station);
                }
            }
        }
    }

    /** Stops the clock at the given time (ms); null lets it run with this machine's. */
    public void setClock(Long millis) {
        clock = millis;
    }

    @Override
    public void register(StandInServer server) {
        String app = "/Police-web/app/";
        server.on(app + "allSubRoute", call -> {
            JSONArray routes = new JSONArray();
            for (int l = 0; l < lines.size(); l++) {
                JSONObject route = new JSONObject(true);
                route.put("RouteID", String.valueOf(l + 1));
                route.put("RouteName", lines.getJSONObject(l).getString("name"));
                routes.add(route);
            }
            JSONObject reply = new JSONObject();
            reply.put("RouteList", routes);
            return reply;
        });
        server.on(app + "queryNearbyStation", this::nearby);
        server.on(app + "queryByStationName", call -> {
            String name = call.str("stationName");
            JSONArray found = new JSONArray();
            for (String station : stations.keySet()) {
                for (int platform = 0; name != null && station.contains(name) && platform < 2; platform++) {
                    if (!runs(station, platform).isEmpty()) {
                        found.add(station(station, platform));
                    }
                }
            }
            return found;
        });
        server.on(app + "queryByStationID", this::station);
        server.on(app + "routeStatData", this::route);
        server.on(app + "queryByStationIDReturnAll", this::line);
    }

    private Object nearby(StandInServer.Call call) {
        double[] from = {Double.parseDouble(call.str("latitude")), Double.parseDouble(call.str("longitude"))};
        double range = Double.parseDouble(call.str("range"));
        List<JSONObject> found = new ArrayList<>();
        for (String name : stations.keySet()) {
            double distance = BaiduLbs.distance(from, point(stations.get(name)));
            if (distance <= range) {
                JSONObject station = station(name, 0);
                station.put("Distance", Math.round(distance * 10) / 10.0);
                found.add(station);
            }
        }
        found.sort(Comparator.comparingDouble(station -> station.getDoubleValue("Distance")));
        return found;
    }

    /** Each line and way that stops at the station (on both platforms when combined), with the buses coming. */
    private Object station(StandInServer.Call call) {
        String name = name(call.str("stationID"));
        JSONArray found = new JSONArray();
        for (int p = 0; name != null && p < 2; p++) {
            int platform = platform(call.str("stationID"));
            if (p == platform || "1".equals(call.str("ismainsubCombine"))) {
                for (Run run : runs(name, p)) {
                    found.add(realtime(run, name, false));
                }
            }
        }
        return found;
    }

    /** The line's stations, one segment a way. */
    private Object route(StandInServer.Call call) {
        int line = line(call.str("routeID"));
        JSONArray found = new JSONArray();
        if (line < 0) {
            return found;
        }
        JSONObject info = lines.getJSONObject(line);
        JSONObject route = new JSONObject(true);
        route.put("RouteID", String.valueOf(line + 1));
        route.put("RouteName", info.getString("name"));
        route.put("RouteType", String.valueOf(info.getIntValue("type")));
        JSONArray segments = new JSONArray();
        for (int way = 0; way < (info.getBooleanValue("oneWay") ? 1 : 2); way++) {
            Run run = new Run(line, way);
            String date = now().toLocalDate() + " ";
            JSONObject segment = new JSONObject(true);
            segment.put("SegmentID", way + 1);
            segment.put("SegmentName", run.stop(run.size() - 1).getString("name"));
            segment.put("RunDirection", String.valueOf(way));
            segment.put("RoutePrice", info.getString("price"));
            segment.put("PeakTimeSpan", info.getIntValue("interval"));
            segment.put("NormalTimeSpan", info.getIntValue("interval"));
            segment.put("FirstTime", date + info.getString("first") + ":00");
            segment.put("LastTime", date + info.getString("last") + ":00");
            JSONArray stationList = new JSONArray();
            int[] jams = run.jams(peak(now().toLocalTime()));
            for (int i = 0; i < run.size(); i++) {
                JSONObject station = station(run.stop(i).getString("name"), way);
                JSONArray sections = new JSONArray();
                if (i < run.size() - 1) {
                    JSONObject section = new JSONObject(true);
                    section.put("SectionPostion", position(point(run.stop(i))));
                    section.put("DegreeOfCongestion", String.valueOf(jams[i]));
                    sections.add(section);
                }
                station.put("StationSectionList", sections);
                stationList.add(station);
            }
            segment.put("StationList", stationList);
            segments.add(segment);
        }
        route.put("SegmentList", segments);
        found.add(route);
        return found;
    }

    /** Every bus of the line's way that stops at the station, those that passed it first. */
    private Object line(StandInServer.Call call) {
        String name = name(call.str("stationID"));
        int line = line(call.str("routeID"));
        JSONArray found = new JSONArray();
        if (name != null && line >= 0) {
            Run run = new Run(line, lines.getJSONObject(line).getBooleanValue("oneWay") ? 0 : platform(call.str("stationID")));
            if (run.index(name) >= 0) {
                found.add(realtime(run, name, true));
            }
        }
        return found;
    }

    /** The state of a line's way at one of its stations, with its buses (all, or the coming ones). */
    private JSONObject realtime(Run run, String name, boolean all) {
        int j = run.index(name);
        JSONObject info = station(name, run.way);
        info.put("RouteID", String.valueOf(run.line + 1));
        info.put("RouteName", lines.getJSONObject(run.line).getString("name"));
        info.put("EndStaInfo", run.stop(0).getString("name") + "-->" + run.stop(run.size() - 1).getString("name"));
        LocalDateTime now = now();
        int second = now.toLocalTime().toSecondOfDay();
        List<JSONObject> buses = new ArrayList<>();
        List<Integer> departures = run.departures();
        boolean more = false;
        for (int k = 0; k < departures.size(); k++) {
            int departure = departures.get(k);
            int[] arrive = run.arrivals(peak(LocalTime.ofSecondOfDay(departure)));
            int s = second - departure;
            more |= s < arrive[j] + DWELL;
            if (s < arrive[0] || s >= arrive[run.size() - 1] + DWELL) {
                continue;
            }
            // where the bus is: standing at station i, or on its way from i to i + 1
            int i = 0;
            while (i + 1 < run.size() && s >= arrive[i + 1]) {
                i++;
            }
            boolean moving = s >= arrive[i] + DWELL;
            if (!all && (i > j || i == j && moving)) {
                continue;
            }
            double[] at = point(run.stop(i));
            if (moving) {
                double[] next = point(run.stop(i + 1));
                double part = (s - arrive[i] - DWELL) / (double) (arrive[i + 1] - arrive[i] - DWELL);
                at = new double[]{at[0] + (next[0] - at[0]) * part, at[1] + (next[1] - at[1]) * part};
            }
            JSONObject bus = new JSONObject(true);
            bus.put("BusID", (run.line + 1) + "-" + run.way + "-" + (k + 1));
            bus.put("BusName", lines.getJSONObject(run.line).getString("name") + (k + 1) + "号车");
            bus.put("BusPostion", position(at));
            bus.put("ArriveStaName", run.stop(i).getString("name"));
            bus.put("DepartureState", s < 0 ? "1" : "0");
            bus.put("LeaveOrStop", moving ? 1 : 0);
            bus.put("RunTime", Math.max(0, arrive[j] - s));
            bus.put("SpaceNum", j - i);
            bus.put("order", arrive[j] - s);
            buses.add(bus);
        }
        buses.sort(Comparator.comparingInt(bus -> bus.getIntValue("order")));
        for (JSONObject bus : buses) {
            bus.remove("order");
        }
        info.put("DepartureState", more ? "0" : "3");
        info.put("RealtimeInfoList", buses);
        return info;
    }

    private LocalDateTime now() {
        Long fixed = clock;
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(fixed == null ? System.currentTimeMillis() : fixed), ZoneId.systemDefault());
    }

    /** 7 to 9 and 17 to 19 o'clock. */
    private static boolean peak(LocalTime time) {
        int hour = time.getHour();
        return hour >= 7 && hour < 9 || hour >= 17 && hour < 19;
    }

    /** The lines' ways that stop at the station on the platform. */
    private List<Run> runs(String name, int platform) {
        List<Run> runs = new ArrayList<>();
        for (int l = 0; l < lines.size(); l++) {
            if (platform == 0 || !lines.getJSONObject(l).getBooleanValue("oneWay")) {
                Run run = new Run(l, platform);
                if (run.index(name) >= 0) {
                    runs.add(run);
                }
            }
        }
        return runs;
    }

    private JSONObject station(String name, int platform) {
        JSONObject station = new JSONObject(true);
        station.put("StationName", name);
        station.put("StationID", String.valueOf(stations.get(name).getIntValue("number") * PLATFORMS + platform));
        station.put("StationPostion", position(point(stations.get(name))));
        return station;
    }

    private String name(String stationID) {
        int number = stationID == null || !stationID.matches("\\d+") ? 0 : Integer.parseInt(stationID) / PLATFORMS;
        for (Map.Entry<String, JSONObject> station : stations.entrySet()) {
            if (station.getValue().getIntValue("number") == number) {
                return station.getKey();
            }
        }
        return null;
    }

    private static int platform(String stationID) {
        return Integer.parseInt(stationID) % PLATFORMS == 1 ? 1 : 0;
    }

    private int line(String routeID) {
        int line = routeID == null || !routeID.matches("\\d+") ? -1 : Integer.parseInt(routeID) - 1;
        return line < lines.size() ? line : -1;
    }

    private static double[] point(JSONObject at) {
        return new double[]{at.getDoubleValue("lat"), at.getDoubleValue("lng")};
    }

    private static JSONObject position(double[] at) {
        JSONObject position = new JSONObject(true);
        position.put("Longitude", at[1]);
        position.put("Latitude", at[0]);
        return position;
    }

    /** One way of a line: way 0 rides its stops in the seed's order, way 1 the other way. */
    private final class Run {
        final int line;
        final int way;
        final JSONArray stops;

        Run(int line, int way) {
            this.line = line;
            this.way = way;
            this.stops = lines.getJSONObject(line).getJSONArray("stops");
        }

        int size() {
            return stops.size();
        }

        JSONObject stop(int i) {
            return stops.getJSONObject(way == 0 ? i : stops.size() - 1 - i);
        }

        int index(String name) {
            for (int i = 0; i < size(); i++) {
                if (stop(i).getString("name").equals(name)) {
                    return i;
                }
            }
            return -1;
        }

        /** The congestion of the section after each station: 4 free, down to 1 jammed (seeded, at peak). */
        int[] jams(boolean peak) {
            int[] jams = new int[size()];
            for (int i = 0; i + 1 < size(); i++) {
                // a section belongs to the stop the seed lists first
                JSONObject first = way == 0 ? stop(i) : stop(i + 1);
                jams[i] = peak && first.containsKey("jam") ? first.getIntValue("jam") : 4;
            }
            return jams;
        }

        /** Seconds from a bus's departure to its arrival at each station (it stands at each for DWELL). */
        int[] arrivals(boolean peak) {
            int[] jams = jams(peak);
            int[] arrive = new int[size()];
            arrive[0] = -DWELL;
            for (int i = 1; i < size(); i++) {
                double metres = BaiduLbs.distance(point(stop(i - 1)), point(stop(i)));
                arrive[i] = arrive[i - 1] + DWELL + (int) Math.round(metres / (BaiduLbs.BUS_SPEED * jams[i - 1] / 4));
            }
            return arrive;
        }

        /** The seconds of the day at which buses leave the first station. */
        List<Integer> departures() {
            JSONObject info = lines.getJSONObject(line);
            List<Integer> departures = new ArrayList<>();
            int last = LocalTime.parse(info.getString("last")).toSecondOfDay();
            for (int t = LocalTime.parse(info.getString("first")).toSecondOfDay(); t <= last; t += info.getIntValue("interval") * 60) {
                departures.add(t);
            }
            return departures;
        }
    }
}
