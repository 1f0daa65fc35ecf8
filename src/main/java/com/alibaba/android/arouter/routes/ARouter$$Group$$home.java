/*
 * Registers the six routes of group "home", pointing each key at the activity that handles it. Two
 * keys, /home/applyFor and /home/moveCar, keep mixed case while the path stored in RouteMeta is
 * lower case. A lookup in this map has to match the key, not the stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.ApplyForActivity;
import com.zenvirel.renqiupolice.home.view.activity.BaiduNaviActivity;
import com.zenvirel.renqiupolice.home.view.activity.DetectionActivity;
import com.zenvirel.renqiupolice.home.view.activity.HomeMoreActivity;
import com.zenvirel.renqiupolice.home.view.activity.MoveCarActivity;
import com.zenvirel.renqiupolice.home.view.activity.PersonalInformationActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // applyFor carries extra flag 1, emergency carries 2, and the remaining home routes keep
    // Integer.MIN_VALUE.
    atlas.put("/home/applyFor", RouteMeta.build(RouteType.ACTIVITY, ApplyForActivity.class, "/home/applyfor", "home", null, -1, 1));
    atlas.put("/home/detection", RouteMeta.build(RouteType.ACTIVITY, DetectionActivity.class, "/home/detection", "home", null, -1, -2147483648));
    atlas.put("/home/emergency", RouteMeta.build(RouteType.ACTIVITY, PersonalInformationActivity.class, "/home/emergency", "home", null, -1, 2));
    // locateGroup, under code 3, is the only declared extra in this group.
    atlas.put("/home/more", RouteMeta.build(RouteType.ACTIVITY, HomeMoreActivity.class, "/home/more", "home", new HashMap<String, Integer>() {{put("locateGroup", 3); }}, -1, -2147483648));
    atlas.put("/home/moveCar", RouteMeta.build(RouteType.ACTIVITY, MoveCarActivity.class, "/home/movecar", "home", null, -1, -2147483648));
    atlas.put("/home/stop_car", RouteMeta.build(RouteType.ACTIVITY, BaiduNaviActivity.class, "/home/stop_car", "home", null, -1, -2147483648));
  }
}
