/*
 * Lists account-balance records, showing each record's date and a fee amount chosen by the feeType
 * fixed at construction. Rows are inflated from list_cell_account_balance, and their views are
 * bound into ViewHolder through ButterKnife annotations.
 */
package com.m1248.android.vendor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.model.AccountBalance;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.BaseListAdapter;
import com.tonlin.common.kit.utils.DateUtils;

public class AccountBalanceAdapter extends BaseListAdapter<AccountBalance, AccountBalanceAdapter.ViewHolder> {
    /**
     * Set once in the constructor and read on every bind; only 0, 1 and 2 select an amount.
     */
    private int feeType;

    public AccountBalanceAdapter(int feeType) {
        this.feeType = feeType;
    }

    @Override
    public void bindItem(int section, ViewHolder vh, int posInSec, AccountBalance item) {
        // The update time wins when present; TextUtils.isEmpty treats null and "" alike, so a
        // record with no update time shows its creation time.
        if (!TextUtils.isEmpty(item.getUpdateTime())) {
            vh.date.setText(DateUtils.formatDate(item.getUpdateTime()));
        } else {
            vh.date.setText(DateUtils.formatDate(item.getCreateTime()));
        }
        // 0: affiliate + self fee, 1: self fee only, 2: affiliate fee only
        switch (feeType) {
            // For example, feeType 0 with an affiliate fee of 300 and a self fee of 200 formats
            // the sum 500; any other feeType leaves the amount view's text as it already was.
            case 0:
                vh.amount.setText(PriceFormatter.formatWithYuan(item.getDayAffiliateFee() + item.getDaySelfFee()));
                break;
            case 1:
                vh.amount.setText(PriceFormatter.formatWithYuan(item.getDaySelfFee()));
                break;
            case 2:
                vh.amount.setText(PriceFormatter.formatWithYuan(item.getDayAffiliateFee()));
                break;
        }
    }

    @Override
    public ViewHolder createViewHolder(int section, int position, ViewGroup p) {
        return new ViewHolder(inflate(p,R.layout.list_cell_account_balance), section);
    }

    static class ViewHolder extends BaseListAdapter.BaseViewHolder {
        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.tv_amount)
        TextView amount;

        public ViewHolder(View v, int section) {
            super(v, section);
        }
    }
}
