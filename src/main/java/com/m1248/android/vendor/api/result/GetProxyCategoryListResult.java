package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.ProxyCategory;

import java.util.List;

/**
 * The goods market's categories, in display order.
 */
public class GetProxyCategoryListResult {
    private List<ProxyCategory> list;

    public List<ProxyCategory> getList() {
        return list;
    }
}
