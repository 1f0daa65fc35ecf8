/*
 * Adds /weather/details, the only route of the "weather" group, to the router's path table on
 * first use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.WeatherDetailsActivity;

import java.util.Map;

public class ARouter$$Group$$weather implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key, the path argument and the first segment "weather" must stay consistent.
    atlas.put("/weather/details", RouteMeta.build(RouteType.ACTIVITY, WeatherDetailsActivity.class, "/weather/details", "weather", null, -1, Integer.MIN_VALUE));
  }
}
