/*
 * Reads the int extra "value" from EntryExitDetailsActivity's launching Intent into its value
 * field. When the extra is missing the field is left unchanged, so an unset field stays 0.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EntryExitDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EntryExitDetailsActivity substitute = (EntryExitDetailsActivity)target;
    substitute.value = substitute.getIntent().getIntExtra("value", substitute.value);
  }
}
