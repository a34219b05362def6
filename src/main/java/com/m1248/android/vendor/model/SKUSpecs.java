package com.m1248.android.vendor.model;

/**
 * Description:代销设置里一个规格的代销价(分); a list of them is sent as JSON when consignment is
 * set.
 */
public class SKUSpecs {
    private String skuSpecs;
    private int skuPrice;
    private long proxyPrice;

    public String getSkuSpecs() {
        return skuSpecs;
    }

    public void setSkuSpecs(String skuSpecs) {
        this.skuSpecs = skuSpecs;
    }

    public int getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(int skuPrice) {
        this.skuPrice = skuPrice;
    }

    public long getProxyPrice() {
        return proxyPrice;
    }

    public void setProxyPrice(long proxyPrice) {
        this.proxyPrice = proxyPrice;
    }
}
