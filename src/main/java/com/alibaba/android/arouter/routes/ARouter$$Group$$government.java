/*
 * Registers the seven routes of group "government" in the caller's map. Five detail screens,
 * call_police, census, detention, entry_exit and optical_verify, take one extra named value under
 * the same code 3, so a caller can reach any of them with the same argument shape by changing only
 * the path. police_map alone carries extra flag 1; the rest keep Integer.MIN_VALUE. All priorities
 * are -1.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.PoliceMapActivity;
import com.zenvirel.renqiupolice.home.view.activity.TrafficMapActivity;
import com.zenvirel.renqiupolice.my.view.activity.CallPoliceDetailsActivity;
import com.zenvirel.renqiupolice.my.view.activity.CensusDetailsActivity;
import com.zenvirel.renqiupolice.my.view.activity.DetentionDetailsActivity;
import com.zenvirel.renqiupolice.my.view.activity.EntryExitDetailsActivity;
import com.zenvirel.renqiupolice.my.view.activity.OpticalVerifyDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$government implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each route builds its own parameter map instance, so editing one route's extras leaves the
    // other detail routes unchanged.
    atlas.put("/government/call_police", RouteMeta.build(RouteType.ACTIVITY, CallPoliceDetailsActivity.class, "/government/call_police", "government", new HashMap<String, Integer>() {{put("value", 3); }}, -1, -2147483648));
    atlas.put("/government/census", RouteMeta.build(RouteType.ACTIVITY, CensusDetailsActivity.class, "/government/census", "government", new HashMap<String, Integer>() {{put("value", 3); }}, -1, -2147483648));
    atlas.put("/government/detention", RouteMeta.build(RouteType.ACTIVITY, DetentionDetailsActivity.class, "/government/detention", "government", new HashMap<String, Integer>() {{put("value", 3); }}, -1, -2147483648));
    atlas.put("/government/entry_exit", RouteMeta.build(RouteType.ACTIVITY, EntryExitDetailsActivity.class, "/government/entry_exit", "government", new HashMap<String, Integer>() {{put("value", 3); }}, -1, -2147483648));
    atlas.put("/government/optical_verify", RouteMeta.build(RouteType.ACTIVITY, OpticalVerifyDetailsActivity.class, "/government/optical_verify", "government", new HashMap<String, Integer>() {{put("value", 3); }}, -1, -2147483648));
    // This is the only route in the group whose extra is not Integer.MIN_VALUE; otherwise it has
    // the same shape as traffic_map below.
    atlas.put("/government/police_map", RouteMeta.build(RouteType.ACTIVITY, PoliceMapActivity.class, "/government/police_map", "government", null, -1, 1));
    atlas.put("/government/traffic_map", RouteMeta.build(RouteType.ACTIVITY, TrafficMapActivity.class, "/government/traffic_map", "government", null, -1, -2147483648));
  }
}
