/*
 * Fills CensusAppointmentQueryActivity's appointment field from the launching intent's
 * "isAppointment" string extra whenever ARouter inject is called on it.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CensusAppointmentQueryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CensusAppointmentQueryActivity substitute = (CensusAppointmentQueryActivity)target;
    // A missing extra yields null here and replaces the "true" default; the activity treats null
    // as true.
    substitute.appointment = substitute.getIntent().getStringExtra("isAppointment");
  }
}
