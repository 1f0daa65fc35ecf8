/*
 * Fills the activity's @Autowired session field from the launching intent's "session" parcelable
 * extra whenever ARouter injects into it; the activity asks for this injection at the start of
 * initView, before it reads the session.
 */
package com.zenvirel.renqiupolice.message.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.message.model.MessageSession;

public class MessageSessionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageSessionActivity substitute = (MessageSessionActivity)target;
    substitute.session = (com.zenvirel.renqiupolice.message.model.MessageSession) substitute.getIntent().getParcelableExtra("session");
  }
}
