/*
 * Contract for the group-buy detail presenter: it keeps the group-buy, partner product and agent
 * product ids, loads the detail and IM account, builds a poster, and adds or deletes group-buys.
 */
package com.m1248.android.vendor.agentgroupbuy2;

import com.m1248.android.vendor.api.result.GetGroupBuyingInfoResult;
import com.m1248.android.vendor.base.mvp.BasePresenter;

public interface GroupBuyDetailPresenter extends BasePresenter<GroupBuyDetailView> {

    long getAgentProductId();

    void setIds(long groupOnId, long partnerProductId, long agentProductId);

    long getPartnerProductId();

    void loadDetail(boolean putHands);

    void loadIM();

    GetGroupBuyingInfoResult getDetail();

    void generatePoster();

    void addGroupon(long groupOnId);

    void deleteGroupon(long grouponId);
}
