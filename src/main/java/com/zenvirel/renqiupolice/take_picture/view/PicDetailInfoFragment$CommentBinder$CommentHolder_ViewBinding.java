/*
 * Links a comment row holder to its four views. The constructor finds the date, avatar, name and
 * comment views in the source view and stores them in the holder, and fails when any of them is
 * missing or is of another class. unbind drops the target first, then nulls each view field.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class PicDetailInfoFragment$CommentBinder$CommentHolder_ViewBinding<T extends PicDetailInfoFragment.CommentBinder.CommentHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PicDetailInfoFragment$CommentBinder$CommentHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tvCommentDate, "field 'tvCommentDate'", TextView.class);
    // The avatar is looked up as an ImageView, while the other three are text views.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentDate = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvComment = null;
  }
}
