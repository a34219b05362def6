/*
 * Declares the actions of the single group-buy detail screen: storing its ids, loading and
 * refreshing details, adding or deleting, loading chat info, and creating a share poster.
 */
package com.m1248.android.vendor.agentgroupbuy;

import com.m1248.android.vendor.api.result.GetGroupBuyingInfoResult;
import com.m1248.android.vendor.base.mvp.BasePresenter;

public interface GroupBuyingPresenter extends BasePresenter<AgentGroupBuyView>{
    void setIds(long groupBuyingId,long partnerProductId, long agentProductId);
    void refresh(boolean showLoading);
    void deleteGroupBuying(long groupBuyingId);
    void addGroupBuying(long partnerProductId);
    void loadIM();
    GetGroupBuyingInfoResult getGroupBuyingInfo();
    void createPoster();
    long getPartnerProductId();
    long getAgentProductId();
}
