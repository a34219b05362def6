/*
 * Each method sends one request through the view's ApiServiceClient and reports back only if the
 * view is still attached when the reply arrives. In every method a failure is shown as a toast of
 * the server message, and the view gets no callback. Only saveSettings shows and hides a wait
 * dialog. Successes go to ShopSettingsView callbacks, and saveSettings and saveOfflineAddress
 * share one of them.
 */
package com.m1248.android.vendor.shop.template;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetShopSettingsResultResponse;
import com.m1248.android.vendor.model.shop.PartnerShop;

public class ShopSettingsPresenterImpl extends MvpBasePresenter<ShopSettingsView> implements ShopSettingsPresenter {
    @Override
    public void saveSettings(PartnerShop partnerShop) {
        // getView is read before the attach check and used only after the check passes.
        final ShopSettingsView view = getView();
        if (isViewAttached()) {
            // The dialog is hidden on both the success path and the error path.
            view.showWaitDialog();
            // Sends the constant 13 that loadSettings also uses, plus five fields read from
            // partnerShop, which must not be null.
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
                    // Casts the generic reply to the empty response type, which carries no data to
                    // pass on.
                    handleSuccess((EmptyResultClientResponse) response);
                }

                public void handleSuccess(EmptyResultClientResponse response) {
                    if (isViewAttached()) {
                        view.hideWaitDialog();
                        view.executeOnSaveShopSettingsSuccess();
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

    @Override
    public void saveOfflineAddress(PartnerShop partnerShop) {
        final ShopSettingsView view = getView();
        if (isViewAttached()) {
            // partnerShop.getAddress() must not be null. The address is sent as JSON with the
            // constant 20, which saveAddress also sends.
            view.createApiService(ApiServiceClient.class).saveShopOfflineAddress(
                    Application.getAccessToken(),
                    Application.getUID(),
                    20,
                    partnerShop.getAddress().toJSON()).enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient response) {
                    handleSuccess((EmptyResultClientResponse) response);
                }

                public void handleSuccess(EmptyResultClientResponse response) {
                    if (isViewAttached()) {
                        // This is the same success callback as saveSettings, so the view cannot
                        // tell which save finished.
                        view.executeOnSaveShopSettingsSuccess();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (isViewAttached()) {
                        // No wait dialog was shown here, so only the toast is needed.
                        Application.showToastShort(msg);
                    }
                }
            });
        }
    }

    @Override
    public void saveAddress(PartnerShop.Address address) {
        final ShopSettingsView view = getView();
        if (isViewAttached()) {
            // The argument order differs from saveOfflineAddress: the address JSON and 20 come
            // first, and the token and UID last. The Address is passed directly rather than taken
            // from a PartnerShop.
            view.createApiService(ApiServiceClient.class).saveShopAddress(address.toJSON(),
                    20,
                    Application.getAccessToken(), Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient response) {
                            handleSuccess((EmptyResultClientResponse) response);
                        }

                        public void handleSuccess(EmptyResultClientResponse response) {
                            if (isViewAttached()) {
                                // Address saves have their own success callback.
                                view.executeOnSaveShopAddressSuccess();
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (isViewAttached()) {
                                Application.showToastShort(msg);
                            }
                        }
                    });
        }
    }

    @Override
    public void loadSettings() {
        final ShopSettingsView view = getView();
        if (isViewAttached()) {
            // Same request as ShopEditPresenterImpl.loadSettings, including the constant 13; only
            // the view callback differs.
            view.createApiService(ApiServiceClient.class).getShopSettingsInfo(Application.getAccessToken(),
                    Application.getUID(), 13)
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient response) {
                            handleSuccess((GetShopSettingsResultResponse) response);
                        }

                        public void handleSuccess(GetShopSettingsResultResponse response) {
                            if (isViewAttached()) {
                                // Hands the whole settings result to the view.
                                view.executeOnLoadShopSettings(response.getData());
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (isViewAttached()) {
                                Application.showToastShort(msg);
                            }
                        }
                    });
        }
    }
}
