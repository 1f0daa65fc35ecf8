/*
 * Fills RouteSearchActivity's geoStart and geoEnd from the Parcelable intent extras "start" and
 * "end". The activity calls ARouter's inject on itself to run this, and must do so before it reads
 * either field.
 */
package com.zenvirel.renqiupolice.bus.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;

public class RouteSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched and stored, but neither extra uses it, because both are
    // read as Parcelables.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RouteSearchActivity substitute = (RouteSearchActivity)target;
    substitute.geoStart = (Geo) substitute.getIntent().getParcelableExtra("start");
    substitute.geoEnd = (Geo) substitute.getIntent().getParcelableExtra("end");
  }
}
