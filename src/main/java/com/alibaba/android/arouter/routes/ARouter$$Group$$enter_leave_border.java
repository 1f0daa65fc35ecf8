/*
 * Registers the two routes of group "enter_leave_border". Both carry extra flag 3, like the census
 * appointment routes, so code that checks a route's extra sees the same value for both appointment
 * flows.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.AppointmentQueryActivity;
import com.zenvirel.renqiupolice.home.view.activity.EnterLeaveBorderAppointmentActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$enter_leave_border implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/enter_leave_border/appointment", RouteMeta.build(RouteType.ACTIVITY, EnterLeaveBorderAppointmentActivity.class, "/enter_leave_border/appointment", "enter_leave_border", null, -1, 3));
    // appointment_query takes one extra, isAppointment, under code 8, matching
    // /census/appointment_query.
    atlas.put("/enter_leave_border/appointment_query", RouteMeta.build(RouteType.ACTIVITY, AppointmentQueryActivity.class, "/enter_leave_border/appointment_query", "enter_leave_border", new HashMap<String, Integer>() {{put("isAppointment", 8); }}, -1, 3));
  }
}
