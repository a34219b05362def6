package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.DiscoverBanner;

import java.util.List;

/**
 * The goods market's banners, in display order.
 */
public class GetDiscoverBannerListResult {
    private List<DiscoverBanner> list;

    public List<DiscoverBanner> getList() {
        return list;
    }
}
