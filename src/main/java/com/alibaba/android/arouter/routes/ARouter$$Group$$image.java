/*
 * Registers a single route, /image/previewer in group "image", for ImagePreviewActivity with no
 * declared extras, priority -1 and extra Integer.MIN_VALUE. loadInto adds this one entry to the
 * caller's map and returns.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvirel.renqiupolice.widget.image_previewer.ImagePreviewActivity;

import java.util.Map;

public class ARouter$$Group$$image implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/image/previewer", RouteMeta.build(RouteType.ACTIVITY, ImagePreviewActivity.class, "/image/previewer", "image", null, -1, -2147483648));
  }
}
