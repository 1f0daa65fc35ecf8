/*
 * ARouter injector that copies the "isAppointment" string extra into the activity's appointment
 * field. An absent extra yields null, which replaces the field's "true" default.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppointmentQueryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppointmentQueryActivity substitute = (AppointmentQueryActivity)target;
    substitute.appointment = substitute.getIntent().getStringExtra("isAppointment");
  }
}
