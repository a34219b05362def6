/*
 * Fills the base paged list with refund rows. The base class asks getRequestObservable for each
 * page with a page number and a page size. The adapter from generateAdapter renders the results,
 * and the getListEmpty text shows when nothing comes back. Tapping a row opens the detail of the
 * order that the row's goods belong to, found by its serial number.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.adapter.RefundListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetOrderListResult;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.order.OrderGoods;
import com.tonlin.common.base.BaseListAdapter;

import rx.Observable;

/**
 * 退款/售后: the goods of my purchases that have a refund, with its status and fee; a row opens
 * its order.
 */
public class RefundListActivity extends BaseListClientActivity<GetOrderListResult, GetBaseListResultClientResponse<GetOrderListResult>,
        ListView2<GetOrderListResult, GetBaseListResultClientResponse<GetOrderListResult>>,
        BaseListPresenter<GetOrderListResult, GetBaseListResultClientResponse<GetOrderListResult>,
                ListView2<GetOrderListResult, GetBaseListResultClientResponse<GetOrderListResult>>>> {

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @NonNull
    @Override
    public BaseListPresenter<GetOrderListResult, GetBaseListResultClientResponse<GetOrderListResult>,
            ListView2<GetOrderListResult, GetBaseListResultClientResponse<GetOrderListResult>>> createPresenter() {
        return new BaseListPresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setActionBarTitle("退款/售后");
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        return new RefundListAdapter();
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetOrderListResult>> getRequestObservable(ApiService service, int page, int pageSize) {
        // page and pageSize come from the base list, while the access token and user id from
        // Application go with every page request.
        return createApiService(ApiServiceClient.class).getRefundList(page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "暂无退款";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on RefundListAdapter holding OrderGoods items; each one carries its
        // order, whose serial number selects the detail screen to open.
        OrderGoods goods = (OrderGoods) getAdapter().getItem(position);
        ActivityNavigator.goOrderDetail(this, goods.getOrder().getSerialNumber());
    }
}
