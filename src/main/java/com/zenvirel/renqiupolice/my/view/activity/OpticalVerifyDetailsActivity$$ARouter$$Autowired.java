/*
 * Fills an OpticalVerifyDetailsActivity's value field from the int extra "value" of the Intent
 * that started it, whenever ARouter injection runs for that activity.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies router extras into OpticalVerifyDetailsActivity fields.
 */
public class OpticalVerifyDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OpticalVerifyDetailsActivity substitute = (OpticalVerifyDetailsActivity)target;
    // If the Intent has no "value" extra, the field keeps what it already held, which is 0 on a
    // fresh activity.
    substitute.value = substitute.getIntent().getIntExtra("value", substitute.value);
  }
}
