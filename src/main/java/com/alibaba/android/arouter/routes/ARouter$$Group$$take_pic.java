/*
 * Adds the five activity routes of the "take_pic" group to the router's path table when a
 * /take_pic path is first resolved. The detail and problem-detail screens declare typed
 * parameters, and the rest carry extras 1.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.take_picture.view.MyPicActivity;
import com.zenvirel.renqiupolice.take_picture.view.PicDetailActivity;
import com.zenvirel.renqiupolice.take_picture.view.ProblemDetailActivity;
import com.zenvirel.renqiupolice.take_picture.view.TakePicReportActivity;
import com.zenvirel.renqiupolice.take_picture.view.TakePictureActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$take_pic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The anonymous HashMap subclass fills itself in an instance initializer. It gives "pic" and
    // "title" the type codes ARouter uses to convert those values when it parses a URI or injects
    // fields. A caller that passes a different type breaks that conversion.
    atlas.put("/take_pic/detail", RouteMeta.build(RouteType.ACTIVITY, PicDetailActivity.class, "/take_pic/detail", "take_pic", new HashMap<String, Integer>() {{put("pic", 9); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // Extras 1 marks this entry, and also /take_pic/my and /take_pic/report, for interceptors that
    // read the flag. The two detail routes keep the unset Integer.MIN_VALUE.
    atlas.put("/take_pic/main", RouteMeta.build(RouteType.ACTIVITY, TakePictureActivity.class, "/take_pic/main", "take_pic", null, -1, 1));
    atlas.put("/take_pic/my", RouteMeta.build(RouteType.ACTIVITY, MyPicActivity.class, "/take_pic/my", "take_pic", null, -1, 1));
    // Declares the same "pic" and "title" parameters and type codes as /take_pic/detail.
    atlas.put("/take_pic/problem_detail", RouteMeta.build(RouteType.ACTIVITY, ProblemDetailActivity.class, "/take_pic/problem_detail", "take_pic", new HashMap<String, Integer>() {{put("pic", 9); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/take_pic/report", RouteMeta.build(RouteType.ACTIVITY, TakePicReportActivity.class, "/take_pic/report", "take_pic", null, -1, 1));
  }
}
