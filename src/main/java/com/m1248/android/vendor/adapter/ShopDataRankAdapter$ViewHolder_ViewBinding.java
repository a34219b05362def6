/*
 * Binds the rank, sold, image and title views of a ShopDataRankAdapter row into its ViewHolder by
 * resource id, and clears those fields again in unbind. The holder's fields are only usable
 * between construction and unbind.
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

public class ShopDataRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind sets it to null, and that null is
   * how a second call is detected.
   */
  private ShopDataRankAdapter.ViewHolder holder;

  @UiThread
  public ShopDataRankAdapter$ViewHolder_ViewBinding(ShopDataRankAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws when the id is absent from the row or the view has a different type, so a
    // layout change that drops one of these ids fails here, not later during bind.
    holder.rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'rank'", TextView.class);
    holder.sold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'sold'", TextView.class);
    holder.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDataRankAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before nulling the fields means any later unbind hits the exception
    // above.
    this.holder = null;

    holder.rank = null;
    holder.sold = null;
    holder.image = null;
    holder.title = null;
  }
}
