/*
 * Mutable category record: name is the label and code is the filter key; both are null until set.
 */
package com.m1248.android.vendor.model;

/**
 * Description:货源市场商品分类; code is what getProxyGoodsList takes as catCode.
 */
public class ProxyCategory {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
