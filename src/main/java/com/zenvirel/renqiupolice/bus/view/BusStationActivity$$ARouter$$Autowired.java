/*
 * Fills BusStationActivity's busInfo field from the launching Intent's "busInfo" parcelable extra
 * whenever ARouter injects that activity.
 */
package com.zenvirel.renqiupolice.bus.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.bus.model.BaseBusInfo;

public class BusStationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed anything other than a
    // BusStationActivity.
    BusStationActivity substitute = (BusStationActivity)target;
    substitute.busInfo = (BaseBusInfo) substitute.getIntent().getParcelableExtra("busInfo");
  }
}
