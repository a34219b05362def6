package com.m1248.android.vendor.base.mvp;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;

public interface ListPresenter<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>,
        V extends ListView2<RESULT, RESP>> extends BasePresenter<V> {

    /**
     * Loads one page (1-based). needCache first shows the cached first page, if any, then asks the
     * server anyway.
     */
    void requestData(boolean refresh, boolean needCache, int page);
}
