/*
 * Adds the eight routes of group "bus" to the caller's path-keyed map, each pointing at an
 * activity in the bus view package. Several routes declare extras as name-to-code pairs that the
 * router uses to type values passed with the navigation. The same code 9 appears on route,
 * station, result, start, end and busInfo, so these share one kind of value. All entries keep
 * priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.bus.view.BusActivity;
import com.zenvirel.renqiupolice.bus.view.BusLineDetailActivity;
import com.zenvirel.renqiupolice.bus.view.BusLineMapActivity;
import com.zenvirel.renqiupolice.bus.view.BusSearchActivity;
import com.zenvirel.renqiupolice.bus.view.BusStationActivity;
import com.zenvirel.renqiupolice.bus.view.RouteActivity;
import com.zenvirel.renqiupolice.bus.view.RouteResultMapActivity;
import com.zenvirel.renqiupolice.bus.view.RouteSearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$bus implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // bus_line_map and line_detail declare the same two extras with the same codes, so a caller
    // can pass one set of values to either screen.
    atlas.put("/bus/bus_line_map", RouteMeta.build(RouteType.ACTIVITY, BusLineMapActivity.class, "/bus/bus_line_map", "bus", new HashMap<String, Integer>() {{put("route", 9); put("station", 9); }}, -1, -2147483648));
    atlas.put("/bus/bus_search", RouteMeta.build(RouteType.ACTIVITY, BusSearchActivity.class, "/bus/bus_search", "bus", null, -1, -2147483648));
    atlas.put("/bus/line_detail", RouteMeta.build(RouteType.ACTIVITY, BusLineDetailActivity.class, "/bus/line_detail", "bus", new HashMap<String, Integer>() {{put("route", 9); put("station", 9); }}, -1, -2147483648));
    atlas.put("/bus/main", RouteMeta.build(RouteType.ACTIVITY, BusActivity.class, "/bus/main", "bus", null, -1, -2147483648));
    atlas.put("/bus/route", RouteMeta.build(RouteType.ACTIVITY, RouteActivity.class, "/bus/route", "bus", null, -1, -2147483648));
    // route_result mixes three codes: result uses 9, the two addresses use 8 and position uses 3.
    // The router matches each extra by name, so the caller's keys must match these exactly.
    atlas.put("/bus/route_result", RouteMeta.build(RouteType.ACTIVITY, RouteResultMapActivity.class, "/bus/route_result", "bus", new HashMap<String, Integer>() {{put("result", 9); put("startAddress", 8); put("position", 3); put("endAddress", 8); }}, -1, -2147483648));
    atlas.put("/bus/route_search", RouteMeta.build(RouteType.ACTIVITY, RouteSearchActivity.class, "/bus/route_search", "bus", new HashMap<String, Integer>() {{put("start", 9); put("end", 9); }}, -1, -2147483648));
    atlas.put("/bus/station", RouteMeta.build(RouteType.ACTIVITY, BusStationActivity.class, "/bus/station", "bus", new HashMap<String, Integer>() {{put("busInfo", 9); }}, -1, -2147483648));
  }
}
