/*
 * Fills the supplied map with the eight routes of group "app", each key equal to the stored path
 * and pointing to the activity class that handles it. Every route here has priority -1 and extra
 * Integer.MIN_VALUE (-2147483648), so none carries the numbered flags set in groups such as
 * affairs or census. Entries only add to or replace keys in the caller's map; nothing is removed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.ConvenienceMapActivity;
import com.zenvirel.renqiupolice.home.view.activity.ShowSuccessActivity;
import com.zenvirel.renqiupolice.login.ModifyPwdActivity;
import com.zenvirel.renqiupolice.login.NewPawActivity;
import com.zenvirel.renqiupolice.login.RegisterActivity;
import com.zenvirel.renqiupolice.my.view.activity.AboutActivity;
import com.zenvirel.renqiupolice.widget.browser.BrowserActivity;
import com.zenvirel.renqiupolice.widget.simple_function_list.SimpleFunctionListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means the route declares no extras for the router to type or inject.
    atlas.put("/app/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/about", "app", null, -1, -2147483648));
    atlas.put("/app/browser", RouteMeta.build(RouteType.ACTIVITY, BrowserActivity.class, "/app/browser", "app", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/app/convenience_map", RouteMeta.build(RouteType.ACTIVITY, ConvenienceMapActivity.class, "/app/convenience_map", "app", null, -1, -2147483648));
    atlas.put("/app/modify_pwd", RouteMeta.build(RouteType.ACTIVITY, ModifyPwdActivity.class, "/app/modify_pwd", "app", null, -1, -2147483648));
    atlas.put("/app/new_pwd", RouteMeta.build(RouteType.ACTIVITY, NewPawActivity.class, "/app/new_pwd", "app", new HashMap<String, Integer>() {{put("code", 8); put("phone", 8); }}, -1, -2147483648));
    atlas.put("/app/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/app/register", "app", null, -1, -2147483648));
    // resultResID and descResID share code 3, while title uses code 8, the same code browser uses
    // for title and url. The router reads these codes as each extra's type, so they have to stay
    // in step with the fields the target activity reads.
    atlas.put("/app/show_success", RouteMeta.build(RouteType.ACTIVITY, ShowSuccessActivity.class, "/app/show_success", "app", new HashMap<String, Integer>() {{put("resultResID", 3); put("descResID", 3); put("title", 8); }}, -1, -2147483648));
    atlas.put("/app/simple_functions_list", RouteMeta.build(RouteType.ACTIVITY, SimpleFunctionListActivity.class, "/app/simple_functions_list", "app", null, -1, -2147483648));
  }
}
