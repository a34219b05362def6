/*
 * A paged order list that overrides the list hooks of BaseListClientActivity. getRequestObservable
 * builds the request for a given page and page size. getGenerateUIData unwraps the response into
 * the pager result shown by the adapter from generateAdapter, and getListEmpty gives the
 * empty-state text. onItemClick opens the tapped order's detail. The long generic parameters tie
 * the result, response, view and presenter types together so BaseListPresenter and the activity
 * agree on what a page holds.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.adapter.OrderRecordListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetOrderListResult;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.order.Order;
import com.tonlin.common.base.BaseListAdapter;

import rx.Observable;

/**
 * 批发订单: the purchase orders the shop placed with supplier shops, one OrderRecordListAdapter row
 * per order (time, status, first goods, amount paid, serial); a row opens the order.
 */
public class WholesaleOrderListActivity extends BaseListClientActivity<GetOrderListResult, GetBaseListResultClientResponse<GetOrderListResult>,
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
        // Keeps the base class's list setup, which this override would otherwise skip; the title
        // is set after it.
        super.init(savedInstanceState);
        setActionBarTitle("批发订单");
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        return new OrderRecordListAdapter();
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetOrderListResult>> getRequestObservable(ApiService service, int page, int pageSize) {
        // Builds its own ApiServiceClient through createApiService. The leading 0 is passed as it
        // stands, page and pageSize are the values this method receives, and the access token and
        // uid come from Application.
        return createApiService(ApiServiceClient.class).getWholesaleOrderList(0, page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    /**
     * The rows are the page's orders, not their goods.
     */
    @Override
    public IPagerResult getGenerateUIData(GetBaseListResultClientResponse<GetOrderListResult> response) {
        // Unwraps the response data to its page, which the list treats as its IPagerResult.
        return response.getData().getPage();
    }

    @Override
    public String getListEmpty() {
        return "暂无批发订单";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on OrderRecordListAdapter holding Order items; goOrderDetail takes the
        // order's serial number, not its id.
        Order order = (Order) getAdapter().getItem(position);
        ActivityNavigator.goOrderDetail(this, order.getSerialNumber());
    }
}
