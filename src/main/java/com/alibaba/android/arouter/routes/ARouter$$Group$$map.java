/*
 * Registers the two routes of group "map", /map/location_search and /map/pick, each for an
 * activity in the location search view package. Neither declares extras, so both pass null for the
 * parameter map; both keep priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.map.locationsearch.view.LocationSearchActivity;
import com.zenvirel.renqiupolice.map.locationsearch.view.MapPickLocationActivity;

import java.util.Map;

public class ARouter$$Group$$map implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/map/location_search", RouteMeta.build(RouteType.ACTIVITY, LocationSearchActivity.class, "/map/location_search", "map", null, -1, -2147483648));
    atlas.put("/map/pick", RouteMeta.build(RouteType.ACTIVITY, MapPickLocationActivity.class, "/map/pick", "map", null, -1, -2147483648));
  }
}
