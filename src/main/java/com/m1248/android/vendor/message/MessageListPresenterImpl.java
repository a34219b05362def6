/*
 * Adds per-message actions to the shared paged list presenter: marking all messages in a level and
 * module read, marking one message read, and fetching the chat account or product information a
 * message points to. Each action takes the view's API client and sends an asynchronous request
 * with the app's access token and user id. It reports back through a view callback only if the
 * view is still attached. Lookups the user waits on show a wait dialog, while read-marking runs
 * without one.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.response.GetIMAccountByUIDResultResponse;
import com.m1248.android.vendor.api.response.GetMessageProductInfoResultResponse;
import com.m1248.android.vendor.api.response.GetReadMessageResultResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.message.Message;

public class MessageListPresenterImpl extends BaseListPresenter<GetBaseListPageResultV2<Message>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Message>>, MessageListView> implements MessageListPresenter {
    /**
     * Runs in the background with no dialog. On success the view is told so it can refresh its
     * read markers; on failure the server's text is shown as a toast.
     */
    @Override
    public void readAllMessages(int level, long moduleId) {
        if (isViewAttached()) {
            final MessageListView view = getView();
            ApiServiceClient client = view.createApiService(ApiServiceClient.class);
            client.setMessageReadedAll(level, moduleId, 0L, Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient result) {
                    handleResponse((EmptyResultClientResponse) result);
                }

                public void handleResponse(EmptyResultClientResponse response) {
                    if (isViewAttached()) {
                        view.executeOnAllReaded();
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    if (isViewAttached()) {
                        Application.showToastShort(errorText);
                    }
                }
            });
        }
    }

    /**
     * Shows a wait dialog while the chat account for the given id is fetched. The dialog is hidden
     * on both outcomes before anything else reaches the view.
     */
    @Override
    public void loadImInfo(long id) {
        if (isViewAttached()) {
            final MessageListView view = getView();
            ApiServiceClient client = view.createApiService(ApiServiceClient.class);
            view.showWaitDialog();
            client.getIMInfoByUID(id, Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient result) {
                    handleResponse((GetIMAccountByUIDResultResponse) result);
                }

                public void handleResponse(GetIMAccountByUIDResultResponse response) {
                    if (isViewAttached()) {
                        view.hideWaitDialog();
                        // A reply without data yields a null account, so the view's handler
                        // receives null instead of the call failing.
                        view.executeOnLoadIM(response.getData() != null ? response.getData().getImAccount() : null);
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    if (isViewAttached()) {
                        view.hideWaitDialog();
                        Application.showToastShort(errorText);
                    }
                }
            });
        }
    }

    /**
     * The message parameter is final because the callback changes its status in place after the
     * server confirms. The callback then hands the same object back to the view so its row can be
     * redrawn.
     */
    @Override
    public void markMessageRead(final Message message) {
        if (isViewAttached()) {
            final MessageListView view = getView();
            ApiServiceClient client = view.createApiService(ApiServiceClient.class);
            client.setMessageReaded(message.getId(), 0L, Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient result) {
                    handleResponse((GetReadMessageResultResponse) result);
                }

                public void handleResponse(GetReadMessageResultResponse response) {
                    if (isViewAttached()) {
                        // update the local copy to the read status
                        message.setStatus(20);
                        // The view gets the same instance it passed in, now with the new status,
                        // not an object taken from the reply.
                        view.executeOnMessageReaded(message);
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    // Failures are not reported, so the message keeps its old status locally.
                    if (isViewAttached()) {

                    }
                }
            });
        }
    }

    /**
     * productId is final so the callback can return it with the result, letting the view tie the
     * product info to the request that asked for it. The view receives it widened to long.
     */
    @Override
    public void loadProductInfo(final int productId) {
        if (isViewAttached()) {
            final MessageListView view = getView();
            view.showWaitDialog();
            ApiServiceClient client = view.createApiService(ApiServiceClient.class);
            client.getMessageProductInfo(productId, Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient result) {
                    handleResponse((GetMessageProductInfoResultResponse) result);
                }

                public void handleResponse(GetMessageProductInfoResultResponse response) {
                    if (isViewAttached()) {
                        view.hideWaitDialog();
                        view.executeOnLoadProductInfo(productId, response.getData());
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    if (isViewAttached()) {
                        view.hideWaitDialog();
                        Application.showToastShort(errorText);
                    }
                }
            });
        }
    }
}
