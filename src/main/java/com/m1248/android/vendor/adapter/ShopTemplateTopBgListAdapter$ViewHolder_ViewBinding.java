/*
 * Binds an ImageView and a selection marker view from an inflated cell into a
 * ShopTemplateTopBgListAdapter.ViewHolder, and clears both on unbind.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class ShopTemplateTopBgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopTemplateTopBgListAdapter.ViewHolder target;

  @UiThread
  public ShopTemplateTopBgListAdapter$ViewHolder_ViewBinding(ShopTemplateTopBgListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view, and the message names the
    // field.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.select = Utils.findRequiredView(source, R.id.iv_select, "field 'select'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTemplateTopBgListAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first call already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.select = null;
  }
}
