/*
 * Adds the /news/list activity route to the router's path table the first time a path in the
 * "news" group is resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.news.view.NewsActivity;

import java.util.Map;

public class ARouter$$Group$$news implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument must match the root table's key "news".
    atlas.put("/news/list", RouteMeta.build(RouteType.ACTIVITY, NewsActivity.class, "/news/list", "news", null, -1, Integer.MIN_VALUE));
  }
}
