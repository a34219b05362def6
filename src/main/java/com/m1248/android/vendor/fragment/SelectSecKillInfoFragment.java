/*
 * Paged picker of flash-sale entries built like the goods picker, but it fetches from the
 * flash-sale info list and renders SecKillInfo rows. The base fragment supplies paging and the
 * empty state.
 */
package com.m1248.android.vendor.fragment;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.adapter.SecKillInfoAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.base.SimpleBaseListClientFragment;
import com.m1248.android.vendor.model.SecKillInfo;
import com.tonlin.common.base.BaseListAdapter;

import rx.Observable;

public class SelectSecKillInfoFragment extends SimpleBaseListClientFragment<GetBaseListPageResultV2<GetBaseListResultV2<SecKillInfo>>, GetBaseListResultClientResponse<GetBaseListPageResultV2<GetBaseListResultV2<SecKillInfo>>>> {
    @Override
    protected BaseListAdapter generateAdapter() {
        // Rows are drawn by SecKillInfoAdapter from SecKillInfo items.
        return new SecKillInfoAdapter();
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<GetBaseListResultV2<SecKillInfo>>>> getRequestObservable(ApiService service, int pageIndex, int pageSize) {
        // The page arguments come first, then the current access token and user id.
        return createApiService(ApiServiceClient.class).getADSecKillPickerList(
                pageIndex, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "暂无相关秒杀数据哦~";
    }
}
