package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.shop.PartnerShop;

/**
 * A partner shop with its template (shop preview).
 */
public class GetPartnerShopInfoResult {
    private PartnerShop partnerShop;

    public PartnerShop getPartnerShop() {
        return partnerShop;
    }

    public void setPartnerShop(PartnerShop partnerShop) {
        this.partnerShop = partnerShop;
    }
}
