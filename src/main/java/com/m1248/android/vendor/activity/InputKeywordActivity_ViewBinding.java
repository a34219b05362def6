/*
 * Connects InputKeywordActivity's history container and its clear button, which is stored in the
 * field delete, and makes a tap on tv_clear run clickDelete. clearView keeps the button so unbind
 * can remove the listener.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.widget.FlexboxLayout;

/**
 * Binds the history chips container and the clear-history button of InputKeywordActivity.
 */
public class InputKeywordActivity_ViewBinding implements Unbinder {
  private InputKeywordActivity target;

  private View clearView;

  @UiThread
  public InputKeywordActivity_ViewBinding(InputKeywordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputKeywordActivity_ViewBinding(final InputKeywordActivity target, View source) {
    this.target = target;

    View view;
    // The container is the project's own FlexboxLayout and is type-checked like the other lookups.
    target.historyContainer = Utils.findRequiredViewAsType(source, R.id.history_container, "field 'historyContainer'", FlexboxLayout.class);
    // The one view found here becomes both the field delete, after a TextView cast, and the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'delete' and method 'clickDelete'");
    target.delete = Utils.castView(view, R.id.tv_clear, "field 'delete'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputKeywordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyContainer = null;
    target.delete = null;

    // Taking the listener off ends the button's reference to the activity.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
