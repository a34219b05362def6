/*
 * Loads the coupon behind a message and feeds it to the coupon detail view. The message is first
 * converted to its coupon form, whose parameters supply the setting, data and shop ids for the
 * request. Around the asynchronous call, the view moves through a loading state and then to
 * content or error.
 */
package com.m1248.android.vendor.message;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.GetDiscountCouponDetailResultResponse;
import com.m1248.android.vendor.model.message.Message;
import com.m1248.android.vendor.model.message.MessageCoupon;

public class CouponMessagePresenterImpl extends MvpBasePresenter<CouponDetailView> implements CouponMessagePresenter {
    @Override
    public void loadCouponMessage(Message message) {
        if (isViewAttached()) {
            final MessageCoupon messageCoupon = message.toMessageCoupon();
            // A message that does not convert to a coupon form is ignored silently: no loading
            // state is shown and no request is made.
            if (messageCoupon != null) {
                getView().showLoading();
                final CouponDetailView view = getView();
                ApiServiceClient client = view.createApiService(ApiServiceClient.class);
                client.getCouponInfo(messageCoupon.getParam().getSettingId(), messageCoupon.getParam().getDataId(), messageCoupon.getParam().getShopId(),
                        Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient result) {
                        handleResponse((GetDiscountCouponDetailResultResponse) result);
                    }

                    public void handleResponse(GetDiscountCouponDetailResultResponse response) {
                        if (isViewAttached()) {
                            // When the reply has no data, the view still switches to content, just
                            // without a detail callback.
                            if (response.getData() != null)
                                view.executeOnLoadDetail(response.getData().getCoupon());
                            view.showContent();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorText) {
                        if (isViewAttached()) {
                            // Failures become the view's error state with the server's text and
                            // code, which replaces the loading indicator.
                            view.showError(errorText, errorCode);
                        }
                    }
                });
            }
        }
    }
}
