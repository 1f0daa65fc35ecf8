/*
 * Adds /real/camera, the only route of the "real" group, to the router's path table when that
 * group is first loaded on demand.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.RealtimeCameraActivity;

import java.util.Map;

public class ARouter$$Group$$real implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No typed parameters, priority -1 and the unset Integer.MIN_VALUE extras.
    atlas.put("/real/camera", RouteMeta.build(RouteType.ACTIVITY, RealtimeCameraActivity.class, "/real/camera", "real", null, -1, Integer.MIN_VALUE));
  }
}
