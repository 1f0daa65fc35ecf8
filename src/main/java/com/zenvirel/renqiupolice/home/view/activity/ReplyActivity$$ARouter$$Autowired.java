/*
 * Fills ReplyActivity.reportID from the intent extra named reportID when ARouter injects the
 * activity, which ReplyActivity.initView requests. The serialization service is looked up again on
 * every injection.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReplyActivity substitute = (ReplyActivity)target;
    substitute.reportID = substitute.getIntent().getStringExtra("reportID");
  }
}
