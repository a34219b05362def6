/*
 * Finds the loan count and loan amount text views in the root view and stores them in the
 * activity. unbind clears both fields and refuses to run twice. There are no click handlers, so
 * this binding keeps no views of its own.
 */
package com.m1248.android.vendor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m1248.android.vendor.R;

public class RepaymentActivity_ViewBinding implements Unbinder {
    private RepaymentActivity target;

    @UiThread
    public RepaymentActivity_ViewBinding(RepaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepaymentActivity_ViewBinding(RepaymentActivity target, View source) {
        this.target = target;

        target.mTvLoanCount = Utils.findRequiredViewAsType(source, R.id.tv_loan_count, "field 'mTvLoanCount'", TextView.class);
        target.mTvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'mTvLoanMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepaymentActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLoanCount = null;
        target.mTvLoanMoney = null;
    }
}
