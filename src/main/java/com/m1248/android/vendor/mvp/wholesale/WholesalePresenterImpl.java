/*
 * Fetches the repayment info for the signed-in user and passes the server's data straight to
 * WholesaleView, with no loading state around the request.
 */
package com.m1248.android.vendor.mvp.wholesale;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.GetRepaymentInfoResultResponse;

/**
 * Loads the wholesale centre's repayment info (orders waiting for repayment and the money owed).
 */
public class WholesalePresenterImpl extends MvpBasePresenter<WholesaleView> implements WholesalePresenter {

    @Override
    public void requestRepaymentInfo() {
        // Without an attached view there is no API client to build, so nothing is requested.
        if (!isViewAttached()) return;
        getView().createApiService(ApiServiceClient.class)
                .getRepaymentInfo(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetRepaymentInfoResultResponse>() {
                    @Override
                    public void onSuccess(GetRepaymentInfoResultResponse response) {
                        // The reply may come after the screen detaches, so the view is looked up
                        // again here rather than captured.
                        if (isViewAttached()) {
                            getView().executeOnLoadRepaymentInfo(response.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }
}
