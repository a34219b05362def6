package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Binds the template image and the "in use" marker of a ShopTemplateListAdapter row into its
 * ViewHolder, and clears them in unbind. The marker is looked up as a plain View, because only its
 * visibility is changed.
 */
public class ShopTemplateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind then throws.
   */
  private ShopTemplateListAdapter.ViewHolder holder;

  @UiThread
  public ShopTemplateListAdapter$ViewHolder_ViewBinding(ShopTemplateListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // These lookups throw at holder creation if list_cell_shop_template lacks iv_image or
    // tv_using, or if iv_image is not an ImageView.
    holder.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    holder.using = Utils.findRequiredView(source, R.id.tv_using, "field 'using'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTemplateListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.image = null;
    holder.using = null;
  }
}
