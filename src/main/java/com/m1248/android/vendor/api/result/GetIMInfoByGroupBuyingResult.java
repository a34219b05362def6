package com.m1248.android.vendor.api.result;

/**
 * IM (NetEase) account of the supplier of a group-buy / groupon, to chat with it.
 */
public class GetIMInfoByGroupBuyingResult {
    private String netsea_to_accid;

    public String getNetsea_to_accid() {
        return netsea_to_accid;
    }
}
