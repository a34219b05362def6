package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.AgentLevel;
import com.m1248.android.vendor.model.Member;

import java.util.List;

/**
 * A page of team members, with the agent levels and the current user's own level.
 */
public class GetMemberListResult extends GetBaseListPageResultV2<Member> {
    private List<AgentLevel> levels;
    private AgentLevel currentLevel;

    public List<AgentLevel> getLevels() {
        return levels;
    }

    public AgentLevel getCurrentLevel() {
        return currentLevel;
    }
}
