/*
 * Registers one route under key /moveCar/plateNumber for LicensePlateActivity with extra flag 1.
 * The stored path and group are the lower-case /movecar/platenumber and "movecar", while the map
 * key keeps its mixed case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.LicensePlateActivity;

import java.util.Map;

public class ARouter$$Group$$moveCar implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moveCar/plateNumber", RouteMeta.build(RouteType.ACTIVITY, LicensePlateActivity.class, "/movecar/platenumber", "movecar", null, -1, 1));
  }
}
