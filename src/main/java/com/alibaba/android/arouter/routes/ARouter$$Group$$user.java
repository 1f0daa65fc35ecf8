/*
 * Adds the /user/login activity route to the router's path table on first use of the "user" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares "redirect", "data" and "homePage" with type codes. ARouter uses these codes to
    // convert the values when the route is opened by URI or its fields are injected.
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", new HashMap<String, Integer>() {{put("redirect", 8); put("data", 9); put("homePage", 3); }}, -1, Integer.MIN_VALUE));
  }
}
