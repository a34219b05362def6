package com.m1248.android.vendor.shopstats;

import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.base.mvp.ListPresenter;

import rx.Observable;

/**
 * Presenter contract of the shop statistics screen: per-day figures (type 1 visits, 2 orders,
 * 3 income), the goods rank (type 1 visited, 2 sold) as one list page, and the withdraw check.
 */
public interface ShopStatsPresenterContract<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>,
        V extends ShopStatsView<RESULT, RESP>> extends ListPresenter<RESULT, RESP, V> {

    void loadDaysData(int type, int days);

    Observable<RESP> requestPage(int type, int days, ApiService apiService, int start, int rowCount);

    void checkWithdrawStatus();
}
