package com.m1248.android.vendor.api.result;

import java.util.List;
import java.util.Map;

/**
 * Goods put on the shelves: the ids of the goods on my shelves (for proxy goods the shop products)
 * and their share links by id.
 */
public class PutawayResult {
    private List<Integer> ids;
    private Map<String, String> shareUrlMap;

    public List<Integer> getIds() {
        return ids;
    }

    public Map<String, String> getShareUrlMap() {
        return shareUrlMap;
    }
}
