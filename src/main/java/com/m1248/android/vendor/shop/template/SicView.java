/*
 * List view for paged results that also learns when a seller code check succeeds and receives the
 * invite member data after a change.
 */
package com.m1248.android.vendor.shop.template;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetInviteMemberResult;
import com.m1248.android.vendor.base.mvp.ListView2;

public interface SicView<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>> extends ListView2<RESULT, RESP> {

    void executeOnCheckSuccess();

    void executeOnChangedSic(GetInviteMemberResult data);
}
