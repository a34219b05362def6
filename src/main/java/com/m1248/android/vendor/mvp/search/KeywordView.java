package com.m1248.android.vendor.mvp.search;

import com.m1248.android.vendor.base.mvp.BaseView;
import com.m1248.android.vendor.model.SearchHistory;

import java.util.List;

/**
 * The keyword screen: shows the search history, newest first, or nothing once it is cleared.
 */
public interface KeywordView extends BaseView {
    void executeOnDeleteSuccess();

    void executeOnLoadHistory(List<SearchHistory> data);
}
