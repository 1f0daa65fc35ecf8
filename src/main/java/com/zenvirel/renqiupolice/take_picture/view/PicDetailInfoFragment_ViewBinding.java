/*
 * Connects a PicDetailInfoFragment to views found under a given root view. The constructor looks
 * up each required view by id, stores it in the fragment's fields and wires click handling, and
 * unbind later undoes both. Three views (ivLike, sbLike, tvLikeCount) route clicks to the
 * fragment's clickLike, and two (ivComment, tvCommentCount) route them to clickComment. The
 * constructor must run on the UI thread before the fragment touches those fields, and unbind may
 * run only once.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;
import com.sackcentury.shinebuttonlib.ShineButton;

public class PicDetailInfoFragment_ViewBinding<T extends PicDetailInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here, apart from the fragment's typed field, so unbind can still
   * detach its listener after the fragment field has been nulled.
   */
  private View ivLikeView;
  private View sbLikeView;
  private View ivCommentView;
  private View tvLikeCountView;
  private View tvCommentCountView;

  @UiThread
  public PicDetailInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view has the wrong type, so a layout change fails here rather than
    // as a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llComment = Utils.findRequiredView(source, R.id.llComment, "field 'llComment'");
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btnComment, "field 'btnComment'", Button.class);
    target.llActions = Utils.findRequiredView(source, R.id.llActions, "field 'llActions'");
    View view;
    // One lookup serves both the field and the click binding; castView then checks the type on its
    // own, and its message names only the field.
    view = Utils.findRequiredView(source, R.id.ivLike, "field 'ivLike' and method 'clickLike'");
    target.ivLike = Utils.castView(view, R.id.ivLike, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    // DebouncingOnClickListener swallows a repeat click that arrives before the previous one has
    // been handled, so a fast double tap reaches clickLike once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.sbLike, "field 'sbLike' and method 'clickLike'");
    target.sbLike = Utils.castView(view, R.id.sbLike, "field 'sbLike'", ShineButton.class);
    sbLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivComment, "field 'ivComment' and method 'clickComment'");
    target.ivComment = Utils.castView(view, R.id.ivComment, "field 'ivComment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment();
      }
    });
    // The like count text is tappable too and behaves exactly like the two like icons.
    view = Utils.findRequiredView(source, R.id.tvLikeCount, "field 'tvLikeCount' and method 'clickLike'");
    target.tvLikeCount = Utils.castView(view, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    tvLikeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount' and method 'clickComment'");
    target.tvCommentCount = Utils.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    tvCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing this.target only at the end means a second unbind call
    // hits the exception instead of nulling everything again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.llComment = null;
    target.etComment = null;
    target.btnComment = null;
    target.llActions = null;
    target.ivLike = null;
    target.sbLike = null;
    target.ivComment = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so views that
    // outlive it don't keep it reachable.
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    sbLikeView.setOnClickListener(null);
    sbLikeView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    tvLikeCountView.setOnClickListener(null);
    tvLikeCountView = null;
    tvCommentCountView.setOnClickListener(null);
    tvCommentCountView = null;

    this.target = null;
  }
}
