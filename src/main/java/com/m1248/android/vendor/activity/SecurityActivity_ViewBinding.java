/*
 * Binds the mobile text view and hooks the four row views to the activity's click methods for pay
 * password, login password, mobile binding and WeChat binding. Each row view gets its own field
 * because unbind must remove exactly those listeners; the text view only needs its field cleared.
 * The same local view variable is reused for every lookup, so each row field is stored before the
 * next lookup overwrites it.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  private View payPwdView;

  private View loginPwdView;

  private View bindMobileView;

  private View bindWechatView;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Defaults the root to the decor view, so the ids are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_pay_pwd, "method 'clickPayPwd'");
    payPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_login_pwd, "method 'clickLoginPwd'");
    loginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bind_mobile, "method 'clickBindMobile'");
    bindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bind_wechat, "method 'clickBindWechat'");
    bindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindWechat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityActivity target = this.target;
    // Nulling target first marks the bindings as cleared; a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobile = null;

    // Each listener captured target; detaching them releases the activity.
    payPwdView.setOnClickListener(null);
    payPwdView = null;
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    bindMobileView.setOnClickListener(null);
    bindMobileView = null;
    bindWechatView.setOnClickListener(null);
    bindWechatView = null;
  }
}
