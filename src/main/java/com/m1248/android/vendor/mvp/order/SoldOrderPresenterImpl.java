/*
 * Adds the seller's order actions and a logistics lookup to the list paging it inherits.
 * cancelOrder, agreeRefund and refuseRefund each build a call and pass it to runAction. runAction
 * enqueues the call and, on success, hands a fixed message to executeOnActionSuccess.
 * loadLogistics follows the same dialog pattern, but delivers the logistics result instead.
 */
package com.m1248.android.vendor.mvp.order;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.response.GetOrderLogisticsResultResponse;
import com.m1248.android.vendor.api.result.GetOrderListResult;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.order.Order;
import com.m1248.android.vendor.model.order.OrderGoods;

import retrofit2.Call;

/**
 * The list pages come from BaseListPresenter; each action asks the server under the wait dialog
 * and toasts its refusal.
 */
public class SoldOrderPresenterImpl extends BaseListPresenter<GetOrderListResult, GetBaseListResultClientResponse<GetOrderListResult>, SoldOrderView>
        implements SoldOrderPresenter {

    @Override
    public void cancelOrder(Order order, String reason) {
        if (!isViewAttached()) {
            return;
        }
        // The attachment check has to come first, because the call is built through the view's
        // createApiService and runAction reads getView() again.
        runAction(getView().createApiService(ApiServiceClient.class).cancelOrder(order.getId(), reason,
                Application.getAccessToken(), Application.getUID()), "订单已取消");
    }

    @Override
    public void agreeRefund(OrderGoods goods) {
        if (!isViewAttached()) {
            return;
        }
        // goods.getRefund() must be non-null here; its id identifies the request on the server.
        runAction(getView().createApiService(ApiServiceClient.class).agreeRefund(goods.getRefund().getId(),
                Application.getAccessToken(), Application.getUID()), "已同意退款");
    }

    @Override
    public void refuseRefund(OrderGoods goods) {
        if (!isViewAttached()) {
            return;
        }
        // The refusal reason argument is passed as null.
        runAction(getView().createApiService(ApiServiceClient.class).refuseRefund(goods.getRefund().getId(), null,
                Application.getAccessToken(), Application.getUID()), "已拒绝退款");
    }

    /**
     * Callers must check isViewAttached before calling, because showWaitDialog here runs without
     * its own check.
     */
    private void runAction(Call<EmptyResultClientResponse> call, final String successMessage) {
        getView().showWaitDialog();
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                if (isViewAttached()) {
                    getView().hideWaitDialog();
                    getView().executeOnActionSuccess(successMessage);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Application shows the toast even after the view detaches, while the dialog is
                // hidden only on an attached view.
                if (isViewAttached()) {
                    getView().hideWaitDialog();
                }
                Application.showToastShort(message);
            }
        });
    }

    @Override
    public void loadLogistics(Order order) {
        if (!isViewAttached()) {
            return;
        }
        // Each callback reads getView() afresh rather than using a captured view, so a view
        // attached later receives the result.
        getView().showWaitDialog();
        getView().createApiService(ApiServiceClient.class)
                .getOrderLogistics(order.getId(), Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetOrderLogisticsResultResponse>() {
                    @Override
                    public void onSuccess(GetOrderLogisticsResultResponse result) {
                        if (isViewAttached()) {
                            getView().hideWaitDialog();
                            getView().executeOnLoadLogistics(result.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (isViewAttached()) {
                            getView().hideWaitDialog();
                        }
                        Application.showToastShort(message);
                    }
                });
    }
}
