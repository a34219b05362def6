/*
 * Drives SellerCodeView through one load: loadSicList puts the view in its loading state and
 * enqueues the seller code request with the signed-in user's token and uid. On reply it either
 * hands over the list and shows content, or shows the server's error.
 */
package com.m1248.android.vendor.mvp.sellercode;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.GetSicListResultResponse;
import com.m1248.android.vendor.model.ShopSic;

import java.util.List;

/**
 * Asks the server for the account's seller codes and hands the whole list to the view, showing
 * the loading state while it waits and the error state when the request fails.
 */
public class SellerCodePresenterImpl extends MvpBasePresenter<SellerCodeView> implements SellerCodePresenter {

    @Override
    public void loadSicList() {
        if (!isViewAttached()) return;
        // The view is captured once, and each callback checks attachment again before using it,
        // since the reply can arrive after the screen is gone.
        final SellerCodeView view = getView();
        view.showLoading();
        view.createApiService(ApiServiceClient.class)
                .getSicList(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient client) {
                        if (!isViewAttached()) return;
                        // The callback is untyped, so the result is cast to the seller code
                        // response here.
                        List<ShopSic> sicList = ((GetSicListResultResponse) client).getData().getSicList();
                        view.executeOnLoadSicList(sicList);
                        view.showContent();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (!isViewAttached()) return;
                        view.showError(msg, errorCode);
                    }
                });
    }
}
