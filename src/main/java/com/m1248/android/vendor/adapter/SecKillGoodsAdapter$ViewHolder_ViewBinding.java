/*
 * ButterKnife binding for the seckill goods cell. The constructor looks up six views by id and
 * stores them in the holder's fields; unbind nulls them and may run only once per binding.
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

public class SecKillGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecKillGoodsAdapter.ViewHolder target;

  @UiThread
  public SecKillGoodsAdapter$ViewHolder_ViewBinding(SecKillGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name only feeds that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.orgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'orgPrice'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'count'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecKillGoodsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding itself holds no reference to the holder after
    // unbind.
    this.target = null;

    target.image = null;
    target.title = null;
    target.price = null;
    target.orgPrice = null;
    target.count = null;
    target.name = null;
  }
}
