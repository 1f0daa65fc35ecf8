/*
 * Copies the "solveCaseID" int extra from a LeaveMessageActivity's launching intent into that
 * activity's solveCaseID field when ARouter injection runs on it.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LeaveMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LeaveMessageActivity substitute = (LeaveMessageActivity)target;
    // Passing the field as the default keeps its current value when the extra is absent.
    substitute.solveCaseID = substitute.getIntent().getIntExtra("solveCaseID", substitute.solveCaseID);
  }
}
