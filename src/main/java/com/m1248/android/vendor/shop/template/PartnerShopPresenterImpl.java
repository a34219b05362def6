/*
 * Loads a partner shop's info for the id set beforehand and caches the result. It then tells the
 * view either to switch templates or just to reload its goods list, while the paging of that list
 * comes from BaseListPresenter. Each successful load compares the shop's template code with the
 * one kept from the previous load, so the view is told to apply a template only when the code
 * changes.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.response.GetPartnerShopInfoResultResponse;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.api.result.GetPartnerShopInfoResult;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.model.shop.ShopTemplate;

public class PartnerShopPresenterImpl extends BaseListPresenter<GetBaseListResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListResultV2<Goods>>, PartnerShopView> implements
        PartnerShopPresenter {
    /**
     * Template code from the last successful load. It starts null, so the first load always takes
     * the useTemplate branch because equals(null) is false.
     */
    private String templateCode;
    private long shopId;
    /**
     * Cached result of the last load. It is cleared on error and by clearShopInfo, and
     * getPartnerShop then returns null.
     */
    private GetPartnerShopInfoResult shopInfoResult;

    @Override
    public long getShopId() {
        return shopId;
    }

    @Override
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    @Override
    public PartnerShop getPartnerShop() {
        return shopInfoResult != null ? shopInfoResult.getPartnerShop() : null;
    }

    @Override
    public void clearShopInfo(){
        shopInfoResult = null;
    }

    @Override
    public void loadShopInfo(final boolean isShowLoading) {
        // With no view attached, nothing is requested and no loading state is shown.
        if (isViewAttached()) {
            final PartnerShopView view = getView();
            if (isShowLoading) {
                view.showLoading();
            }
            // Sends the current shopId with the token and UID read at call time, so setShopId must
            // be called before this.
            view.createApiService(ApiServiceClient.class)
                    .getPartnerShopInfo(shopId, Application.getAccessToken(), Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient response) {
                            handleSuccess((GetPartnerShopInfoResultResponse) response);
                        }

                        public void handleSuccess(GetPartnerShopInfoResultResponse response) {
                            if (isViewAttached()) {
                                // Cached before the view callbacks run, so getPartnerShop already
                                // returns the new shop inside them.
                                shopInfoResult = response.getData();
                                // Example: codes "A" then "A" over two loads call tryLoadList the
                                // second time. Codes "A" then "B" call useTemplate with the new
                                // template instead, and the list is not reloaded here.
                                if (!shopInfoResult.getPartnerShop().getTemplate().getTemplateCode().equals(templateCode)) {
                                    ShopTemplate template = shopInfoResult.getPartnerShop().getTemplate();
                                    view.useTemplate(template);
                                } else {
                                    view.tryLoadList();
                                }
                                // Recorded only after the comparison, so the next load compares
                                // against this one.
                                templateCode = shopInfoResult.getPartnerShop().getTemplate().getTemplateCode();
                                // response.getData() is the object just cached, so the view gets
                                // the same shop that getPartnerShop returns.
                                view.executeOnLoadShopInfo(response.getData().getPartnerShop());
                                view.showContent();
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (isViewAttached()) {
                                // Dropping the cache keeps getPartnerShop from returning old shop
                                // data after a failed load.
                                shopInfoResult = null;
                                view.showError(msg, code);
                            }
                        }
                    });
        }
    }


}
