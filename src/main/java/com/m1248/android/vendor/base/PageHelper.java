package com.m1248.android.vendor.base;

import com.m1248.android.vendor.api.IPagerResult;

public class PageHelper {

    /**
     * A page that holds fewer rows than were asked for is the last one.
     */
    public static boolean isLastPage(IPagerResult result, int pageSize) {
        return result == null || result.getLoadPageSize() < pageSize;
    }
}
