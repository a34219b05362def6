package com.m1248.android.vendor.shopstats;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetShopDaysDataResult;
import com.m1248.android.vendor.base.mvp.ListView2;

/**
 * The shop statistics screen as ShopStatsPresenter drives it: the goods rank list, the per-day
 * figures of the chosen type and the withdraw check.
 */
public interface ShopStatsView<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>> extends ListView2<RESULT, RESP> {

    void executeOnLoadVisitDaysData(GetShopDaysDataResult result);

    void executeOnCheckWithdraw(boolean hasWithdraw);
}
