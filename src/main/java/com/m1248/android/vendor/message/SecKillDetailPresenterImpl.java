/*
 * Loads the SecKill goods detail for an id and takes the detail view through loading, content and
 * error states. The view provides the API client. The reply's data is handed over before content
 * is shown, and only while the view stays attached.
 */
package com.m1248.android.vendor.message;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.GetSecKillGoodsDetailResultResponse;

public class SecKillDetailPresenterImpl extends MvpBasePresenter<SecKillDetailView> implements SecKillDetailPresenter {
    @Override
    public void loadSecKillDetail(boolean pullToRefresh, int secKillId) {
        if (isViewAttached()) {
            final SecKillDetailView view = getView();
            view.showLoading();
            ApiServiceClient client = view.createApiService(ApiServiceClient.class);
            client.getSecKillGoodsDetail(secKillId, Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient result) {
                    handleResponse((GetSecKillGoodsDetailResultResponse) result);
                }

                public void handleResponse(GetSecKillGoodsDetailResultResponse response) {
                    if (isViewAttached()) {
                        view.executeOnLoadDetail(response.getData());
                        view.showContent();
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    if (isViewAttached()) {
                        // On failure the server's message and code go to the view's error state,
                        // which replaces the loading indicator.
                        view.showError(errorText, errorCode);
                    }
                }
            });
        }
    }
}
