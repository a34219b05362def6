/*
 * ButterKnife binding that fills SelectExpressActivity.mListView from the view tree and clears it
 * again on unbind; the one-argument constructor searches from the window's decor view.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

/**
 * Binds the express list of SelectExpressActivity.
 */
public class SelectExpressActivity_ViewBinding implements Unbinder {
  private SelectExpressActivity target;

  @UiThread
  public SelectExpressActivity_ViewBinding(SelectExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectExpressActivity_ViewBinding(SelectExpressActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExpressActivity target = this.target;
    // unbind may run only once: the target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
