/*
 * Connects RealtimeCameraActivity's six view fields to views found in the source view, and routes
 * taps on three buttons to getList, startCamera and stopCamera. unbind clears all of it and can
 * run only once.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class RealtimeCameraActivity_ViewBinding<T extends RealtimeCameraActivity> implements Unbinder {
  protected T target;

  /**
   * The three click views are held apart from the target's fields, so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View btnGetListClickView;

  private View btnStartCameraClickView;

  private View btnStopCameraClickView;

  @UiThread
  public RealtimeCameraActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain each of these ids with the matching view class.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.et_camera_id = Utils.findRequiredViewAsType(source, R.id.et_camera_id, "field 'et_camera_id'", EditText.class);
    target.tv_camera_result = Utils.findRequiredViewAsType(source, R.id.tv_camera_result, "field 'tv_camera_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_list, "field 'btn_get_list' and method 'getList'");
    target.btn_get_list = Utils.castView(view, R.id.btn_get_list, "field 'btn_get_list'", Button.class);
    btnGetListClickView = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before the previous one has been
    // handled, so a quick double tap sends one query, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_startCamera, "field 'btn_startCamera' and method 'startCamera'");
    target.btn_startCamera = Utils.castView(view, R.id.btn_startCamera, "field 'btn_startCamera'", Button.class);
    btnStartCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stopCamera, "field 'btn_stopCamera' and method 'stopCamera'");
    target.btn_stopCamera = Utils.castView(view, R.id.btn_stopCamera, "field 'btn_stopCamera'", Button.class);
    btnStopCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSurfaceView = null;
    target.et_camera_id = null;
    target.tv_camera_result = null;
    target.btn_get_list = null;
    target.btn_startCamera = null;
    target.btn_stopCamera = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // handlers that call target.
    btnGetListClickView.setOnClickListener(null);
    btnGetListClickView = null;
    btnStartCameraClickView.setOnClickListener(null);
    btnStartCameraClickView = null;
    btnStopCameraClickView.setOnClickListener(null);
    btnStopCameraClickView = null;

    this.target = null;
  }
}
