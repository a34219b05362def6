package com.m1248.android.vendor.agentgroupbuy;

import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;

/**
 * Adds a group buy to the shop or removes it from the shop.
 */
public interface AgentGroupBuyOperations {
    void addAgentGroupBuy(AgentGroupBuy groupBuy);

    void deleteAgentGroupBuy(AgentGroupBuy groupBuy);
}
