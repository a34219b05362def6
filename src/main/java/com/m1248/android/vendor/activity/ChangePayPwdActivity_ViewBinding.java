/*
 * Connects ChangePayPwdActivity's set-password button to clickSetPwd through a debounced click
 * listener, and detaches it on unbind. No view is stored on the activity; only the button is kept
 * here.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class ChangePayPwdActivity_ViewBinding implements Unbinder {
  private ChangePayPwdActivity target;

  private View setPwdView;

  @UiThread
  public ChangePayPwdActivity_ViewBinding(ChangePayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPwdActivity_ViewBinding(final ChangePayPwdActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks btn_set_pwd, this lookup throws, and the message names clickSetPwd as
    // the binding that needs it.
    view = Utils.findRequiredView(source, R.id.btn_set_pwd, "method 'clickSetPwd'");
    setPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePayPwdActivity target = this.target;
    // After the first unbind, target is null, so a repeated call throws here instead of reaching
    // the already nulled setPwdView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    setPwdView.setOnClickListener(null);
    setPwdView = null;
  }
}
