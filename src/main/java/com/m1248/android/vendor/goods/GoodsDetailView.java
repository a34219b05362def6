/*
 * Callbacks the goods detail presenter drives. They deliver loaded data, poster files and action
 * results, and ask the view to rebuild its bottom bar, reload, show dialogs or navigate.
 */
package com.m1248.android.vendor.goods;

import com.m1248.android.vendor.api.result.AddToCartResult;
import com.m1248.android.vendor.api.result.GetGoodsDetailResult;
import com.m1248.android.vendor.base.mvp.BaseView;

import java.io.File;

/**
 * 与业务相关，直接展示的控件
 */
public interface GoodsDetailView extends BaseView {
    void executeOnLoadDetail(GetGoodsDetailResult result);
    void executeOnDirectBuy(AddToCartResult result,int skuId);
    void executeOnLoadIMInfo(String accid);
    void executeOnGetPoster(File poster);
    void executeOnDeleteSuccess();
    void executeOnSoldOutSuccess();
    void setupBottomUI();
    void onPutawaySuccess();
    void goGoodsDetail(long targetId);
    /**
     * The flag receives the presenter's needsPutawayFirst result.
     */
    void showNeedPutawayFirstDialog(boolean suspendMsg);
    void executeOnCancelConsignment();
    /**
     * Reloads the detail; MBaseActivity's refresh(boolean).
     */
    void refresh(boolean showLoading);
}
