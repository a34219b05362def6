/*
 * Looks up SignInActivity's mobile, password and tip views from a root view into its fields.
 * Clicks on the sign-in, WeChat, sign-up and forgot-password views go through debouncing listeners
 * to the matching click methods. Those four views have no activity fields, so they are kept here
 * for unbind to detach. unbind then nulls the activity's fields and refuses to run twice.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there relies on it.
   */
  private SignInActivity target;

  private View signInView;

  private View wechatView;

  private View signUpView;

  private View forgetPwdView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // The decor view is the lookup root, so this constructor needs setContentView to have run
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findViewAsType also checks the view's class and throws, naming the quoted field, when the
    // view is missing or of another type.
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'clickSignIn'");
    signInView = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so one sign-in request goes out per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'clickWechat'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'clickSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'clickForgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Clearing twice is refused instead of silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mEtPassword = null;
    target.mTvTip = null;

    // Detaching listeners releases the activity each anonymous listener holds.
    signInView.setOnClickListener(null);
    signInView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
