/*
 * Requests the repayment info once in init and writes the loan order count and the money still
 * owed into two text views. Nothing refreshes it later, so the figures are those from when the
 * screen opened. An error shows the server message as a toast and leaves the views as laid out.
 * The plain Mosby presenter only satisfies the MVP base class; no presenter work happens here.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.GetRepaymentInfoResultResponse;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.GetRepaymentInfoResult;
import com.m1248.android.vendor.util.PriceFormatter;

/**
 * 还款: shows the wholesale centre's repayment info, how many loan orders are unpaid and the money
 * owed on them.
 */
public class RepaymentActivity extends MBaseActivity<MvpView, MvpPresenter<MvpView>> {
    @BindView(R.id.tv_loan_count)
    TextView mTvLoanCount;
    @BindView(R.id.tv_loan_money)
    TextView mTvLoanMoney;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_repayment;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public MvpPresenter<MvpView> createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("还款");
        createApiService(ApiServiceClient.class).getRepaymentInfo(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetRepaymentInfoResultResponse>() {
                    @Override
                    public void onSuccess(GetRepaymentInfoResultResponse result) {
                        GetRepaymentInfoResult data = result.getData();
                        // The repayment_order_count_format string resource formats the count,
                        // which it takes as its argument.
                        mTvLoanCount.setText(getString(R.string.repayment_order_count_format, data.getLoanSize()));
                        // The amount goes through PriceFormatter.formatWithYuan and follows the
                        // 待还金额 (amount to repay) label.
                        mTvLoanMoney.setText("待还金额：" + PriceFormatter.formatWithYuan(data.getLoanMoney()));
                    }

                    @Override
                    public void onError(int code, String message) {
                        Application.showToastShort(message);
                    }
                });
    }
}
