/*
 * Connects SellerCodeListActivity to its layout. The radio group and the change button are looked
 * up by id and must exist, and the button's clicks go to clickChange through a debounced listener.
 * unbind clears both fields, the listener and the kept button view.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class SellerCodeListActivity_ViewBinding implements Unbinder {
  private SellerCodeListActivity target;

  /**
   * Holds the button view so unbind can detach its listener even after mBtnChange is set to null.
   */
  private View changeView;

  @UiThread
  public SellerCodeListActivity_ViewBinding(SellerCodeListActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerCodeListActivity_ViewBinding(final SellerCodeListActivity target, View source) {
    this.target = target;

    View view;
    target.mRgSicContainer = Utils.findRequiredViewAsType(source, R.id.rg_sic_container, "field 'mRgSicContainer'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'mBtnChange' and method 'clickChange'");
    target.mBtnChange = Utils.castView(view, R.id.btn_change, "field 'mBtnChange'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerCodeListActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgSicContainer = null;
    target.mBtnChange = null;

    changeView.setOnClickListener(null);
    changeView = null;
  }
}
