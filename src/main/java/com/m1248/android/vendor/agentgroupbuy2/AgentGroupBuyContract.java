package com.m1248.android.vendor.agentgroupbuy2;

import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;

/**
 * Adds a groupon to the shop or removes it from the shop.
 */
public interface AgentGroupBuyContract {
    void addAgentGroupBuy(AgentGroupBuy groupon);

    void deleteAgentGroupBuy(AgentGroupBuy groupon);
}
