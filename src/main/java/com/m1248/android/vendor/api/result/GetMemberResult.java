package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.AgentLevel;
import com.m1248.android.vendor.model.Member;
import com.m1248.android.vendor.model.shop.Shop;

import java.util.List;

/**
 * A team member's detail: the member, its agent level (null: none) and its teams by shop.
 */
public class GetMemberResult {
    private Member member;
    private AgentLevel level;
    private List<Shop> shops;

    public Member getMember() {
        return member;
    }

    public AgentLevel getLevel() {
        return level;
    }

    public List<Shop> getShops() {
        return shops;
    }
}
