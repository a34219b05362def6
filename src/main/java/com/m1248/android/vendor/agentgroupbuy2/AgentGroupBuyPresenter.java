package com.m1248.android.vendor.agentgroupbuy2;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;

/**
 * List presenter whose view is PosterView; delete and the poster act on a single listed item.
 */
public interface AgentGroupBuyPresenter extends ListPresenter<GetBaseListPageResultV2<AgentGroupBuy>, GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>, PosterView> {
    void loadPoster(AgentGroupBuy agentGroupBuy);
    void deleteAgentGroupBuy(AgentGroupBuy agentGroupBuy);
}
