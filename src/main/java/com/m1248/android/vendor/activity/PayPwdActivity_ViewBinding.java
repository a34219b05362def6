/*
 * Binds five views of PayPwdActivity. Two of them, the get-code text and the submit view, also get
 * listeners that call clickGetCode and clickSubmit. Each of those two is found once as a plain
 * View, cast to its field's type and given its listener from that same lookup. The progress bar,
 * the mobile text and the code input are only assigned. unbind nulls all five fields and removes
 * both listeners.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Keeps the two clickable views so that unbind can detach their listeners.
 */
public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  private View getCodeView;

  private View submitView;

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdActivity_ViewBinding(final PayPwdActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the description names both uses, so a
    // missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'clickGetCode'");
    // castView fails if the view under tv_get_code is not a TextView; presence has already been
    // checked above.
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    // Debounced, so repeat taps that arrive before the first is handled call clickGetCode only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    target.mCodeProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mCodeProgressBar'", ProgressBar.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnNext' and method 'clickSubmit'");
    // mBtnNext is bound to btn_submit and typed as TextView, so any TextView subclass there, a
    // Button included, fits.
    target.mBtnNext = Utils.castView(view, R.id.btn_submit, "field 'mBtnNext'", TextView.class);
    submitView = view;
    // clickSubmit is reached through the same debouncing, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdActivity target = this.target;
    // Guards against a second unbind; the target field is cleared right after so the guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetCode = null;
    target.mCodeProgressBar = null;
    target.mTvMobile = null;
    target.mBtnNext = null;
    target.mEtCode = null;

    // The listeners call the final target they captured, so removing them stops clicks from
    // reaching the activity after unbind.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
