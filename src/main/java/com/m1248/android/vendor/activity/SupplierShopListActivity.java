/*
 * Lists supplier shops through the base paged list, using a plain BaseListPresenter and no
 * subclass of it. The list's only request is getRequestObservable. Banners load separately, once,
 * from init, by a callback outside the list. On success, with a non-empty list and an activity
 * that is not finishing, a header holding a ViewPager of banners is inflated and added above the
 * list. A banner error is ignored and the list shows without a header. Taps from
 * DiscoverProxyAdapter open the shop page or the goods detail.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.DiscoverBannerAdapter;
import com.m1248.android.vendor.adapter.DiscoverProxyAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.response.GetDiscoverBannerListResultResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.DiscoverBanner;
import com.m1248.android.vendor.model.DiscoverProxy;
import com.m1248.android.vendor.model.GoodsDetailArgs;
import com.m1248.android.vendor.model.ProxyGoods;
import com.tonlin.common.base.BaseListAdapter;

import java.util.List;

import rx.Observable;

/**
 * 货源店铺: the market's banners over the list of supplier shops, each with a few of its goods. A
 * shop opens its page (DiscoverProxyShopV2Activity), a goods its detail.
 */
public class SupplierShopListActivity extends BaseListClientActivity<GetBaseListPageResultV2<DiscoverProxy>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<DiscoverProxy>>,
        ListView2<GetBaseListPageResultV2<DiscoverProxy>, GetBaseListResultClientResponse<GetBaseListPageResultV2<DiscoverProxy>>>,
        BaseListPresenter<GetBaseListPageResultV2<DiscoverProxy>, GetBaseListResultClientResponse<GetBaseListPageResultV2<DiscoverProxy>>,
                ListView2<GetBaseListPageResultV2<DiscoverProxy>, GetBaseListResultClientResponse<GetBaseListPageResultV2<DiscoverProxy>>>>>
        implements DiscoverProxyAdapter.ProxyShopListener {
    /**
     * Request code passed when opening a goods detail.
     */
    private static final int REQUEST_DETAIL = 1;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @NonNull
    @Override
    public BaseListPresenter<GetBaseListPageResultV2<DiscoverProxy>, GetBaseListResultClientResponse<GetBaseListPageResultV2<DiscoverProxy>>,
            ListView2<GetBaseListPageResultV2<DiscoverProxy>, GetBaseListResultClientResponse<GetBaseListPageResultV2<DiscoverProxy>>>> createPresenter() {
        return new BaseListPresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setActionBarTitle("货源店铺");
        // Runs after super.init; the header is added later, when the banner response arrives.
        loadBanners();
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        return new DiscoverProxyAdapter(this);
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<DiscoverProxy>>> getRequestObservable(ApiService service, int page, int pageSize) {
        return createApiService(ApiServiceClient.class).getDiscoverProxyList(page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "暂无货源店铺";
    }

    /**
     * The banners, when there are any, page over the list's top.
     */
    private void loadBanners() {
        createApiService(ApiServiceClient.class).getDiscoverBannerList(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetDiscoverBannerListResultResponse>() {
                    @Override
                    public void onSuccess(GetDiscoverBannerListResultResponse result) {
                        List<DiscoverBanner> banners = result.getData().getList();
                        // isFinishing guards against a response that arrives after the user has
                        // left; a null or empty list adds no header.
                        if (isFinishing() || banners == null || banners.isEmpty()) {
                            return;
                        }
                        // Inflated with the list as parent but not attached, so the list's layout
                        // params apply and addHeaderView does the attaching.
                        View header = LayoutInflater.from(SupplierShopListActivity.this).inflate(R.layout.header_supplier_shop_banner, getListView(), false);
                        ViewPager pager = (ViewPager) header.findViewById(R.id.banner_pager);
                        pager.setAdapter(new DiscoverBannerAdapter(banners));
                        getListView().addHeaderView(header);
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }

    @Override
    public void onClickGoShop(DiscoverProxy proxy) {
        DiscoverProxyShopV2Activity.goShop(this, proxy.getShopId());
    }

    @Override
    public void onClickGoGoods(DiscoverProxy proxy, ProxyGoods goods) {
        // The detail's last id is the proxy product id when the goods is on shelves and the
        // product id otherwise. With hasOnShelves false, both ids passed are the product id.
        ActivityNavigator.goGoodsDetail(this, new GoodsDetailArgs(goods.getProductId(), 1, true,
                goods.isHasOnShelves(), goods.isHasOnShelves() ? goods.getProxyProductId() : goods.getProductId()), REQUEST_DETAIL);
    }
}
