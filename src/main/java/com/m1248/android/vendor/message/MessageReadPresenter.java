/*
 * Marks a single message read on the server and shows the message returned in the reply in the
 * read view. Unlike the list presenter, this one takes the whole view through loading and then
 * content or error. The screen therefore waits for the server's copy of the message.
 */
package com.m1248.android.vendor.message;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.GetReadMessageResultResponse;
import com.m1248.android.vendor.model.message.Message;

public class MessageReadPresenter extends MvpBasePresenter<MessageReadView> implements ReadMessagePresenter {
    @Override
    public void readMessage(Message message, int position) {
        if (isViewAttached()) {
            final MessageReadView view = getView();
            view.showLoading();
            ApiServiceClient client = view.createApiService(ApiServiceClient.class);
            client.setMessageReaded(message.getId(), 0L, Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient result) {
                    handleResponse((GetReadMessageResultResponse) result);
                }

                public void handleResponse(GetReadMessageResultResponse response) {
                    if (isViewAttached()) {
                        // The view is filled from the reply's message, not the argument, so any
                        // fields the server sets appear on screen.
                        view.executeOnReadMessage(response.getData().getMessage());
                        view.showContent();
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    if (isViewAttached()) {
                        // On failure the server's text and code replace the loading state with the
                        // view's error state.
                        view.showError(errorText, errorCode);
                    }
                }
            });
        }
    }
}
