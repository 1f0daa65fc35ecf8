/*
 * Registers one route, /meet/appointment, for MeetApplyActivity with a single extra, caller, under
 * code 3. Its extra flag stays Integer.MIN_VALUE, unlike the appointment routes of census and
 * enter_leave_border, which carry 3.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.MeetApplyActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$meet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/meet/appointment", RouteMeta.build(RouteType.ACTIVITY, MeetApplyActivity.class, "/meet/appointment", "meet", new HashMap<String, Integer>() {{put("caller", 3); }}, -1, -2147483648));
  }
}
