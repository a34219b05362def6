/*
 * Each method sends one request through the view's ApiServiceClient. If the view is still attached
 * when the reply arrives, the data or failure goes to a matching ShopEditView callback. The
 * methods share no state, so they can run in any order. uploadLogo's reply yields only a URL,
 * while saveSettings sends the logo, name, introduction, top background picture and WeChat card
 * read from the PartnerShop it is given.
 */
package com.m1248.android.vendor.shop.template;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetCurrentShopTemplateResultResponse;
import com.m1248.android.vendor.api.response.GetShopSettingsResultResponse;
import com.m1248.android.vendor.api.response.UploadImageResultClientResponse;
import com.m1248.android.vendor.model.shop.PartnerShop;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopEditPresenterImpl extends MvpBasePresenter<ShopEditView> implements ShopEditPresenter {
    @Override
    public void loadSettings() {
        // getView is read before the attach check, and its value is used only when the check
        // passes.
        final ShopEditView view = getView();
        if (isViewAttached()) {
            // Sends the same constant 13 that saveSettings sends with the settings it saves.
            view.createApiService(ApiServiceClient.class)
                    .getShopSettingsInfo(Application.getAccessToken(),
                            Application.getUID(), 13)
                    .enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient response) {
                    // The callback's generic ResultClient is cast to the response type this
                    // request returns. handleSuccess is an ordinary method of the anonymous class,
                    // not an override.
                    handleSuccess((GetShopSettingsResultResponse) response);
                }

                public void handleSuccess(GetShopSettingsResultResponse response) {
                    if (isViewAttached()) {
                        view.executeOnLoadSettings(response.getData());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (isViewAttached()) {
                        // A failed load only shows the server message, and the view gets no
                        // callback.
                        Application.showToastShort(msg);
                    }
                }
            });
        }
    }

    @Override
    public void uploadLogo(File file) {
        if (isViewAttached()) {
            final ShopEditView view = getView();
            view.createApiService(ApiServiceClient.class)
                    .commonUploadImage(
                            RequestBody.create(MediaType.parse("image/*"), file),
                            RequestBody.create(MediaType.parse("text/plain"), "50"),
                            RequestBody.create(MediaType.parse("text/plain"), Application.getAccessToken()),
                            RequestBody.create(MediaType.parse("text/plain"), Application.getUID() + ""))
                    .enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient response) {
                    handleSuccess((UploadImageResultClientResponse) response);
                }

                public void handleSuccess(UploadImageResultClientResponse response) {
                    if (isViewAttached()) {
                        // Only the URL of the uploaded image reaches the view.
                        view.executeOnUploadLogoSuccess(response.getData().getUrl());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (isViewAttached()) {
                        // Unlike the load path, upload and save failures pass the code and message
                        // to the view instead of showing a toast.
                        view.executeOnUploadLogoFailure(code, msg);
                    }
                }
            });
        }
    }

    @Override
    public void saveSettings(PartnerShop partnerShop) {
        final ShopEditView view = getView();
        if (isViewAttached()) {
            // partnerShop must not be null, because five getters are read from it before the
            // request is built.
            view.createApiService(ApiServiceClient.class).saveShopSettings(
                    Application.getAccessToken(),
                    Application.getUID(),
                    13,
                    partnerShop.getLogo(),
                    partnerShop.getName(),
                    partnerShop.getIntroduce(),
                    partnerShop.getTopBackgroundPic(),
                    partnerShop.getWechatCard()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient response) {
                    handleSuccess((EmptyResultClientResponse) response);
                }

                public void handleSuccess(EmptyResultClientResponse response) {
                    if (isViewAttached()) {
                        // The empty response carries no data, so only the success itself is
                        // reported.
                        view.executeOnSaveShopSettingsSuccess();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (isViewAttached()) {
                        view.executeOnSaveShopSettingsFailure(code, msg);
                    }
                }
            });
        }
    }

    @Override
    public void loadTemplate() {
        final ShopEditView view = getView();
        if (isViewAttached()) {
            // Requests the template currently in use for the signed-in user, who is identified by
            // token and UID.
            view.createApiService(ApiServiceClient.class)
                    .getCurrentTemplate(
                            Application.getAccessToken(),
                            Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient response) {
                    handleSuccess((GetCurrentShopTemplateResultResponse) response);
                }

                public void handleSuccess(GetCurrentShopTemplateResultResponse response) {
                    if (isViewAttached()) {
                        // Passes only the current template out of the response data.
                        view.executeOnLoadTemplate(response.getData().getCurrentTemplate());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (isViewAttached()) {

                    }
                }
            });
        }
    }
}
