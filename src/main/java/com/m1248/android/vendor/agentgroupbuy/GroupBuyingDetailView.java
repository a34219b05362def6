/*
 * Declares the callbacks the group-buy list screen must implement: the ListView2 callbacks for
 * paged results, plus notice of which item was deleted and which file holds a newly made poster.
 */
package com.m1248.android.vendor.agentgroupbuy;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;

import java.io.File;

public interface GroupBuyingDetailView extends ListView2<GetBaseListPageResultV2<AgentGroupBuy>,GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>>{
    void executeOnDeleteSuccess(AgentGroupBuy agentGroupBuy);

    void executeOnGetPoster(File posterFile);
}
