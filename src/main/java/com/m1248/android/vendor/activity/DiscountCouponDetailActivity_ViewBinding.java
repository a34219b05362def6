/*
 * Binds DiscountCouponDetailActivity's eight view fields to the inflated layout and clears them on
 * unbind. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches any given root view. No click handlers are attached, so unbind only nulls the fields.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class DiscountCouponDetailActivity_ViewBinding implements Unbinder {
  private DiscountCouponDetailActivity target;

  @UiThread
  public DiscountCouponDetailActivity_ViewBinding(DiscountCouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountCouponDetailActivity_ViewBinding(DiscountCouponDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a wrong widget type fails at bind time
    // with the field name in the message.
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.lyEarn = Utils.findRequiredView(source, R.id.ly_earn, "field 'lyEarn'");
    target.mTvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'mTvEarn'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'mTvExtra'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountCouponDetailActivity target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubmit = null;
    target.mIvImage = null;
    target.mTvTitle = null;
    target.lyEarn = null;
    target.mTvEarn = null;
    target.mTvDate = null;
    target.mTvValue = null;
    target.mTvExtra = null;
  }
}
