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
 * Binds the avatar, name, time, message and unread-dot views of a ShopMessageAdapter row into its
 * ViewHolder, and nulls them in unbind. The dot is bound as a TextView because it displays the
 * unread count as text, not just a marker.
 */
public class ShopMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, so unbind can run at most once without throwing.
   */
  private ShopMessageAdapter.ViewHolder holder;

  @UiThread
  public ShopMessageAdapter$ViewHolder_ViewBinding(ShopMessageAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if list_cell_shop_mesage lacks the id or holds a different view type
    // there, failing at holder creation.
    holder.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    holder.message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'message'", TextView.class);
    holder.dot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'dot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMessageAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are nulled, so a second unbind is rejected at the
    // null check.
    this.holder = null;

    holder.avatar = null;
    holder.name = null;
    holder.time = null;
    holder.message = null;
    holder.dot = null;
  }
}
