/*
 * Registers one route, /more/detention in group "more", for DetentionCenterActivity with no extras
 * and extra flag 2. The detention details screen is registered separately under
 * /government/detention.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.DetentionCenterActivity;

import java.util.Map;

public class ARouter$$Group$$more implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/more/detention", RouteMeta.build(RouteType.ACTIVITY, DetentionCenterActivity.class, "/more/detention", "more", null, -1, 2));
  }
}
