/*
 * Turns the consignment screen's save into one server request and reports the outcome to the view.
 * The wait dialog goes up before the request and comes down in either callback. On success the
 * view is told the prices were saved, and on error the server's message is shown as a toast.
 */
package com.m1248.android.vendor.goods;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.SKUSpecs;

import java.util.List;

/**
 * Sends the per-SKU consignment prices of the goods as one JSON list; the server refuses a price
 * that is not below the SKU's retail price, and its message is shown.
 */
public class ConsignmentSettingsPresenterImpl extends MvpBasePresenter<ConsignmentSettingsView> implements ConsignmentSettingsPresenter {

    @Override
    public void requestSetConsignment(Goods goods, List<SKUSpecs> specs) {
        // The view creates the API service, so without an attached view the request is never sent
        // and no dialog is shown.
        if (!isViewAttached()) return;
        final ConsignmentSettingsView view = getView();
        view.showWaitDialog();
        view.createApiService(ApiServiceClient.class).setConsignment(goods.getId(), new Gson().toJson(specs),
                Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                // The view may detach while the request is in flight, and then the reply is
                // dropped.
                if (!isViewAttached()) return;
                view.hideWaitDialog();
                view.executeOnSetSuccess();
            }

            @Override
            public void onError(int code, String message) {
                if (!isViewAttached()) return;
                view.hideWaitDialog();
                Application.showToastShort(message);
            }
        });
    }
}
