/*
 * Injects route arguments into CallPoliceDetailsActivity. inject copies the int extra named value
 * from the launching intent, and falls back to the field's current value when the extra is
 * missing. The serialization service is fetched but not used for this int field.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CallPoliceDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CallPoliceDetailsActivity substitute = (CallPoliceDetailsActivity)target;
    substitute.value = substitute.getIntent().getIntExtra("value", substitute.value);
  }
}
