/*
 * Callbacks that the group-buy detail presenter drives: add and delete confirmations, the loaded
 * detail, the generated poster file and the IM account id fetched for the group-buy.
 */
package com.m1248.android.vendor.agentgroupbuy2;

import com.m1248.android.vendor.api.result.GetGroupBuyingInfoResult;
import com.m1248.android.vendor.base.mvp.BaseView;

import java.io.File;

public interface GroupBuyDetailView extends BaseView {
    void executeOnAddSuccess();
    void executeOnDeleteSuccess();
    void executeOnLoadDetail(GetGroupBuyingInfoResult getGroupBuyingInfoResult);
    void executeOnGetPoster(File poster);
    void executeOnLoadIM(String accid);
}
