/*
 * Looks up each of the nine comment-row views by id inside source and assigns it to the matching
 * ViewHolder field, failing as soon as a view is missing or of the wrong type. unbind clears the
 * holder reference first and then every field, so a second unbind throws.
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

/**
 * Binds the views of a goods comment row; unbind nulls them.
 */
public class GoodsDetailCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailCommentAdapter.ViewHolder holder;

  @UiThread
  public GoodsDetailCommentAdapter$ViewHolder_ViewBinding(GoodsDetailCommentAdapter.ViewHolder holder,
      View source) {
    // The holder is kept so unbind can clear the same fields later.
    this.holder = holder;

    // The quoted field description is used in the error message when the id is missing or the view
    // has another type.
    holder.avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatar'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    holder.level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'level'", TextView.class);
    holder.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    holder.spec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'spec'", TextView.class);
    holder.shopReply = Utils.findRequiredViewAsType(source, R.id.tv_shop_reply, "field 'shopReply'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    holder.like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'like'", TextView.class);
    holder.reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailCommentAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared here so the null check above catches a repeated unbind.
    this.holder = null;

    holder.avatar = null;
    holder.name = null;
    holder.level = null;
    holder.content = null;
    holder.spec = null;
    holder.shopReply = null;
    holder.time = null;
    holder.like = null;
    holder.reply = null;
  }
}
