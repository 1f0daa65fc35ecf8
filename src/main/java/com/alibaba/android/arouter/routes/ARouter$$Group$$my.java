/*
 * Adds the eight activity routes of the "my" group to the router's path table; ARouter$$Root$$app
 * maps the name "my" to this class, so ARouter loads the group only when a /my path is first
 * resolved. Each entry holds the activity class, the same path, the group name, no typed
 * parameters, priority -1 and an int extras flag.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.my.view.activity.AuthenticationActivity;
import com.zenvirel.renqiupolice.my.view.activity.IdentityStateActivity;
import com.zenvirel.renqiupolice.my.view.activity.MyCarActivity;
import com.zenvirel.renqiupolice.my.view.activity.MyDataActivity;
import com.zenvirel.renqiupolice.my.view.activity.MyGovernmentActivity;
import com.zenvirel.renqiupolice.my.view.activity.MyIntegralActivity;
import com.zenvirel.renqiupolice.my.view.activity.RankingListActivity;
import com.zenvirel.renqiupolice.my.view.activity.SettingActivity;

import java.util.Map;

public class ARouter$$Group$$my implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Integer.MIN_VALUE is the extras value ARouter's route annotation uses when none is set. The
    // entries with 1 carry a flag that interceptors can read from the postcard. Each key must
    // equal the path passed to build, because lookups go by path.
    atlas.put("/my/authentication", RouteMeta.build(RouteType.ACTIVITY, AuthenticationActivity.class, "/my/authentication", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/car", RouteMeta.build(RouteType.ACTIVITY, MyCarActivity.class, "/my/car", "my", null, -1, 1));
    atlas.put("/my/data", RouteMeta.build(RouteType.ACTIVITY, MyDataActivity.class, "/my/data", "my", null, -1, 1));
    atlas.put("/my/government", RouteMeta.build(RouteType.ACTIVITY, MyGovernmentActivity.class, "/my/government", "my", null, -1, 1));
    atlas.put("/my/icon_identity", RouteMeta.build(RouteType.ACTIVITY, IdentityStateActivity.class, "/my/icon_identity", "my", null, -1, 1));
    atlas.put("/my/integral", RouteMeta.build(RouteType.ACTIVITY, MyIntegralActivity.class, "/my/integral", "my", null, -1, 1));
    atlas.put("/my/ranking", RouteMeta.build(RouteType.ACTIVITY, RankingListActivity.class, "/my/ranking", "my", null, -1, Integer.MIN_VALUE));
    atlas.put("/my/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/my/setting", "my", null, -1, Integer.MIN_VALUE));
  }
}
