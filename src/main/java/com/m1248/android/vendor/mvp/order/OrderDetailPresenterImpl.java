/*
 * Fetches one order's detail by serial number and hands it to the attached view. The view first
 * shows loading. On success it shows content and then receives the order. On error it shows the
 * error with the server's message and code. Each callback uses the view captured at the start, but
 * checks attachment before touching it.
 */
package com.m1248.android.vendor.mvp.order;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.GetOrderDetailResultResponse;

public class OrderDetailPresenterImpl extends MvpBasePresenter<OrderDetailView> implements OrderDetailPresenter {

    @Override
    public void requestOrderDetail(String serialNumber) {
        if (!isViewAttached()) {
            return;
        }
        final OrderDetailView view = getView();
        view.showLoading();
        view.createApiService(ApiServiceClient.class)
                .getOrderDetail(serialNumber, Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetOrderDetailResultResponse>() {
                    @Override
                    public void onSuccess(GetOrderDetailResultResponse result) {
                        if (isViewAttached()) {
                            view.showContent();
                            // showContent comes before executeOnLoadOrderDetail, so the order is
                            // delivered to a screen already switched out of its loading state.
                            view.executeOnLoadOrderDetail(result.getData().getOrder());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (isViewAttached()) {
                            view.showError(message, code);
                        }
                    }
                });
    }
}
