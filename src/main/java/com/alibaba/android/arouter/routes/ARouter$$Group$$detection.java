/*
 * Registers the one "detection" route, /detection/leave_message, for LeaveMessageActivity with a
 * single extra solveCaseID under code 3 and extra flag 2, the same flag used by /affairs/reply,
 * /home/emergency and /more/detention.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.LeaveMessageActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$detection implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/detection/leave_message", RouteMeta.build(RouteType.ACTIVITY, LeaveMessageActivity.class, "/detection/leave_message", "detection", new HashMap<String, Integer>() {{put("solveCaseID", 3); }}, -1, 2));
  }
}
