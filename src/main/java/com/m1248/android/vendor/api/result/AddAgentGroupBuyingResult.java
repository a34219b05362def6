package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;

/**
 * A group-buy / groupon added to my shop: my new listing of it (id = what deleteAgentGroupBuying /
 * deleteAgentGroupon take, status 10).
 */
public class AddAgentGroupBuyingResult {
    private AgentGroupBuy.PartnerProduct partnerShopProduct;

    public AgentGroupBuy.PartnerProduct getPartnerShopProduct() {
        return partnerShopProduct;
    }
}
