/*
 * Connects a CountDownTimerView to views found under a source view, then undoes it. The
 * constructor looks up each id and stores the view in the target's field, failing through
 * ButterKnife's Utils when an id is missing or has the wrong type. unbind clears the same fields.
 * Call unbind at most once per binding object, since a second call throws.
 */
package com.m1248.android.vendor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.base.R;

/**
 * Binds the prefix, day, digit and dot views and the three digit groups of view_count_down_timer.
 */
public class CountDownTimerView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding that has already been
   * cleared.
   */
  private CountDownTimerView target;

  /**
   * For a view that holds its own layout: the target itself is the root that is searched.
   */
  @UiThread
  public CountDownTimerView_ViewBinding(CountDownTimerView target) {
    this(target, target);
  }

  @UiThread
  public CountDownTimerView_ViewBinding(CountDownTimerView target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception raised when the view cannot be bound.
    target.mTvPrefix = Utils.findRequiredViewAsType(source, R.id.tv_prefix, "field 'mTvPrefix'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvDayUnit = Utils.findRequiredViewAsType(source, R.id.tv_day_unit, "field 'mTvDayUnit'", TextView.class);
    target.mTvHour1 = Utils.findRequiredViewAsType(source, R.id.tv_hour1, "field 'mTvHour1'", TextView.class);
    target.mTvHour2 = Utils.findRequiredViewAsType(source, R.id.tv_hour2, "field 'mTvHour2'", TextView.class);
    target.mTvDot1 = Utils.findRequiredViewAsType(source, R.id.tv_dot1, "field 'mTvDot1'", TextView.class);
    target.mTvMinute1 = Utils.findRequiredViewAsType(source, R.id.tv_minute1, "field 'mTvMinute1'", TextView.class);
    target.mTvMinute2 = Utils.findRequiredViewAsType(source, R.id.tv_minute2, "field 'mTvMinute2'", TextView.class);
    target.mTvDot2 = Utils.findRequiredViewAsType(source, R.id.tv_dot2, "field 'mTvDot2'", TextView.class);
    target.mTvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_second1, "field 'mTvSecond1'", TextView.class);
    target.mTvSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_second2, "field 'mTvSecond2'", TextView.class);
    // The three groups are bound as plain View, so only View methods such as visibility are
    // available on them.
    target.lyHour = Utils.findRequiredView(source, R.id.ly_hour, "field 'lyHour'");
    target.lyMinute = Utils.findRequiredView(source, R.id.ly_minute, "field 'lyMinute'");
    target.lySecond = Utils.findRequiredView(source, R.id.ly_second, "field 'lySecond'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownTimerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call stops at the check above instead of clearing
    // twice.
    this.target = null;

    target.mTvPrefix = null;
    target.mTvDay = null;
    target.mTvDayUnit = null;
    target.mTvHour1 = null;
    target.mTvHour2 = null;
    target.mTvDot1 = null;
    target.mTvMinute1 = null;
    target.mTvMinute2 = null;
    target.mTvDot2 = null;
    target.mTvSecond1 = null;
    target.mTvSecond2 = null;
    target.lyHour = null;
    target.lyMinute = null;
    target.lySecond = null;
  }
}
