/*
 * Copies the "title" and "url" string extras from a BrowserActivity's launching intent into its
 * title and url fields when ARouter injection runs on it.
 */
package com.zenvirel.renqiupolice.widget.browser;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BrowserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a BrowserActivity, or the cast throws a ClassCastException.
    BrowserActivity substitute = (BrowserActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
