/*
 * Declares the actions for a screen that lists agent group buys: paged list loading inherited from
 * ListPresenter, plus deleting one listed item and building a shareable poster image for one item.
 */
package com.m1248.android.vendor.agentgroupbuy;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;

public interface GroupBuyingDetailPresenter extends ListPresenter<GetBaseListPageResultV2<AgentGroupBuy>,GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>,GroupBuyingDetailView>{

    void deleteGroupBuy(AgentGroupBuy groupBuy);
    void createPoster(AgentGroupBuy agentGroupBuy);
}
