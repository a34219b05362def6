package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.shop.PartnerShop;

/**
 * Shop settings payload: the user's shop (name, logo, introduce, top background, wechat card, address).
 */
public class ShopSettingsResult {
    private PartnerShop partnerShop;

    public PartnerShop getPartnerShop() {
        return partnerShop;
    }

    public void setPartnerShop(PartnerShop partnerShop) {
        this.partnerShop = partnerShop;
    }
}
