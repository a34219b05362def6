/*
 * Declares the member list presenter: generic paging over any pager result, plus one action that
 * moves a member to another agent level.
 */
package com.m1248.android.vendor.member;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.base.mvp.ListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.AgentLevel;
import com.m1248.android.vendor.model.Member;

/**
 * Pages the team members and changes a member's agent level.
 */
public interface MemberListPresenter<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>, V extends ListView2<RESULT, RESP>> extends ListPresenter<RESULT, RESP, V> {

    /**
     * Both levels are passed in: the target level and the member's current one.
     */
    void changeMemberAgentLevel(Member member, AgentLevel targetLevel, AgentLevel currentLevel);
}
