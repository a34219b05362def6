package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Binds a preview image, a name text and a "use" text view into a ShopGoodsListTemplateAdapter
 * ViewHolder by id, and clears them in unbind. The holder's three fields are only valid between
 * construction and unbind.
 */
public class ShopGoodsListTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, which is what makes a repeated unbind throw.
   */
  private ShopGoodsListTemplateAdapter.ViewHolder holder;

  @UiThread
  public ShopGoodsListTemplateAdapter$ViewHolder_ViewBinding(ShopGoodsListTemplateAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // A missing id or a wrong view type throws here, so the cell layout must contain iv_preview,
    // tv_name and btn_use.
    holder.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    holder.use = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'use'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsListTemplateAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first means any second unbind call hits the null check above.
    this.holder = null;

    holder.ivPreview = null;
    holder.name = null;
    holder.use = null;
  }
}
