/*
 * Fills a MemberShopListAdapter.ViewHolder's five view fields from one row's views and sets them
 * back to null on unbind. The target reference is cleared on the first unbind, so calling unbind
 * again throws.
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

public class MemberShopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberShopListAdapter.ViewHolder target;

  @UiThread
  public MemberShopListAdapter$ViewHolder_ViewBinding(MemberShopListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row lacks this id or the view is of a different class. The
    // quoted field name appears in that error.
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'orderCount'", TextView.class);
    target.awrard = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'awrard'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberShopListAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCount = null;
    target.awrard = null;
    target.avatar = null;
    target.name = null;
    target.count = null;
  }
}
