/*
 * Adds to ListView2's list display the callbacks PosterPresenter uses: one after a group-buy is
 * deleted, and one with the poster file, which may be null.
 */
package com.m1248.android.vendor.agentgroupbuy2;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;

import java.io.File;

public interface PosterView extends ListView2<GetBaseListPageResultV2<AgentGroupBuy>, GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>> {
    void executeOnDeleteSuccess(AgentGroupBuy deletedGroupBon);

    void executeOnGetPoster(File file);
}
