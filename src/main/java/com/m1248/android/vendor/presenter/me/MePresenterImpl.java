/*
 * Requests the order counters for one shop and delivers them to MeView, toasting the server's
 * message on failure.
 */
package com.m1248.android.vendor.presenter.me;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.GetMeInfoResultResponse;

public class MePresenterImpl extends MvpBasePresenter<MeView> implements MePresenter {

    @Override
    public void requestMeInfo(long shopId) {
        if (!isViewAttached()) {
            return;
        }
        // Captured before enqueueing; both callbacks check attachment before they touch it or show
        // a toast.
        final MeView view = getView();
        ApiServiceClient client = view.createApiService(ApiServiceClient.class);
        // shopId is passed through unchanged, ahead of the user's token and uid.
        client.getMeInfo(shopId, Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient<GetMeInfoResultResponse>() {
            @Override
            public void onSuccess(GetMeInfoResultResponse result) {
                if (isViewAttached()) {
                    view.executeOnLoadedMeInfo(result.getData());
                }
            }

            @Override
            public void onError(int code, String message) {
                // A failure after the screen detached is dropped without a toast.
                if (isViewAttached()) {
                    Application.showToastShort(message);
                }
            }
        });
    }
}
