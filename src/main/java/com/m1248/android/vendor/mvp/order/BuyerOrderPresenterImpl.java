/*
 * Loads the buyer's orders page by page and fetches one order's logistics. The list goes through
 * an RxJava Observable, fetched on the io scheduler and delivered on the Android main thread.
 * Logistics uses a queued callback call instead. Each list request ends in executeOnLoadFinish
 * after success, a refused response or a network failure. The refused case works because
 * onCompleted still follows onNext.
 */
package com.m1248.android.vendor.mvp.order;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.response.GetOrderLogisticsResultResponse;
import com.m1248.android.vendor.api.result.GetOrderListResult;
import com.m1248.android.vendor.model.order.Order;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyerOrderPresenterImpl extends MvpBasePresenter<BuyerOrderView> implements BuyerOrderPresenter {

    @Override
    public void requestOrderList(int status, final int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        getView().createApiService(ApiServiceClient.class)
                .getOrderList(status, 0L, page, pageSize, Application.getAccessToken(), Application.getUID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetBaseListResultClientResponse<GetOrderListResult>>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().executeOnLoadFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure gets a fixed message and code -1.
                        // executeOnLoadFinish is called here as well, because RxJava calls onError
                        // instead of onCompleted.
                        if (isViewAttached()) {
                            getView().executeOnLoadError(page, "网络请求失败,请稍后再试", -1);
                            getView().executeOnLoadFinish();
                        }
                    }

                    @Override
                    public void onNext(GetBaseListResultClientResponse<GetOrderListResult> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A response becomes a page only when it is ok, carries data and that data
                        // reports isLoaded. Otherwise the server's own message and code go to the
                        // view, with the same page number.
                        if (!response.isOk() || response.getData() == null || !response.getData().isLoaded()) {
                            getView().executeOnLoadError(page, response.getMessage(), response.getCode());
                            return;
                        }
                        getView().executeOnLoadOrders(page, response.getData().getOrders());
                    }
                });
    }

    @Override
    public void loadLogistics(Order order) {
        if (!isViewAttached()) {
            return;
        }
        // The view is captured once, and each callback still checks isViewAttached before using
        // it.
        final BuyerOrderView view = getView();
        // The wait dialog covers the logistics lookup until either callback hides it.
        view.showWaitDialog();
        view.createApiService(ApiServiceClient.class)
                .getOrderLogistics(order.getId(), Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetOrderLogisticsResultResponse>() {
                    @Override
                    public void onSuccess(GetOrderLogisticsResultResponse result) {
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                            view.executeOnLoadLogistics(result.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Both the hide and the toast are skipped once the view has detached, so a
                        // closed screen gets no message.
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                            Application.showToastShort(message);
                        }
                    }
                });
    }
}
