/*
 * Registers the two affairs-group activity routes into the caller's path-keyed map, each under its
 * own path with group "affairs". The caller supplies and owns the map, and loadInto only adds or
 * replaces entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.AffairsReportActivity;
import com.zenvirel.renqiupolice.home.view.activity.ReplyActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$affairs implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/affairs/reply", RouteMeta.build(RouteType.ACTIVITY, ReplyActivity.class, "/affairs/reply", "affairs", new HashMap<String, Integer>() {{put("reportID", 8); }}, -1, 2));
    // Both extras, typeName and type, carry the same type code 8. Extra flag 1 here differs from
    // the 2 on the reply route, so code that reads a route's extra can tell the two screens apart.
    atlas.put("/affairs/report", RouteMeta.build(RouteType.ACTIVITY, AffairsReportActivity.class, "/affairs/report", "affairs", new HashMap<String, Integer>() {{put("typeName", 8); put("type", 8); }}, -1, 1));
  }
}
