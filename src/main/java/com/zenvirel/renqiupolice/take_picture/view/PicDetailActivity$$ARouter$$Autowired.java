/*
 * Copies a PicDetailActivity's launch extras into its @Autowired fields: the "title" string and
 * the "pic" Parcelable, read straight from the activity's Intent. An extra that is absent leaves
 * its field null, and ARouter's inject call on the activity reaches this class.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.take_picture.model.Pic;

public class PicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PicDetailActivity substitute = (PicDetailActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.pic = (Pic) substitute.getIntent().getParcelableExtra("pic");
  }
}
