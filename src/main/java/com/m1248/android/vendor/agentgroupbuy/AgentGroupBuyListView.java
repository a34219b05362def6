package com.m1248.android.vendor.agentgroupbuy;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;

/**
 * A list of group buys that hears when one was added to the shop or removed from it.
 */
public interface AgentGroupBuyListView extends ListView2<GetBaseListPageResultV2<AgentGroupBuy>, GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>> {
    void executeOnAddSuccess(AgentGroupBuy groupBuy);

    void executeOnDeleteSuccess(AgentGroupBuy groupBuy);
}
