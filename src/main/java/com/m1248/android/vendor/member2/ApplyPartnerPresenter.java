package com.m1248.android.vendor.member2;

import com.m1248.android.vendor.base.mvp.BasePresenter;

/**
 * Actions for the partner application screen.
 */
public interface ApplyPartnerPresenter extends BasePresenter<ApplyPartnerView> {
    /**
     * Sends a verification code to the mobile for the application.
     */
    void sendRegCode(String mobile);

    void submitApply(String partnerName, String realName, String mobile, int provinceId, int areaId, int cityId,
                     String vcode, String address);
}
