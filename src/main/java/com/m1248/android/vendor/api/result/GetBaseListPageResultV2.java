/*
 * Adapts the nested list payload to IPagerResult by forwarding each pager query to the inner page,
 * so callers read the same page state whether the rows arrive wrapped or bare.
 */
package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.api.IPagerResult;

import java.util.List;

/**
 * List payload wrapping its page: {"page":{..,"rows":[..]}}.
 */
public class GetBaseListPageResultV2<T> implements IPagerResult<T> {
    private GetBaseListResultV2<T> page;

    public GetBaseListPageResultV2() {
    }

    public GetBaseListResultV2<T> getPage() {
        return page;
    }

    public void setPage(GetBaseListResultV2<T> page) {
        this.page = page;
    }

    @Override
    public boolean isLoaded() {
        // A missing page counts as neither loaded nor empty; the sizes fall back to 0 and the
        // items to null, just as an inner page whose rows are null answers.
        return page != null && page.isLoaded();
    }

    @Override
    public boolean isLoadEmpty() {
        return page != null && page.isLoadEmpty();
    }

    @Override
    public int getLoadPageSize() {
        return page != null ? page.getLoadPageSize() : 0;
    }

    @Override
    public List<T> getLoadItems() {
        return page != null ? page.getLoadItems() : null;
    }

    @Override
    public int getPageSize() {
        return page != null ? page.getPageSize() : 0;
    }
}
