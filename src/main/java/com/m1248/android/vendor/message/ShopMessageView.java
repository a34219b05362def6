/*
 * View contract for the paged shop message list, notified when the mark-all-read request succeeds.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetShopMessageResult;
import com.m1248.android.vendor.base.mvp.ListView2;

public interface ShopMessageView extends ListView2<GetShopMessageResult, GetBaseListResultClientResponse<GetShopMessageResult>> {
    void executeOnAllReaded();
}
