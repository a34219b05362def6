package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.Partner;

/**
 * The partner application was accepted: the new partner and the mobile it was made with.
 */
public class ApplyShopResult {
    private Partner partner;
    private String mobile;

    public Partner getPartner() {
        return partner;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
