/*
 * Connects the location-search fragment's layout to its fields and handlers. The constructor looks
 * up each required view in `source` and casts it where the fragment keeps a field. It then
 * attaches a text watcher or a debounced click listener that forwards to a fragment method. Every
 * view that received a listener is kept in a private field so `unbind` can detach exactly what was
 * attached. `unbind` then nulls the fragment's view fields and its own references, so it can run
 * only once after construction.
 */
package com.zenvirel.renqiupolice.map.locationsearch.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class LocationSearchFragment_ViewBinding<T extends LocationSearchFragment> implements Unbinder {
  protected T target;

  private View view2131230869;

  private TextWatcher view2131230869TextWatcher;

  private View view2131230972;

  private View view2131230924;

  private View view2131230923;

  private View view2131230965;

  private View view2131230920;

  private View view2131230919;

  @UiThread
  public LocationSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so a missing `etKeyword` id
    // fails with a message pointing at both.
    view = Utils.findRequiredView(source, R.id.etKeyword, "field 'etKeyword' and method 'suggestionChanged'");
    target.etKeyword = Utils.castView(view, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    view2131230869 = view;
    // Only `onTextChanged` forwards, passing the full current text. Each edit therefore calls
    // `suggestionChanged` with the whole keyword. The instance is kept in a field because removal
    // needs the same watcher object.
    view2131230869TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.suggestionChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230869TextWatcher);
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'clearSuggestion'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    view2131230972 = view;
    // Debounced listeners drop rapid repeat taps, so a quick double tap on `ivDelete` calls
    // `clearSuggestion` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSuggestion();
      }
    });
    // `recyclerView` and `cardOptions` get no handlers, so no private reference is kept and
    // `unbind` only nulls the fragment fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cardOptions = Utils.findRequiredViewAsType(source, R.id.cardOptions, "field 'cardOptions'", CardView.class);
    view = Utils.findRequiredView(source, R.id.flMyLocation, "method 'onPickMyLocation'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickMyLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.flMapPick, "method 'pickFromMap'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickFromMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // `flHome` and `flCompany` both route to `homeOrCompany`, passing the tapped view so the
    // fragment can tell which one fired.
    view = Utils.findRequiredView(source, R.id.flHome, "method 'homeOrCompany'");
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeOrCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCompany, "method 'homeOrCompany'");
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeOrCompany(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // `this.target` is cleared at the end of `unbind`, so any second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etKeyword = null;
    target.ivDelete = null;
    target.recyclerView = null;
    target.cardOptions = null;

    ((TextView) view2131230869).removeTextChangedListener(view2131230869TextWatcher);
    view2131230869TextWatcher = null;
    view2131230869 = null;

    // Each listener is cleared before its reference is dropped, so a tap after unbinding no longer
    // reaches the fragment.
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;

    // Nulled last, marking the binding spent for the check above.
    this.target = null;
  }
}
