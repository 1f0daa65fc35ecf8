/*
 * Copies the launching Intent's "type" and "typeName" string extras into the matching
 * AffairsReportActivity fields when ARouter's inject is called from its initView.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AffairsReportActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast is unchecked, so passing any other object throws ClassCastException.
        AffairsReportActivity substitute = (AffairsReportActivity)target;
        // A missing extra yields null here, which replaces the field's "0" initial value.
        substitute.reportTypeIDStr = substitute.getIntent().getStringExtra("type");
        substitute.reportTypeName = substitute.getIntent().getStringExtra("typeName");
    }
}
