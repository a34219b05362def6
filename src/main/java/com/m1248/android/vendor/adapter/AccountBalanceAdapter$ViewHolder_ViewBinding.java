/*
 * Finds the date and amount TextViews of one account-balance list row under the given row view and
 * stores them in the holder; unbind clears them and throws if called twice.
 */
package com.m1248.android.vendor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class AccountBalanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountBalanceAdapter.ViewHolder target;

  @UiThread
  public AccountBalanceAdapter$ViewHolder_ViewBinding(AccountBalanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming 'date' or 'amount' when the id is missing
    // or the view is not a TextView.
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBalanceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.amount = null;
  }
}
