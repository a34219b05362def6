/*
 * Finds the bottom bar of MessageListActivity and wires the chat and shop views to clickContact
 * and clickGoShop. The clicked views are kept in fields only so unbind can reach them again. The
 * listeners call the final target they captured, so unbind must remove them and not just clear the
 * target field.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Binds the shop-mode bottom bar of MessageListActivity and its chat and shop clicks.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View chatView;

  private View shopView;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // Only a field, with no listener; the lookup fails if ly_bottom is missing.
    target.bottom = Utils.findRequiredView(source, R.id.ly_bottom, "field 'bottom'");
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'clickContact'");
    chatView = view;
    // The debouncing listener filters repeat taps that arrive before the first is handled, so one
    // burst of taps calls clickContact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "method 'clickGoShop'");
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoShop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom = null;

    // The listeners still hold the captured target, so they are detached before the view
    // references are dropped.
    chatView.setOnClickListener(null);
    chatView = null;
    shopView.setOnClickListener(null);
    shopView = null;
  }
}
