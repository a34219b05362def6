/*
 * Drives the shop dashboard (ShopMgrView) through five independent server loads. Each public
 * method first passes canRequest, then builds a client from the view with api() and enqueues one
 * or two calls with the user's token and uid. Replies are routed into the matching ShopMgrView
 * callback. No state is kept between calls, so the methods may be called repeatedly and in any
 * order. Only the shop info load writes outside the view, storing the partner shop on Application.
 */
package com.m1248.android.vendor.shop.template;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.CheckWithdrawResultResponse;
import com.m1248.android.vendor.api.response.GetIMAccountByUIDResultResponse;
import com.m1248.android.vendor.api.response.GetLastestMessageResultResponse;
import com.m1248.android.vendor.api.response.GetSicListResultResponse;
import com.m1248.android.vendor.api.response.GetUnreadMessageCountResultResponse;
import com.m1248.android.vendor.api.response.ShopMgrInfoResultResponse;
import com.tonlin.common.kit.utils.LogUtils;

/**
 * Requests need a signed-in user and are skipped otherwise. The side loads of the dashboard
 * (withdraw, messages) fail quietly into the log, as they repeat on every resume and every
 * minute; a failed shop info is toasted, since the dashboard stays empty without it. The loads
 * the user asked for (contacts, a chat) show a wait dialog and toast their errors.
 */
public class MainShopPresenterImpl extends MvpBasePresenter<ShopMgrView> implements MainShopPresenter {
    private static final String TAG = "MainShopPresenter";

    /**
     * Calls getView() without a null check, so it must only run after canRequest has returned
     * true.
     */
    private ApiServiceClient api() {
        return getView().createApiService(ApiServiceClient.class);
    }

    private boolean canRequest() {
        // A request needs both a view to report to and an access token to send; without either,
        // the public methods return silently.
        return isViewAttached() && Application.hasAccessToken();
    }

    @Override
    public void requestShopMgrInfo() {
        if (!canRequest()) {
            return;
        }
        api().getShopMgrInfo(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<ShopMgrInfoResultResponse>() {
                    @Override
                    public void onSuccess(ShopMgrInfoResultResponse result) {
                        // The partner shop is stored even when the screen has detached, so the
                        // app's current shop stays up to date; a reply without one keeps the shop
                        // stored earlier.
                        if (result.getData().getPartnerShop() != null) {
                            Application.setCurrentShop(result.getData().getPartnerShop());
                        }
                        if (isViewAttached()) {
                            getView().executeOnLoadShopMgrInfo(result.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (isViewAttached()) {
                            Application.showToastShort(message);
                        }
                    }
                });
    }

    @Override
    public void checkWithdraw() {
        if (!canRequest()) {
            return;
        }
        api().checkWithdraw(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<CheckWithdrawResultResponse>() {
                    @Override
                    public void onSuccess(CheckWithdrawResultResponse result) {
                        if (isViewAttached()) {
                            // Only the hasWithdraw flag of the reply reaches the view.
                            getView().executeOnCheckWithdraw(result.getData().isHasWithdraw());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        LogUtils.log(TAG, "withdraw: " + message);
                    }
                });
    }

    @Override
    public void requestMessageList() {
        if (!canRequest()) {
            return;
        }
        // One client serves both calls below. They run in parallel and may complete in either
        // order, and each updates the view through its own executeOnLoadMessageInfo overload: one
        // takes the list, the other the count.
        ApiServiceClient api = api();
        api.getLastestMessageList(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetLastestMessageResultResponse>() {
                    @Override
                    public void onSuccess(GetLastestMessageResultResponse result) {
                        if (isViewAttached()) {
                            getView().executeOnLoadMessageInfo(result.getData().getList());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        LogUtils.log(TAG, "messages: " + message);
                    }
                });
        // Fails independently of the list, so a failed count leaves the list shown, and the
        // reverse.
        api.getUnreadMessageCount(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetUnreadMessageCountResultResponse>() {
                    @Override
                    public void onSuccess(GetUnreadMessageCountResultResponse result) {
                        if (isViewAttached()) {
                            getView().executeOnLoadMessageInfo(result.getData().getCount());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        LogUtils.log(TAG, "unread count: " + message);
                    }
                });
    }

    @Override
    public void requestIMAccount(long userId) {
        if (!canRequest()) {
            return;
        }
        // The view is held so the wait dialog shown here can be hidden on the same instance in
        // either callback.
        final ShopMgrView view = getView();
        view.showWaitDialog();
        api().getIMInfoByUID(userId, Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetIMAccountByUIDResultResponse>() {
                    @Override
                    public void onSuccess(GetIMAccountByUIDResultResponse result) {
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                            // A reply without data is passed on as a null account, leaving the
                            // view to handle that case.
                            view.executeOnLoadIM(result.getData() != null ? result.getData().getImAccount() : null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                            Application.showToastShort(message);
                        }
                    }
                });
    }

    @Override
    public void requestContactList() {
        if (!canRequest()) {
            return;
        }
        final ShopMgrView view = getView();
        view.showWaitDialog();
        // The contact reply shares its response type with the seller code list, so the suppliers
        // arrive as a sic list.
        api().getContactList(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetSicListResultResponse>() {
                    @Override
                    public void onSuccess(GetSicListResultResponse result) {
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                            view.executeOnLoadList(result.getData().getSicList());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The wait dialog is closed before the toast, so an error does not leave
                        // it open on an attached screen.
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                            Application.showToastShort(message);
                        }
                    }
                });
    }
}
