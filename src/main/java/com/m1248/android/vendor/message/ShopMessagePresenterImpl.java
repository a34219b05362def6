/*
 * Adds a mark-all-read action to the paged shop message list presenter, whose list loading comes
 * from the shared base. It uses the same read-all endpoint as the general message list, passing
 * the type and id through. It runs with no dialog.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetShopMessageResult;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;

public class ShopMessagePresenterImpl extends BaseListPresenter<GetShopMessageResult, GetBaseListResultClientResponse<GetShopMessageResult>, ShopMessageView> implements ShopMessagePresenter {
    @Override
    public void readAllShopMessages(int type, long id) {
        if (isViewAttached()) {
            final ShopMessageView view = getView();
            ApiServiceClient client = view.createApiService(ApiServiceClient.class);
            // type and id take the argument positions that the general message list fills with
            // level and module id.
            client.setMessageReadedAll(type, id, 0L, Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient result) {
                    handleResponse((EmptyResultClientResponse) result);
                }

                public void handleResponse(EmptyResultClientResponse response) {
                    if (isViewAttached()) {
                        // Only success is reported to the view so it can refresh; the response
                        // body is not read.
                        view.executeOnAllReaded();
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    if (isViewAttached()) {
                        // Failures leave the list untouched and show the server's text as a short
                        // toast.
                        Application.showToastShort(errorText);
                    }
                }
            });
        }
    }
}
