/*
 * Issues delete and put-away requests for proxied goods, records the outcome on the ProxyGoods
 * object itself, then asks the view to redraw. Unlike ProxyGoodsListPresenter, it reports success
 * only through a toast and notifyDataChanged, with no per-item view callback. Both requests send
 * the goods id wrapped as "[id]" and skip all UI work if the view detached before the response
 * arrived.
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

import retrofit2.Call;

public class ProxyGoodsPresenter extends BaseListPresenter<GetBaseListPageResultV2<ProxyGoods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ProxyGoods>>, ProxyGoodsMgrView> implements ProxyGoodsActions{
    /**
     * Success resets proxyProductId to 0 and clears hasOnShelves before notifyDataChanged, so the
     * redraw shows the goods as not proxied. On error only the server message is shown and the
     * goods keeps its previous state.
     */
    @Override
    public void delete(ProxyGoods pg) {
        if (!isViewAttached()) return;
        final ProxyGoodsMgrView view = getView();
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
     * Success stores the first id from the response as proxyProductId, so at least one id must be
     * returned, and sets hasOnShelves before the redraw. The share URL map in the response is not
     * read here.
     */
    @Override
    public void putaway(ProxyGoods pg) {
        if (!isViewAttached()) return;
        final ProxyGoodsMgrView view = getView();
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
                    Application.showToastShort("添加成功");
                    goods.setProxyProductId(response.getData().getIds().get(0));
                    goods.setHasOnShelves(true);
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
}
