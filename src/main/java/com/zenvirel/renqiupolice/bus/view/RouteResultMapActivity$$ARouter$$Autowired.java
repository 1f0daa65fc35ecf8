/*
 * Copies the launch intent's extras into the @Autowired fields of a RouteResultMapActivity: the
 * parcelable route result under "result", the selected index under "position", and both address
 * strings under their field names. The activity triggers this through ARouter.inject(this) in
 * initView.
 */
package com.zenvirel.renqiupolice.bus.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.search.route.MassTransitRouteResult;

public class RouteResultMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RouteResultMapActivity substitute = (RouteResultMapActivity)target;
    substitute.massTransitRouteResult = (MassTransitRouteResult) substitute.getIntent().getParcelableExtra("result");
    // A missing "position" extra leaves currentPosition at its current value, which is 0 on a
    // fresh activity.
    substitute.currentPosition = substitute.getIntent().getIntExtra("position", substitute.currentPosition);
    substitute.startAddress = substitute.getIntent().getStringExtra("startAddress");
    substitute.endAddress = substitute.getIntent().getStringExtra("endAddress");
  }
}
