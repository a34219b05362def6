package com.m1248.android.vendor.member2;

import com.m1248.android.vendor.api.result.GetMemberResult;
import com.m1248.android.vendor.base.mvp.BaseView;

/**
 * Shows one team member's details as MemberPresenterImpl loads them.
 */
public interface MemberView extends BaseView {

    void executeOnLoadInfo(GetMemberResult result);
}
