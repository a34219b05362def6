package com.m1248.android.vendor.model.groupbuy;

/**
 * Description:a team still forming in a 拼团 (GetGroupBuyingInfoResult.getTeamList()): who opened it,
 * how many joined, how many are still missing and the seconds left before it expires.
 */
public class GroupBuyTeam {
    private long id;
    private String leaderName;
    private String leaderAvatar;
    private int joinedCount;
    private int remainCount;
    private long remainedSeconds;

    public long getId() {
        return id;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getLeaderAvatar() {
        return leaderAvatar;
    }

    public int getJoinedCount() {
        return joinedCount;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public long getRemainedSeconds() {
        return remainedSeconds;
    }
}
