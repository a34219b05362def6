package com.m1248.android.vendor.member;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.base.mvp.ListView2;

/**
 * The team member list: pages as a ListView2, and told when a member's agent level was changed.
 */
public interface MemberListView<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>> extends ListView2<RESULT, RESP> {

    void executeOnChangeSuccess();
}
