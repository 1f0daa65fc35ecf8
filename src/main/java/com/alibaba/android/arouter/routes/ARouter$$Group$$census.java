/*
 * Registers three census routes in the caller's map. appointment and appointment_query carry extra
 * flag 3, while query_result keeps Integer.MIN_VALUE, so any code that reads a route's extra can
 * treat the first two differently from the third.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.CensusAppointQueryResultActivity;
import com.zenvirel.renqiupolice.home.view.activity.CensusAppointmentActivity;
import com.zenvirel.renqiupolice.home.view.activity.CensusAppointmentQueryActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$census implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/census/appointment", RouteMeta.build(RouteType.ACTIVITY, CensusAppointmentActivity.class, "/census/appointment", "census", null, -1, 3));
    // isAppointment uses code 8, the same as the identically named extra on
    // /enter_leave_border/appointment_query.
    atlas.put("/census/appointment_query", RouteMeta.build(RouteType.ACTIVITY, CensusAppointmentQueryActivity.class, "/census/appointment_query", "census", new HashMap<String, Integer>() {{put("isAppointment", 8); }}, -1, 3));
    atlas.put("/census/query_result", RouteMeta.build(RouteType.ACTIVITY, CensusAppointQueryResultActivity.class, "/census/query_result", "census", null, -1, -2147483648));
  }
}
