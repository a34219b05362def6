/*
 * Fills ten TextView fields of a SeckillCountDownTimerView with views looked up by id under a
 * source view, and empties them again on unbind. The one-argument constructor uses the timer view
 * itself as the source, so every id must be found among its own descendants.
 */
package com.m1248.android.vendor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Binds the day, digit, dot and prefix views of view_seckill_timer.
 */
public class SeckillCountDownTimerView_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the binding as spent.
   */
  private SeckillCountDownTimerView target;

  @UiThread
  public SeckillCountDownTimerView_ViewBinding(SeckillCountDownTimerView target) {
    this(target, target);
  }

  @UiThread
  public SeckillCountDownTimerView_ViewBinding(SeckillCountDownTimerView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view that is not a TextView throws here, naming
    // the field in the message, so the layout and these ids must change together.
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvHour1 = Utils.findRequiredViewAsType(source, R.id.tv_hour_1, "field 'mTvHour1'", TextView.class);
    target.mTvHour2 = Utils.findRequiredViewAsType(source, R.id.tv_hour_2, "field 'mTvHour2'", TextView.class);
    target.mTvMinute1 = Utils.findRequiredViewAsType(source, R.id.tv_minute_1, "field 'mTvMinute1'", TextView.class);
    target.mTvMinute2 = Utils.findRequiredViewAsType(source, R.id.tv_minute_2, "field 'mTvMinute2'", TextView.class);
    target.mTvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_second_1, "field 'mTvSecond1'", TextView.class);
    target.mTvSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_second_2, "field 'mTvSecond2'", TextView.class);
    target.mTvDot1 = Utils.findRequiredViewAsType(source, R.id.tv_dot_1, "field 'mTvDot1'", TextView.class);
    target.mTvDot2 = Utils.findRequiredViewAsType(source, R.id.tv_dot_2, "field 'mTvDot2'", TextView.class);
    target.mTvPrefix = Utils.findRequiredViewAsType(source, R.id.tv_prefix, "field 'mTvPrefix'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before the views are nulled, so a
    // second unbind throws rather than clearing again.
    SeckillCountDownTimerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;
    target.mTvHour1 = null;
    target.mTvHour2 = null;
    target.mTvMinute1 = null;
    target.mTvMinute2 = null;
    target.mTvSecond1 = null;
    target.mTvSecond2 = null;
    target.mTvDot1 = null;
    target.mTvDot2 = null;
    target.mTvPrefix = null;
  }
}
