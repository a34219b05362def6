/*
 * Runs delete and put-away requests for proxied goods and updates the passed ProxyGoods in place
 * so the list can redraw it. Both send the goods id as a one-element array string such as "[5]",
 * show the wait dialog, and drop the response if the view has detached meanwhile. A suffix, joined
 * with the UID, forms the list's cache key.
 */
package com.m1248.android.vendor.goods;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.response.PutawayResultResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.ProxyGoods;

import java.util.Iterator;

import retrofit2.Call;

public class ProxyGoodsListPresenter extends BaseListPresenter<GetBaseListPageResultV2<ProxyGoods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>>, ProxyGoodsListView> implements ProxyGoodsPresenter2 {
    /**
     * Set through setSuffix; until then it is null, and string concatenation makes getCacheKey
     * return e.g. "42_null".
     */
    private String suffix;
    /**
     * On success the goods' proxy product id is reset to 0 and its on-shelf flag cleared. The view
     * then gets executeOnDeleteSuccess with the same object followed by notifyDataChanged, so the
     * row redraws from the updated fields. On error the server message is toasted and the goods is
     * left unchanged.
     */
    @Override
    public void delete(ProxyGoods pg) {
        if (!isViewAttached()) return;
        final ProxyGoodsListView view = getView();
        ApiServiceClient apiServiceClient = view.createApiService(ApiServiceClient.class);
        final ProxyGoods goods = pg;
        Call<EmptyResultClientResponse> call= apiServiceClient.goodsDelete4Proxy(Application.getAccessToken(), Application.getUID(),
                13, "[" + pg.getId() + "]");
        if (call != null) {
            view.showWaitDialog();
            call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
                @Override
                public void onSuccess(EmptyResultClientResponse response) {
                    handleDeleteResponse(response);
                }

                public void handleDeleteResponse(EmptyResultClientResponse response) {
                    if (!isViewAttached()) return;
                    view.hideWaitDialog();
                    goods.setProxyProductId(0L);
                    goods.setHasOnShelves(false);
                    Application.showToastShort("删除成功");
                    view.executeOnDeleteSuccess(goods);
                    view.notifyDataChanged();
                }

                @Override
                public void onError(int code, String msg) {
                    if (!isViewAttached()) return;
                    Application.showToastShort(msg);
                    view.hideWaitDialog();
                }
            });
        }
    }

    /**
     * On success the first id in the response becomes the goods' proxy product id, so the server
     * must return at least one id. The share URL handed to executeOnPutawaySuccess is the first
     * value of the response's share URL map, or null if the map is empty.
     */
    @Override
    public void putaway(ProxyGoods pg) {
        if (!isViewAttached()) return;
        final ProxyGoodsListView view = getView();
        final ProxyGoods goods = pg;
        ApiServiceClient apiServiceClient = view.createApiService(ApiServiceClient.class);
        Call<PutawayResultResponse> call = apiServiceClient.goodsPutaway4Proxy(Application.getAccessToken(), Application.getUID(),
                13, "[" + pg.getId() + "]");
        if (call != null) {
            view.showWaitDialog();
            call.enqueue(new BaseCallbackClient<PutawayResultResponse>() {
                @Override
                public void onSuccess(PutawayResultResponse response) {
                    handlePutawayResponse(response);
                }

                public void handlePutawayResponse(PutawayResultResponse response) {
                    if (!isViewAttached()) return;
                    view.hideWaitDialog();
                    goods.setProxyProductId(response.getData().getIds().get(0));
                    goods.setHasOnShelves(true);
                    view.notifyDataChanged();
                    Iterator<String> uriIterator = response.getData().getShareUrlMap().values().iterator();
                    String uri = null;
                    if (uriIterator != null && uriIterator.hasNext()) {
                        uri = uriIterator.next();
                    }
                    view.executeOnPutawaySuccess(goods, uri);
                }

                @Override
                public void onError(int code, String msg) {
                    if (!isViewAttached()) return;
                    Application.showToastShort(msg);
                    view.hideWaitDialog();
                }
            });
        }
    }

    @Override
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Scopes cached list data by user and list variant: UID 42 with suffix "onsale" gives
     * "42_onsale".
     */
    @Override
    public String getCacheKey() {
        return Application.getUID() + "_" + suffix;
    }

    @Override
    public String getSuffix() {
        return this.suffix;
    }
}
