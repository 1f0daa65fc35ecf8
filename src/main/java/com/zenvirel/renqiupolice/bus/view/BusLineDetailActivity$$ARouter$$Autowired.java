/*
 * Copies the Parcelable extras "route" and "station" from the launching intent into the fields of
 * BusLineDetailActivity. BusLineDetailActivity.initView runs this through ARouter.inject, and it
 * must do so before it reads route.RouteName or passes route and station to the view model.
 */
package com.zenvirel.renqiupolice.bus.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.bus.model.real.BaseStation;

public class BusLineDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusLineDetailActivity substitute = (BusLineDetailActivity)target;
    substitute.route = (BaseRoute) substitute.getIntent().getParcelableExtra("route");
    substitute.station = (BaseStation) substitute.getIntent().getParcelableExtra("station");
  }
}
