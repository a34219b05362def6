/*
 * Paged picker of flash-sale goods: the adapter renders SecKillInfoV2 rows, and each page is
 * fetched with the index, size, access token and user id. The base fragment runs the paging,
 * loading and empty states.
 */
package com.m1248.android.vendor.fragment;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.adapter.SecKillGoodsAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.base.SimpleBaseListClientFragment;
import com.m1248.android.vendor.model.SecKillInfoV2;
import com.tonlin.common.base.BaseListAdapter;

import rx.Observable;

public class SelectSecKillGoodsFragment extends SimpleBaseListClientFragment<GetBaseListPageResultV2<GetBaseListResultV2<SecKillInfoV2>>, GetBaseListResultClientResponse<GetBaseListPageResultV2<GetBaseListResultV2<SecKillInfoV2>>>> {
    @Override
    protected BaseListAdapter generateAdapter() {
        // Rows are drawn by SecKillGoodsAdapter from SecKillInfoV2 items.
        return new SecKillGoodsAdapter();
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<GetBaseListResultV2<SecKillInfoV2>>>> getRequestObservable(ApiService service, int pageIndex, int pageSize) {
        // A fresh client is built for each request, and the page arguments come before the
        // credentials.
        return createApiService(ApiServiceClient.class).getADSecKillGoodsPickerList(
                pageIndex, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "暂无相关秒杀数据哦~";
    }
}
