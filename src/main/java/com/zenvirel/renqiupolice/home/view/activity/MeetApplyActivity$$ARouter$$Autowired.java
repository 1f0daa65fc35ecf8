/*
 * Copies the "caller" int extra from MeetApplyActivity's launching intent into its caller field
 * during ARouter injection; that screen uses the value to choose family or lawyer mode.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeetApplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetApplyActivity substitute = (MeetApplyActivity)target;
    substitute.caller = substitute.getIntent().getIntExtra("caller", substitute.caller);
  }
}
