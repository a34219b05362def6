package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.AccountBalance;

/**
 * A page of daily income records, with the balance (cents) that can be withdrawn.
 */
public class GetAccountBalanceListResult extends GetBaseListPageResultV2<AccountBalance> {
    private long balance;

    public long getBalance() {
        return balance;
    }
}
