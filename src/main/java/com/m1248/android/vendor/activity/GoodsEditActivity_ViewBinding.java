/*
 * Attaches GoodsEditActivity's title, price and stock inputs and a submit click to views found
 * under a source view, and detaches them on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one does the lookups. unbind works only once, because
 * it clears target before anything else.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Binds the title, price and stock inputs of GoodsEditActivity and its save click.
 */
public class GoodsEditActivity_ViewBinding implements Unbinder {
  private GoodsEditActivity target;

  /**
   * Kept only so unbind can take the listener off tv_submit again.
   */
  private View viewSubmit;

  @UiThread
  public GoodsEditActivity_ViewBinding(GoodsEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEditActivity_ViewBinding(final GoodsEditActivity target, View source) {
    this.target = target;

    View view;
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mEtStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'mEtStock'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'clickSubmit'");
    viewSubmit = view;
    // Butter Knife's debouncing listener drops a tap that arrives before the previous one has been
    // handled, so rapid taps do not run clickSubmit twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtPrice = null;
    target.mEtStock = null;

    // The listener closes over target, so removing it stops the view from holding the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
