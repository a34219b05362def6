/*
 * Fetches the message center summary for the current user and hands it to the attached view. The
 * caller decides whether a loading state is shown first. Replies update the view only if it is
 * still attached.
 */
package com.m1248.android.vendor.message;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.GetMessageCenterInfoResultResponse;

public class MessageCenterPresenterImpl extends MvpBasePresenter<MessageCenterView> implements MessageCenterPresenter {
    @Override
    public void loadMessageCenter(boolean showLoading) {
        if (isViewAttached()) {
            final MessageCenterView view = getView();
            // Passing false lets a refresh run without replacing the visible content with a
            // loading state. Content or error is still shown when the reply arrives.
            if (showLoading)
                view.showLoading();
            ApiServiceClient client = view.createApiService(ApiServiceClient.class);
            client.getMessageCenterInfo(Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient result) {
                    handleResponse((GetMessageCenterInfoResultResponse) result);
                }

                public void handleResponse(GetMessageCenterInfoResultResponse response) {
                    if (isViewAttached()) {
                        // The reply's data is passed through unchanged before content is shown.
                        view.executeOnLoadMessageInfo(response.getData());
                        view.showContent();
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    if (isViewAttached()) {
                        view.showError(errorText, errorCode);
                    }
                }
            });
        }
    }
}
