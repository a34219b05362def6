/*
 * Drives the delivery screen in two steps. requestPrepareDeliver fetches an order's delivery data
 * by serial number and keeps it. requestDeliver then submits the shipment for an Order.
 * isAddressIncomplete reads the kept data, so it only answers meaningfully after a successful
 * load. Every callback checks that the view is still attached before touching it, because the
 * calls finish asynchronously.
 */
package com.m1248.android.vendor.mvp.deliver;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetPrepareDeliverGoodsResultResponse;
import com.m1248.android.vendor.api.result.GetPrepareDeliverGoodsResult;
import com.m1248.android.vendor.model.order.Order;

/**
 * Asks the server for the delivery data of an order (keeping it to tell whether the shop has a
 * shipping address) and submits the delivery.
 */
public class DeliverGoodsPresenterImpl extends MvpBasePresenter<DeliverGoodsView> implements DeliverGoodsPresenter {
    /**
     * Null until the first successful load and replaced by each later one. An error leaves the
     * previous value in place.
     */
    private GetPrepareDeliverGoodsResult mResult;

    @Override
    public void requestPrepareDeliver(String serialNumber) {
        if (!isViewAttached()) {
            return;
        }
        getView().createApiService(ApiServiceClient.class)
                .getPrepareDeliverGoods(serialNumber, Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetPrepareDeliverGoodsResultResponse>() {
                    @Override
                    public void onSuccess(GetPrepareDeliverGoodsResultResponse result) {
                        // Stored before the attachment check, so isAddressIncomplete reflects the
                        // latest data even if the view was gone when the answer arrived.
                        mResult = result.getData();
                        if (isViewAttached()) {
                            getView().showContent();
                            getView().executeOnLoadDetail(mResult);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (isViewAttached()) {
                            getView().showError(message, code);
                        }
                    }
                });
    }

    @Override
    public boolean isAddressIncomplete() {
        // Before any successful load mResult is null and this returns false. After a load it is
        // true only when the returned shipping address list has no entries.
        return mResult != null && mResult.getShippingAddressList().isEmpty();
    }

    @Override
    public void requestDeliver(int type, String remark, long addressId, long expressId, String expressName,
                               String expressNo, Order order) {
        if (!isViewAttached()) {
            return;
        }
        // The dialog stays up until one of the callbacks hides it.
        getView().showWaitDialog("发货中...");
        getView().createApiService(ApiServiceClient.class)
                .deliverGoods(order.getId(), type, addressId, expressId, expressName, expressNo,
                        Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
                    @Override
                    public void onSuccess(EmptyResultClientResponse result) {
                        if (isViewAttached()) {
                            getView().hideWaitDialog();
                            getView().executeDeliverSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (isViewAttached()) {
                            getView().hideWaitDialog();
                        }
                        // The toast goes through Application rather than the view. It therefore
                        // still appears after the view detaches, while the dialog is only hidden
                        // on an attached view.
                        Application.showToastShort(message);
                    }
                });
    }
}
