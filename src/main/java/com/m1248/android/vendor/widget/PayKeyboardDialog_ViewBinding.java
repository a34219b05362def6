/*
 * Connects a PayKeyboardDialog to the views of its layout: key and tip TextViews, the PayEditText
 * password field, the capital ImageView, and eleven clickable views whose taps call the dialog's
 * click methods. The constructor looks up each id under the source view and fails with an
 * exception when one is missing or of the wrong type. unbind clears the dialog's fields, then
 * removes each click listener, and may run only once per binding. Three ids, iv_capital,
 * tv_character and tv_ok, feed both a field and a click method.
 */
package com.m1248.android.vendor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.base.R;

/**
 * Binds the pay keyboard's keys and click handlers in dialog_pay_keyboard; keeps every clickable
 * view so that unbind can detach its listener.
 */
public class PayKeyboardDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The constructor's listeners capture the constructor parameter, not this
   * field.
   */
  private PayKeyboardDialog target;

  /**
   * The clickable views are held here, apart from the dialog's own fields, so unbind can detach
   * listeners even from views that have no field in the dialog.
   */
  private View tvDelView;

  private View tvLeftDotView;

  private View tvRightDotView;

  private View tvEmptyView;

  private View ivCapitalView;

  private View tvCharacterView;

  private View tvAbcView;

  private View tvClearView;

  private View tvOkView;

  private View tvGoChangePwdView;

  /**
   * The view with id root; a tap on it calls clickRoot like any key.
   */
  private View rootView;

  @UiThread
  public PayKeyboardDialog_ViewBinding(final PayKeyboardDialog target, View source) {
    this.target = target;

    // Reused for each clickable lookup in turn; each view is copied to its holder field before the
    // next lookup overwrites it.
    View view;
    // The twenty-six key TextViews, tv_1 to tv_26, go to mTv1 to mTv26 in order.
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", TextView.class);
    target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'mTv6'", TextView.class);
    target.mTv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'mTv7'", TextView.class);
    target.mTv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'mTv8'", TextView.class);
    target.mTv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'mTv9'", TextView.class);
    target.mTv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'mTv10'", TextView.class);
    target.mTv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'mTv11'", TextView.class);
    target.mTv12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'mTv12'", TextView.class);
    target.mTv13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'mTv13'", TextView.class);
    target.mTv14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'mTv14'", TextView.class);
    target.mTv15 = Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'mTv15'", TextView.class);
    target.mTv16 = Utils.findRequiredViewAsType(source, R.id.tv_16, "field 'mTv16'", TextView.class);
    target.mTv17 = Utils.findRequiredViewAsType(source, R.id.tv_17, "field 'mTv17'", TextView.class);
    target.mTv18 = Utils.findRequiredViewAsType(source, R.id.tv_18, "field 'mTv18'", TextView.class);
    target.mTv19 = Utils.findRequiredViewAsType(source, R.id.tv_19, "field 'mTv19'", TextView.class);
    target.mTv20 = Utils.findRequiredViewAsType(source, R.id.tv_20, "field 'mTv20'", TextView.class);
    target.mTv21 = Utils.findRequiredViewAsType(source, R.id.tv_21, "field 'mTv21'", TextView.class);
    target.mTv22 = Utils.findRequiredViewAsType(source, R.id.tv_22, "field 'mTv22'", TextView.class);
    target.mTv23 = Utils.findRequiredViewAsType(source, R.id.tv_23, "field 'mTv23'", TextView.class);
    target.mTv24 = Utils.findRequiredViewAsType(source, R.id.tv_24, "field 'mTv24'", TextView.class);
    target.mTv25 = Utils.findRequiredViewAsType(source, R.id.tv_25, "field 'mTv25'", TextView.class);
    target.mTv26 = Utils.findRequiredViewAsType(source, R.id.tv_26, "field 'mTv26'", TextView.class);
    // The password field is type-checked as a PayEditText, the type that offers delete().
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PayEditText.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'clickDel'");
    tvDelView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the re-enable it
    // posted after the previous click has run. It keeps this state in one flag shared by all its
    // instances, so a very fast second tap on any bound view may be ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_dot, "method 'clickLeftDot'");
    tvLeftDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftDot();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_dot, "method 'clickRightDot'");
    tvRightDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightDot();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_empty, "method 'clickEmpty'");
    tvEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmpty();
      }
    });
    // The view is found once as a plain View for the listener, then cast to ImageView for the
    // field, so the type is checked only for the field.
    view = Utils.findRequiredView(source, R.id.iv_capital, "field 'mIvCapital' and method 'clickCapital'");
    target.mIvCapital = Utils.castView(view, R.id.iv_capital, "field 'mIvCapital'", ImageView.class);
    ivCapitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCapital();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_character, "field 'mTvCharacter' and method 'clickCharacter'");
    target.mTvCharacter = Utils.castView(view, R.id.tv_character, "field 'mTvCharacter'", TextView.class);
    tvCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCharacter();
      }
    });
    // The ABC key is bound for its click only; the dialog keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_abc, "method 'clickABC'");
    tvAbcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickABC();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'clickClear'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
    // Like iv_capital, the OK key is both the mTvOK field and the clickOk handler.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOK' and method 'clickOk'");
    target.mTvOK = Utils.castView(view, R.id.tv_ok, "field 'mTvOK'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
    // Bound for its click only; the dialog keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_go_change_pwd, "method 'clickGoChangePwd'");
    tvGoChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoChangePwd();
      }
    });
    // The layout's root view gets a listener as well as the keys.
    view = Utils.findRequiredView(source, R.id.root, "method 'clickRoot'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayKeyboardDialog target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the repeat check works even if a later step throws.
    this.target = null;

    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mTv5 = null;
    target.mTv6 = null;
    target.mTv7 = null;
    target.mTv8 = null;
    target.mTv9 = null;
    target.mTv10 = null;
    target.mTv11 = null;
    target.mTv12 = null;
    target.mTv13 = null;
    target.mTv14 = null;
    target.mTv15 = null;
    target.mTv16 = null;
    target.mTv17 = null;
    target.mTv18 = null;
    target.mTv19 = null;
    target.mTv20 = null;
    target.mTv21 = null;
    target.mTv22 = null;
    target.mTv23 = null;
    target.mTv24 = null;
    target.mTv25 = null;
    target.mTv26 = null;
    target.mEtPassword = null;
    // The fields set through castView are cleared with the rest; the holder views that share their
    // objects are cleared below.
    target.mTvOK = null;
    target.mIvCapital = null;
    target.mTvCharacter = null;
    target.mTvTip = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener holds the
    // dialog, so removing it means a tap after unbind calls no click method.
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvLeftDotView.setOnClickListener(null);
    tvLeftDotView = null;
    tvRightDotView.setOnClickListener(null);
    tvRightDotView = null;
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;
    ivCapitalView.setOnClickListener(null);
    ivCapitalView = null;
    tvCharacterView.setOnClickListener(null);
    tvCharacterView = null;
    tvAbcView.setOnClickListener(null);
    tvAbcView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvGoChangePwdView.setOnClickListener(null);
    tvGoChangePwdView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
