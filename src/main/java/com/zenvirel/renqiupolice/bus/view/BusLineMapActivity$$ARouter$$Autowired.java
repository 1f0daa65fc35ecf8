/*
 * Copies the Parcelable extras "route" and "station" from the launching intent into the fields of
 * BusLineMapActivity. BusLineMapActivity.initView triggers it through ARouter.inject before it
 * reads route.RouteName.
 */
package com.zenvirel.renqiupolice.bus.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.bus.model.real.BaseStation;

public class BusLineMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusLineMapActivity substitute = (BusLineMapActivity)target;
    substitute.route = (BaseRoute) substitute.getIntent().getParcelableExtra("route");
    substitute.station = (BaseStation) substitute.getIntent().getParcelableExtra("station");
  }
}
