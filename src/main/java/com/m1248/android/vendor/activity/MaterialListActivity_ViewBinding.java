/*
 * Assigns MaterialListActivity's three container views, all plain Views, from the window and
 * clears them on unbind. There are no clicks, so target is the only state held.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Binds the three tab containers of MaterialListActivity.
 */
public class MaterialListActivity_ViewBinding implements Unbinder {
  private MaterialListActivity target;

  @UiThread
  public MaterialListActivity_ViewBinding(MaterialListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialListActivity_ViewBinding(MaterialListActivity target, View source) {
    this.target = target;

    // The ids container, container_2 and container_3 map to the fields container, container2 and
    // container3; each must exist, or the binding throws.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.container2 = Utils.findRequiredView(source, R.id.container_2, "field 'container2'");
    target.container3 = Utils.findRequiredView(source, R.id.container_3, "field 'container3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws at the check above.
    this.target = null;

    target.container = null;
    target.container2 = null;
    target.container3 = null;
  }
}
