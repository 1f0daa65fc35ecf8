/*
 * Fills ProblemDetailActivity's title and pic fields from the extras of the intent that started
 * it. inject casts its argument, so any other type throws ClassCastException, and a missing extra
 * leaves its field null.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.take_picture.model.Pic;

public class ProblemDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProblemDetailActivity substitute = (ProblemDetailActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.pic = (Pic) substitute.getIntent().getParcelableExtra("pic");
  }
}
