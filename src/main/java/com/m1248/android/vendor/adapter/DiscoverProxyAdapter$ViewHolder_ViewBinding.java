/*
 * Binds the seven views of a DiscoverProxyAdapter.ViewHolder from its row layout and clears them
 * again. The constructor looks up each view by id in the source view and assigns it to the
 * holder's field. unbind drops the holder reference first and then nulls every field, so a second
 * unbind call throws instead of running twice.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class DiscoverProxyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscoverProxyAdapter.ViewHolder target;

  @UiThread
  public DiscoverProxyAdapter$ViewHolder_ViewBinding(DiscoverProxyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the inflated layout, it throws at bind
    // time and names the quoted field in the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'", TextView.class);
    target.goShop = Utils.findRequiredView(source, R.id.tv_go_shop, "field 'goShop'");
    target.container = Utils.findRequiredViewAsType(source, R.id.product_container, "field 'container'", LinearLayout.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.hs = Utils.findRequiredView(source, R.id.hs, "field 'hs'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverProxyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.desc = null;
    target.goShop = null;
    target.container = null;
    target.item = null;
    target.hs = null;
  }
}
