package com.m1248.android.vendor.agentgroupbuy2;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;

/**
 * A list of groupons that hears when one was added to the shop or removed from it.
 */
public interface AgentGroupBuyView extends ListView2<GetBaseListPageResultV2<AgentGroupBuy>, GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>> {
    void executeOnAddSuccess(AgentGroupBuy groupon);

    void executeOnDeleteSuccess(AgentGroupBuy groupon);
}
