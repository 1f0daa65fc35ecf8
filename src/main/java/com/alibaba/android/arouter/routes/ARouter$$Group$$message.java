/*
 * Registers one route, /message/session, for MessageSessionActivity with one extra, session, under
 * code 9 (the code shared by bus extras such as route and station), and extra flag 1.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.message.view.MessageSessionActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/session", RouteMeta.build(RouteType.ACTIVITY, MessageSessionActivity.class, "/message/session", "message", new HashMap<String, Integer>() {{put("session", 9); }}, -1, 1));
  }
}
