/*
 * Lists the supplier shop's goods that can be proxied, built on DiscoverShopListFragment, and lets
 * the user put each one on their shop's shelves or remove it through ProxyGoodsPresenter. Row
 * buttons reach this fragment through ProxyGoodsActionListener. Tapping a row opens the goods
 * detail for a result, and a RESULT_OK from that screen reloads the list. Presenter updates come
 * back through notifyDataChanged, which only redraws the rows already held.
 */
package com.m1248.android.vendor.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.adapter.DiscoverShopProxyGoodsListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.goods.ProxyGoodsMgrView;
import com.m1248.android.vendor.goods.ProxyGoodsPresenter;
import com.m1248.android.vendor.model.GoodsDetailArgs;
import com.m1248.android.vendor.model.ProxyGoods;
import com.m1248.android.vendor.widget.CustomDialog;
import com.tonlin.common.base.RecyclerBaseAdapter;

import rx.Observable;

/**
 * The supplier shop's goods tab: each goods can be added to my shop or removed from it
 * (ProxyGoodsPresenter); a row opens the goods detail.
 */
public class DiscoverShopProxyGoodsFragment extends DiscoverShopListFragment<ProxyGoods, ProxyGoodsMgrView, ProxyGoodsPresenter>
        implements ProxyGoodsMgrView, DiscoverShopProxyGoodsListAdapter.ProxyGoodsActionListener {
    /**
     * Request code that ties the detail screen's result back to onActivityResult.
     */
    private static final int REQUEST_DETAIL = 1;

    public static DiscoverShopProxyGoodsFragment newInstance(long shopId) {
        return withShop(new DiscoverShopProxyGoodsFragment(), shopId);
    }

    @NonNull
    @Override
    public ProxyGoodsPresenter createPresenter() {
        return new ProxyGoodsPresenter();
    }

    @Override
    protected RecyclerBaseAdapter<?, ProxyGoods> generateAdapter() {
        DiscoverShopProxyGoodsListAdapter adapter = new DiscoverShopProxyGoodsListAdapter(this);
        adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // getItem returns null for a position outside the loaded rows, so such a tap does
                // nothing.
                ProxyGoods goods = getItem(position);
                if (goods != null) {
                    // The last id sent is the proxy product id when the goods is already on the
                    // shelves, and the product id otherwise; the on-shelves flag is passed as
                    // well.
                    ActivityNavigator.toGoodsDetail(DiscoverShopProxyGoodsFragment.this,
                            new GoodsDetailArgs(goods.getProductId(), 1, true,
                                    goods.isHasOnShelves(), goods.isHasOnShelves() ? goods.getProxyProductId() : goods.getProductId()),
                            REQUEST_DETAIL);
                }
            }
        });
        return adapter;
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>>> getRequestObservable(ApiService service, int page, int pageSize) {
        // mShopId comes from the base initViews, which sets it before the first refresh.
        return createApiService(ApiServiceClient.class).getShopProxyGoodsList(mShopId, page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "该店铺暂无可代理的商品";
    }

    @Override
    public void onPutaway(ProxyGoods proxyGoods) {
        presenter.putaway(proxyGoods);
    }

    @Override
    public void onDeleteProxy(final ProxyGoods proxyGoods) {
        new CustomDialog.Builder(getActivity())
                .setMessageText("您确认要从店铺删除商品吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Deletion is sent only from the positive button; the cancel button has no
                        // listener.
                        presenter.delete(proxyGoods);
                    }
                }).show();
    }

    @Override
    public void notifyDataChanged() {
        // ProxyGoodsMgrView callback; the rows are redrawn from the held list, not fetched again.
        notifyAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the goods may have been added or removed on its detail page
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK) {
            // Any other request code, or a result other than RESULT_OK, leaves the list as it is.
            tryToRefresh(false, false);
        }
    }
}
