/*
 * Looks up a search record row's clear control, top container and value text inside its item view,
 * and nulls those fields on unbind. Only value is cast, to TextView; clear and top stay plain
 * Views. A second unbind throws IllegalStateException because target is nulled first.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class SearchMaterialRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchMaterialRecordAdapter.ViewHolder target;

  @UiThread
  public SearchMaterialRecordAdapter$ViewHolder_ViewBinding(SearchMaterialRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the row layout.
    target.clear = Utils.findRequiredView(source, R.id.tv_clear, "field 'clear'");
    target.top = Utils.findRequiredView(source, R.id.ly_top, "field 'top'");
    target.value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMaterialRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clear = null;
    target.top = null;
    target.value = null;
  }
}
