/*
 * Runs three background loads for the main screen: the unread message count, which goes to the
 * view's badge; the current user, merged into the stored user; and the close-order reasons of each
 * order type, stored in Application. Each load is its own asynchronous request, so init starts all
 * three without waiting and they may finish in any order. Only the count reaches the view. The
 * other two write shared application state and finish even if the view has detached by then.
 */
package com.m1248.android.vendor.main;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.GetCloseOrderReasonsResultResponse;
import com.m1248.android.vendor.api.response.GetCurrentUserResultResponse;
import com.m1248.android.vendor.api.response.GetUnreadMessageCountResultResponse;
import com.m1248.android.vendor.model.User;
import com.m1248.android.vendor.model.order.Order;
import com.tonlin.common.kit.utils.LogUtils;

/**
 * Every load needs a signed-in user and is skipped otherwise. Failures are only logged: these
 * loads run in the background of the main screen and a toast would be noise.
 */
public class MainPresenterImpl extends MvpBasePresenter<MainView> implements MainPresenter {
    private static final String TAG = "MainPresenter";
    /** Order types whose close reasons the order screens read (App.getCloseOrderReasons). */
    private static final int[] ORDER_TYPES = {Order.TYPE_RETAIL, Order.TYPE_WHOLESALE};

    /**
     * The order does not matter, since each load checks the view and the token on its own; after a
     * sign-out none of them sends anything.
     */
    @Override
    public void init() {
        loadUnreadMessageCount();
        loadCurrentUser();
        loadCloseOrderReasons();
    }

    @Override
    public void loadUnreadMessageCount() {
        // The view supplies the API service and the token signs the request, so without either no
        // request is made.
        if (!isViewAttached() || !Application.hasAccessToken()) {
            return;
        }
        getView().createApiService(ApiServiceClient.class)
                .getUnreadMessageCount(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetUnreadMessageCountResultResponse>() {
                    @Override
                    public void onSuccess(GetUnreadMessageCountResultResponse result) {
                        // A count that arrives after a detach is dropped rather than pushed to a
                        // dead view.
                        if (isViewAttached()) {
                            getView().executeOnLoadServerMsgCount(result.getData().getCount());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On failure the badge keeps whatever count it last showed.
                        LogUtils.log(TAG, "unread count: " + message);
                    }
                });
    }

    @Override
    public void loadCurrentUser() {
        if (!isViewAttached() || !Application.hasAccessToken()) {
            return;
        }
        getView().createApiService(ApiServiceClient.class)
                .getCurrentUser(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetCurrentUserResultResponse>() {
                    @Override
                    public void onSuccess(GetCurrentUserResultResponse result) {
                        User current = Application.getCurrentUser();
                        User fresh = result.getData().getUser();
                        // Merged into the stored user, which keeps its token; a sign-out meanwhile
                        // leaves nothing to merge into.
                        if (current != null && fresh != null && current.getId() == fresh.getId()) {
                            current.update(fresh);
                            Application.setCurrentUser(current);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        LogUtils.log(TAG, "current user: " + message);
                    }
                });
    }

    @Override
    public void loadCloseOrderReasons() {
        if (!isViewAttached() || !Application.hasAccessToken()) {
            return;
        }
        // One service instance serves every order type's request, so the view is needed only here
        // and not in the callbacks.
        ApiServiceClient api = getView().createApiService(ApiServiceClient.class);
        // This sends one request per order type, two in all, at the same time. Each callback
        // captures its own type, so the reasons are stored under the right type even when the
        // replies come back in reverse order.
        for (final int type : ORDER_TYPES) {
            api.getCloseOrderReasons(type, Application.getAccessToken(), Application.getUID())
                    .enqueue(new BaseCallbackClient<GetCloseOrderReasonsResultResponse>() {
                        @Override
                        public void onSuccess(GetCloseOrderReasonsResultResponse result) {
                            // A reply with no data leaves any reasons already stored for that type
                            // in place.
                            if (result.getData() != null) {
                                Application.setCloseOrderReasons(result.getData(), type);
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            LogUtils.log(TAG, "close order reasons " + type + ": " + message);
                        }
                    });
        }
    }
}
