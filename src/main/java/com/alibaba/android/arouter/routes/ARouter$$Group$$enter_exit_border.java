/*
 * Registers one route in group "enter_exit_border", /enter_exit_border/query_result, with no
 * extras and extra Integer.MIN_VALUE. Its group name differs from "enter_leave_border", so the
 * router loads the two groups separately.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.home.view.activity.AppointQueryResultActivity;

import java.util.Map;

public class ARouter$$Group$$enter_exit_border implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/enter_exit_border/query_result", RouteMeta.build(RouteType.ACTIVITY, AppointQueryResultActivity.class, "/enter_exit_border/query_result", "enter_exit_border", null, -1, -2147483648));
  }
}
