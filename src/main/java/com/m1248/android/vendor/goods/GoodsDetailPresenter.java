package com.m1248.android.vendor.goods;

import android.content.Context;

import com.m1248.android.vendor.api.result.GetGoodsDetailResult;
import com.m1248.android.vendor.base.mvp.BasePresenter;
import com.m1248.android.vendor.model.GoodsDetailArgs;
import com.m1248.android.vendor.model.shop.PartnerShop;

/**
 * The goods detail screen's presenter: the args it was opened with, the loaded detail, and the
 * shelf, delete, consignment, IM, poster and buy actions on the goods.
 */
public interface GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {

    void setArgs(GoodsDetailArgs args);

    GetGoodsDetailResult getResult();

    boolean isFromNoEntry();

    PartnerShop getPartnerShop();

    String getPartnerShopName();

    String getShareUrl2(Context context);

    String getTitle2();

    GoodsDetailArgs getArgs();

    void loadGoodsDetail();

    void putawayGoods();

    void soldOutGoods();

    void deleteGoods();

    void checkPutawayAndGo();

    boolean isPartnerOffline();

    void loadImInfo();

    String getImAccid();

    void generatePoster();

    void addToCart(int skuId, int productId, boolean needChooseSku);

    boolean isFromNoEntryFlag();

    boolean canConsign();

    void cancelConsignment2();

    long getProductId2();

    long getPartnerShopId();
}
