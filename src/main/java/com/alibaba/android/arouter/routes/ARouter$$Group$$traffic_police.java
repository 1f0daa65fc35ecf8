/*
 * Adds /traffic_police/main, the only route of the "traffic_police" group, to the router's path
 * table when that group is first loaded on demand.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.TrafficPoliceActivity;

import java.util.Map;

public class ARouter$$Group$$traffic_police implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Takes no typed parameters and has priority -1 and unset extras.
    atlas.put("/traffic_police/main", RouteMeta.build(RouteType.ACTIVITY, TrafficPoliceActivity.class, "/traffic_police/main", "traffic_police", null, -1, Integer.MIN_VALUE));
  }
}
