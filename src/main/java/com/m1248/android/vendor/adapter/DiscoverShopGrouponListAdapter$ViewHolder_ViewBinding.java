/*
 * Binds the child views of a group-buy list row to the fields of
 * DiscoverShopGrouponListAdapter.ViewHolder, and clears them again on unbind. The constructor
 * looks up each view by id in the row view and stores it on the holder. unbind nulls the same
 * fields. It can run once per instance, and a second call throws.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class DiscoverShopGrouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DiscoverShopGrouponListAdapter.ViewHolder target;

  @UiThread
  public DiscoverShopGrouponListAdapter$ViewHolder_ViewBinding(DiscoverShopGrouponListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row or the
    // view is not of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TextView.class);
    target.earn = Utils.findRequiredViewAsType(source, R.id.tv_earn_price, "field 'earn'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.limitCount = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'limitCount'", TextView.class);
    target.opt = Utils.findRequiredViewAsType(source, R.id.tv_opt, "field 'opt'", TextView.class);
    target.orgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'orgPrice'", TextView.class);
    target.priceLb = Utils.findRequiredViewAsType(source, R.id.tv_price_lb, "field 'priceLb'", TextView.class);
    // These four are stored as plain View, so no class check is done for them.
    target.unit = Utils.findRequiredView(source, R.id.tv_unit, "field 'unit'");
    target.opts = Utils.findRequiredView(source, R.id.lt_opts, "field 'opts'");
    target.statusTip = Utils.findRequiredView(source, R.id.tv_status_tip, "field 'statusTip'");
    target.imageStatusTip = Utils.findRequiredView(source, R.id.tv_image_status_tip, "field 'imageStatusTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverShopGrouponListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call to unbind hits the guard above.
    this.target = null;

    target.title = null;
    target.desc = null;
    target.image = null;
    target.tag = null;
    target.earn = null;
    target.price = null;
    target.limitCount = null;
    target.opt = null;
    target.orgPrice = null;
    target.priceLb = null;
    target.unit = null;
    target.opts = null;
    target.statusTip = null;
    target.imageStatusTip = null;
  }
}
