/*
 * Adds the /setting/opinion_feedback route to the router's path table on first use of the
 * "setting" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.my.view.activity.OPinionFeedBackActivity;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group comes from the first path segment, so this route sits apart from /my/setting in
    // the "my" group.
    atlas.put("/setting/opinion_feedback", RouteMeta.build(RouteType.ACTIVITY, OPinionFeedBackActivity.class, "/setting/opinion_feedback", "setting", null, -1, Integer.MIN_VALUE));
  }
}
