/*
 * Binds a category name and the LinearLayout that holds template cells into a
 * ShopTemplateListAdapterV2 row's ViewHolder, and clears both in unbind. The container is typed as
 * LinearLayout because the adapter adds one child view to it per template.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class ShopTemplateListAdapterV2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, so a later call throws instead of nulling again.
   */
  private ShopTemplateListAdapterV2.ViewHolder holder;

  @UiThread
  public ShopTemplateListAdapterV2$ViewHolder_ViewBinding(ShopTemplateListAdapterV2.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    // A missing ly_container or a non-LinearLayout view with that id throws here, during holder
    // creation.
    holder.container = Utils.findRequiredViewAsType(source, R.id.ly_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTemplateListAdapterV2.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.name = null;
    holder.container = null;
  }
}
