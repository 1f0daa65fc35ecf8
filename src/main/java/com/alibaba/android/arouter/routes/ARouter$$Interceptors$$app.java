/*
 * Registers CommonInterceptor with the router, which runs its interceptors on each navigation.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.zenvirel.renqiupolice.base.CommonInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The key is the interceptor's priority. ARouter orders its interceptors by this value.
    interceptors.put(1, CommonInterceptor.class);
  }
}
