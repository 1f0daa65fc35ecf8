/*
 * Registers the single "base" route, /base/guide, for GuidePageActivity with no extras, priority
 * -1 and extra Integer.MIN_VALUE, adding one entry to the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.base.GuidePageActivity;

import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/guide", RouteMeta.build(RouteType.ACTIVITY, GuidePageActivity.class, "/base/guide", "base", null, -1, -2147483648));
  }
}
