/*
 * Binds BindPlatformActivity's state text and bind button from its view tree, sends debounced
 * clicks on the button to clickBindWechat, and on unbind clears both fields and removes the
 * listener.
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

public class BindPlatformActivity_ViewBinding implements Unbinder {
  private BindPlatformActivity target;

  private View bindWechatView;

  @UiThread
  public BindPlatformActivity_ViewBinding(BindPlatformActivity target) {
    // Defaults the lookup root to the window's decor view, so the ids are searched for in the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPlatformActivity_ViewBinding(final BindPlatformActivity target, View source) {
    this.target = target;

    View view;
    target.mTvWechatState = Utils.findRequiredViewAsType(source, R.id.tv_wechat_state, "field 'mTvWechatState'", TextView.class);
    // The button is both a field and a click target, so it is found once and then cast to TextView
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_bind_wechat, "field 'mBtnBindWechat' and method 'clickBindWechat'");
    target.mBtnBindWechat = Utils.castView(view, R.id.btn_bind_wechat, "field 'mBtnBindWechat'", TextView.class);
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
    BindPlatformActivity target = this.target;
    // A second unbind finds target already null and throws, instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWechatState = null;
    target.mBtnBindWechat = null;

    // bindWechatView is kept only so that its listener can be removed here, which releases the
    // listener's reference to the activity.
    bindWechatView.setOnClickListener(null);
    bindWechatView = null;
  }
}
