/*
 * Binds the registration screen's views into a RegisterActivity and wires four of them to click
 * handlers on the activity. The constructor looks up each view in the source hierarchy by id,
 * stores it in the matching activity field and, for clickable views, keeps a private reference and
 * installs a listener that calls the activity. unbind() reverses this: it nulls the activity's
 * fields, detaches each listener and finally drops the target. It must be called at most once,
 * after the constructor.
 */
package com.zenvirel.renqiupolice.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
   /**
    * The bound activity; it is set to null by unbind(), which marks the bindings as cleared.
    */
   protected T target;

   /**
    * Clickable views are kept here so that unbind() can remove their listeners.
    */
   private View clickGetCodeView;
   private View clickRegisterView;
   private View clickRegisterEyeView;
   private View clickAffirmEyeView;

   @UiThread
   public RegisterActivity_ViewBinding(final T target, View source) {
      this.target = target;

      target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
      target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);

      View view;
      // One lookup serves both uses: the same view is kept for unbind() and cast for the
      // activity's field.
      clickGetCodeView =
            view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'clickGetCode'");
      target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
      // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap starts only
      // one code request.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickGetCode();
         }
      });

      target.et_register_pwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'et_register_pwd'", EditText.class);
      target.et_affirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_affirm_pwd, "field 'et_affirm_pwd'", EditText.class);

      clickRegisterView =
            view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'clickRegister'");
      target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickRegister();
         }
      });

      // The iv_register_eye view is kept for unbind(); the handler name changeEyeStatus must match
      // the method on the activity.
      clickRegisterEyeView =
            view = Utils.findRequiredView(source, R.id.iv_register_eye, "field 'iv_register_eye' and method 'changeEyeStatus'");
      target.iv_register_eye = Utils.castView(view, R.id.iv_register_eye, "field 'iv_register_eye'", ImageView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.changeEyeStatus();
         }
      });

      clickAffirmEyeView =
            view = Utils.findRequiredView(source, R.id.iv_affirm_eye, "field 'iv_affirm_eye' and method 'changeAffirmEyeStatus'");
      target.iv_affirm_eye = Utils.castView(view, R.id.iv_affirm_eye, "field 'iv_affirm_eye'", ImageView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.changeAffirmEyeStatus();
         }
      });
   }

   @CallSuper
   @Override
   public void unbind() {
      T target = this.target;

      // A second unbind() throws instead of silently succeeding.
      if(target == null)
         throw new IllegalStateException("Bindings already cleared.");

      target.et_register_phone = null;
      target.et_register_code = null;
      target.tv_get_code = null;
      target.et_register_pwd = null;
      target.et_affirm_pwd = null;
      target.btn_register = null;
      target.iv_register_eye = null;
      target.iv_affirm_eye = null;

      // Removing each listener drops the anonymous class that holds the activity, so a view that
      // outlives the binding does not keep it alive.
      clickGetCodeView.setOnClickListener(null);
      clickGetCodeView = null;

      clickRegisterView.setOnClickListener(null);
      clickRegisterView = null;

      clickRegisterEyeView.setOnClickListener(null);
      clickRegisterEyeView = null;

      clickAffirmEyeView.setOnClickListener(null);
      clickAffirmEyeView = null;

      // The target is cleared last, after every field and listener that needs it.
      this.target = null;
   }
}
