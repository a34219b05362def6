/*
 * Presenter contract for the paged shop message list, adding an action that marks all shop
 * messages of a type and id read.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetShopMessageResult;
import com.m1248.android.vendor.base.mvp.ListPresenter;

public interface ShopMessagePresenter extends ListPresenter<GetShopMessageResult, GetBaseListResultClientResponse<GetShopMessageResult>, ShopMessageView> {
    void readAllShopMessages(int type, long id);
}
