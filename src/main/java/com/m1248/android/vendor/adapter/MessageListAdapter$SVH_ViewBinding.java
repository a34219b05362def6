/*
 * Binds the twelve views of a seckill message cell, including its SeckillCountDownTimerView, to a
 * MessageListAdapter.SVH holder by looking them up by id in the cell view. unbind() nulls each
 * field and the stored target, and a second call is rejected.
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
import com.m1248.android.vendor.widget.SeckillCountDownTimerView;

public class MessageListAdapter$SVH_ViewBinding implements Unbinder {
  /**
   * Holder being filled. A null value here means the bindings were already cleared.
   */
  private MessageListAdapter.SVH target;

  @UiThread
  public MessageListAdapter$SVH_ViewBinding(MessageListAdapter.SVH target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    // The view with this id must be a SeckillCountDownTimerView, or the typed lookup throws.
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", SeckillCountDownTimerView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.minusCount = Utils.findRequiredViewAsType(source, R.id.tv_minus_count, "field 'minusCount'", TextView.class);
    target.minusPrice = Utils.findRequiredViewAsType(source, R.id.tv_minus_price, "field 'minusPrice'", TextView.class);
    target.earn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'earn'", TextView.class);
    target.orgPrice = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'orgPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.goDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'goDetail'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    // tv_loading is required as well, because the adapter writes loading and error text into it
    // before the other fields are filled.
    target.loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'loading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.SVH target = this.target;
    // Guards against unbinding twice. target is cleared before the fields, so a failed second call
    // changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.timer = null;
    target.status = null;
    target.title = null;
    target.minusCount = null;
    target.minusPrice = null;
    target.earn = null;
    target.orgPrice = null;
    target.price = null;
    target.goDetail = null;
    target.time = null;
    target.loading = null;
  }
}
