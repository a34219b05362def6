/*
 * Each of tv_type_proxy, tv_type_keyword and tv_cancel gets a DebouncingOnClickListener that calls
 * the matching package-private click method on the dialog. unbind removes all three listeners and
 * clears the stored views and target. Only one unbind per binding is allowed; a second one throws.
 */
package com.m1248.android.vendor.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Routes the dialog's three choices to its click methods; the views are kept so unbind can
 * detach their listeners.
 */
public class ChooseGoodsTypeDialog_ViewBinding implements Unbinder {
  private ChooseGoodsTypeDialog target;

  private View proxyView;

  private View ownView;

  private View cancelView;

  @UiThread
  public ChooseGoodsTypeDialog_ViewBinding(ChooseGoodsTypeDialog target) {
    // The one-argument form binds against the decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGoodsTypeDialog_ViewBinding(final ChooseGoodsTypeDialog target, View source) {
    // The parameter is final so the anonymous listeners can capture it; they call the captured
    // dialog, not this field.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_type_proxy, "method 'clickProxy'");
    proxyView = view;
    // Debouncing ignores a click that follows another before the debounce resets, so a double tap
    // cannot pick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProxy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_keyword, "method 'clickKeyword'");
    // ownView holds the tv_type_keyword view.
    ownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKeyword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    proxyView.setOnClickListener(null);
    proxyView = null;
    ownView.setOnClickListener(null);
    ownView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
