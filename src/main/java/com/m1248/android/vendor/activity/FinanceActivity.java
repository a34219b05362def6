/*
 * Shows the signed-in user's paged list of account balance records, with the current balance in a
 * header above the list. The base list activity gets each page through getRequestObservable. Every
 * loaded page rewrites the balance text from the page result. A radio group in the header picks a
 * fee type. showFeeType stores that type and calls resetAdapter, and generateAdapter builds the
 * adapter from the stored type.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.AccountBalanceAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetAccountBalanceListResult;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.BaseListAdapter;

import rx.Observable;

/**
 * 我的财务: the account balance over the daily income records. The tabs 全部 / 自营收入 / 分销收入
 * show each day's income of that kind (AccountBalanceAdapter's fee type 0 / 1 / 2).
 */
public class FinanceActivity extends BaseListClientActivity<GetAccountBalanceListResult,
        GetBaseListResultClientResponse<GetAccountBalanceListResult>,
        ListView2<GetAccountBalanceListResult, GetBaseListResultClientResponse<GetAccountBalanceListResult>>,
        BaseListPresenter<GetAccountBalanceListResult, GetBaseListResultClientResponse<GetAccountBalanceListResult>,
                ListView2<GetAccountBalanceListResult, GetBaseListResultClientResponse<GetAccountBalanceListResult>>>> {

    /**
     * Found in the inflated header during init. executeOnLoadData writes the formatted balance
     * into it.
     */
    private TextView mTvBalance;
    /** The tab's fee type, which the list's adapter shows. */
    private int mFeeType;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @NonNull
    @Override
    public BaseListPresenter<GetAccountBalanceListResult, GetBaseListResultClientResponse<GetAccountBalanceListResult>,
            ListView2<GetAccountBalanceListResult, GetBaseListResultClientResponse<GetAccountBalanceListResult>>> createPresenter() {
        return new BaseListPresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setActionBarTitle("我的财务");
        // The header is inflated with the list as its parent but not attached, so it gets layout
        // params suited to the list. It is then added as a list header below.
        View header = LayoutInflater.from(this).inflate(R.layout.header_finance, getListView(), false);
        mTvBalance = (TextView) header.findViewById(R.id.tv_balance);
        RadioGroup feeTypes = (RadioGroup) header.findViewById(R.id.rg_fee_type);
        // Maps the checked button to a fee type: rb_fee_self gives 1, rb_fee_affiliate gives 2,
        // and any other id gives 0.
        feeTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_fee_self) {
                    showFeeType(1);
                } else if (checkedId == R.id.rb_fee_affiliate) {
                    showFeeType(2);
                } else {
                    showFeeType(0);
                }
            }
        });
        getListView().addHeaderView(header);
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        // Reads mFeeType when it is called. An adapter built after showFeeType therefore uses the
        // newly chosen type.
        return new AccountBalanceAdapter(mFeeType);
    }

    private void showFeeType(int feeType) {
        mFeeType = feeType;
        // The type is stored before resetAdapter runs, so the adapter built after the switch sees
        // the new value.
        resetAdapter();
    }

    @Override
    public void executeOnLoadData(int page, IPagerResult t, boolean isLoadFromCache) {
        super.executeOnLoadData(page, t, isLoadFromCache);
        // The base class handles the page first, and then the page result is cast to read its
        // balance. This runs for every page, including pages loaded from cache.
        mTvBalance.setText(PriceFormatter.formatWithYuan(((GetAccountBalanceListResult) t).getBalance()));
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetAccountBalanceListResult>> getRequestObservable(ApiService service, int page, int pageSize) {
        // Asks for the given page and page size, with the access token and user id the app has
        // stored.
        return createApiService(ApiServiceClient.class).getAccountBalanceList(page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "暂无收入记录";
    }
}
