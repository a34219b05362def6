/*
 * One saved search keyword; the empty constructor lets it be created first and given a keyword
 * later, while the other constructor sets the keyword at once.
 */
package com.m1248.android.vendor.model;

/**
 * Description:搜索历史(kept on the device, newest first).
 */
public class SearchHistory {
    private String keyword;

    public SearchHistory() {
    }

    public SearchHistory(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
