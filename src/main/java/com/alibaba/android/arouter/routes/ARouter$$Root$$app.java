/*
 * Fills ARouter's root table, which maps each group name to the class holding that group's routes.
 * ARouter reads this table at initialization. It instantiates a group class and calls its loadInto
 * only when a path whose first segment names that group is first navigated. This keeps route
 * loading lazy and per group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the first path segment of every route in the mapped group. For example,
    // /my/car resolves through "my" to ARouter$$Group$$my.
    routes.put("affairs", ARouter$$Group$$affairs.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("base", ARouter$$Group$$base.class);
    routes.put("bus", ARouter$$Group$$bus.class);
    routes.put("census", ARouter$$Group$$census.class);
    routes.put("detection", ARouter$$Group$$detection.class);
    // "enter_exit_border" and "enter_leave_border" are separate keys, so each has its own group
    // class.
    routes.put("enter_exit_border", ARouter$$Group$$enter_exit_border.class);
    routes.put("enter_leave_border", ARouter$$Group$$enter_leave_border.class);
    routes.put("government", ARouter$$Group$$government.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("image", ARouter$$Group$$image.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("map", ARouter$$Group$$map.class);
    routes.put("meet", ARouter$$Group$$meet.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("more", ARouter$$Group$$more.class);
    routes.put("moveCar", ARouter$$Group$$moveCar.class);
    routes.put("my", ARouter$$Group$$my.class);
    routes.put("net_safe", ARouter$$Group$$net_safe.class);
    routes.put("news", ARouter$$Group$$news.class);
    routes.put("real", ARouter$$Group$$real.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("take_pic", ARouter$$Group$$take_pic.class);
    routes.put("traffic_police", ARouter$$Group$$traffic_police.class);
    routes.put("user", ARouter$$Group$$user.class);
    // Keys are case-sensitive strings, as in "moveCar". A second put with an existing key would
    // replace the earlier group class in the map.
    routes.put("weather", ARouter$$Group$$weather.class);
  }
}
