package com.m1248.android.vendor.member2;

import com.m1248.android.vendor.base.mvp.BasePresenter;

/**
 * Loads a team member's details.
 */
public interface MemberPresenter extends BasePresenter<MemberView> {

    void loadMemberInfo(long userId);
}
