/*
 * Pages GetSicListResult lists through BaseListPresenter and adds two requests: checking a seller
 * code, and changing a member by nickname and uid. Both show the view's wait dialog and send the
 * request with the signed-in token and UID. Both hide the dialog on either reply if the view is
 * still attached, and failures show the server message as a toast.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.CheckSellerCodeResultResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.response.GetInviteMemberResultClientResponse;
import com.m1248.android.vendor.api.result.GetSicListResult;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;

/**
 * The view type is SicView fixed to GetSicListResult, so the list callbacks and the two extra
 * callbacks come from one view.
 */
public class SicPresenterImpl extends BaseListPresenter<GetSicListResult
        , GetBaseListResultClientResponse<GetSicListResult>, SicView<GetSicListResult, GetBaseListResultClientResponse<GetSicListResult>>> implements
        SicPresenter<GetSicListResult, GetBaseListResultClientResponse<GetSicListResult>, SicView<GetSicListResult, GetBaseListResultClientResponse<GetSicListResult>>> {
    @Override
    public void checkSellerCode2(final String code) {
        if (isViewAttached()) {
            // Captured before the request; the callbacks use it only after checking again that the
            // view is attached.
            final SicView view = getView();
            view.showWaitDialog();
            view.createApiService(ApiServiceClient.class)
                    .checkSellerCode(true,code, Application.getAccessToken(), Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient response) {
                            handleSuccess((CheckSellerCodeResultResponse) response);
                        }

                        public void handleSuccess(CheckSellerCodeResultResponse response) {
                            if (isViewAttached()) {
                                view.hideWaitDialog();
                                // A valid code is stored as both the seller code and the last
                                // seller code before the view is told, so the view's callback
                                // already finds it in Application.
                                if (response.getData().isValid()) {
                                    Application.setSellerCode(code);
                                    Application.setLastSellerCode(code);
                                    view.executeOnCheckSuccess();
                                    Application.showToastShort("添加成功！");

                                } else {
                                    // An invalid code stores nothing and skips the view callback;
                                    // only a toast from the string resource appears.
                                    Application.showToastShort(R.string.tip_error_seller_code);
                                }

                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (isViewAttached()) {
                                // Errors hide the dialog as well, so either reply ends the wait
                                // state.
                                view.hideWaitDialog();
                                Application.showToastShort(msg);
                            }
                        }
                    });
        }
    }

    @Override
    public void changeSic(String nickName, long uid) {
        if (isViewAttached()) {
            final SicView view = getView();
            view.showWaitDialog();
            // Sends nickName and uid ahead of the caller's own token and UID.
            view.createApiService(ApiServiceClient.class)
                    .changeToSic(nickName,uid,Application.getAccessToken(), Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient response) {
                            handleSuccess((GetInviteMemberResultClientResponse) response);
                        }

                        public void handleSuccess(GetInviteMemberResultClientResponse response) {
                            if (isViewAttached()) {
                                view.hideWaitDialog();
                                    // The invite member data from the reply goes straight to the
                                    // view.
                                    view.executeOnChangedSic(response.getData());

                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (isViewAttached()) {
                                view.hideWaitDialog();
                                Application.showToastShort(msg);
                            }
                        }
                    });
        }
    }

}
