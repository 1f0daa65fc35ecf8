/*
 * Adds the one route of the "net_safe" group, /net_safe/optical_verify, to the router's path table
 * when a path in that group is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.OpticalVerifyActivity;

import java.util.Map;

public class ARouter$$Group$$net_safe implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Extras is 3 rather than the unset Integer.MIN_VALUE, a flag interceptors can read.
    atlas.put("/net_safe/optical_verify", RouteMeta.build(RouteType.ACTIVITY, OpticalVerifyActivity.class, "/net_safe/optical_verify", "net_safe", null, -1, 3));
  }
}
