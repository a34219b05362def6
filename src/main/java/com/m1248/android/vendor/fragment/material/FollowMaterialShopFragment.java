/*
 * Plugs into BaseListClientFragment, which runs the paging with a plain BaseListPresenter. This
 * class only supplies the adapter, the request for each page and the empty-list text, and turns
 * caching off.
 */
package com.m1248.android.vendor.fragment.material;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.adapter.FollowMaterialShopAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.BaseListClientFragment;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.materialV2.FollowMaterialShop;
import com.tonlin.common.base.BaseListAdapter;

import rx.Observable;

/**
 * The shops whose materials the user follows, each with when it last posted, paged from the server.
 */
public class FollowMaterialShopFragment extends BaseListClientFragment<GetBaseListPageResultV2<FollowMaterialShop>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<FollowMaterialShop>>,
        ListView2<GetBaseListPageResultV2<FollowMaterialShop>, GetBaseListResultClientResponse<GetBaseListPageResultV2<FollowMaterialShop>>>,
        BaseListPresenter<GetBaseListPageResultV2<FollowMaterialShop>, GetBaseListResultClientResponse<GetBaseListPageResultV2<FollowMaterialShop>>,
                ListView2<GetBaseListPageResultV2<FollowMaterialShop>, GetBaseListResultClientResponse<GetBaseListPageResultV2<FollowMaterialShop>>>>> {

    @Override
    public BaseListPresenter createPresenter() {
        // A raw BaseListPresenter; it compiles against the generic signature with only an
        // unchecked warning.
        return new BaseListPresenter();
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        // Each call returns a new adapter, and FollowMaterialShopAdapter draws each row.
        return new FollowMaterialShopAdapter(false);
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<FollowMaterialShop>>> getRequestObservable(ApiService service, int page, int pageSize) {
        // Each page is requested with the session token and user id from Application; no shop id
        // is sent.
        return createApiService(ApiServiceClient.class).getFollowMaterialShopList(page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public boolean isNeedCacheData() {
        // Turns off caching for this list.
        return false;
    }

    @Override
    public String getListEmpty() {
        return "还没有关注的店铺哦~";
    }
}
