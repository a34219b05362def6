package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.groupbuy.GroupBuyInfo;
import com.m1248.android.vendor.model.groupbuy.GroupBuyTeam;

import java.util.List;

/**
 * Detail of a 拼团 / 同址团: the group-buy and, for a 拼团, its teams still forming (empty for a 同址团).
 */
public class GetGroupBuyingInfoResult {
    private GroupBuyInfo info;
    private List<GroupBuyTeam> teamList;

    public GroupBuyInfo getInfo() {
        return info;
    }

    public List<GroupBuyTeam> getTeamList() {
        return teamList;
    }
}
