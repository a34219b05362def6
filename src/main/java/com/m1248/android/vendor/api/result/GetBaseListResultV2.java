/*
 * Holds one page of list rows as Gson fills them and answers every pager query from the rows list
 * alone; pageIndex and total are only stored and returned.
 */
package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.api.IPagerResult;

import java.util.List;

/**
 * One page of rows: {"pageIndex":..,"pageSize":..,"total":..,"rows":[..]}.
 */
public class GetBaseListResultV2<T> implements IPagerResult<T> {
    private int pageIndex;
    private int pageSize;
    private int total;
    private List<T> rows;

    public GetBaseListResultV2() {
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    @Override
    public boolean isLoaded() {
        // Null rows mean the server sent no list, so the page is not loaded; an empty list is
        // loaded and empty, which lets callers tell a missing list from an empty page.
        return rows != null;
    }

    @Override
    public boolean isLoadEmpty() {
        return rows != null && rows.isEmpty();
    }

    @Override
    public int getLoadPageSize() {
        return rows != null ? rows.size() : 0;
    }

    @Override
    public List<T> getLoadItems() {
        return rows;
    }

    /**
     * The requested page size the server echoes; the received count when it sent none.
     */
    @Override
    public int getPageSize() {
        // For example, pageSize 0 with 7 rows gives 7, while pageSize 20 with 7 rows gives 20 no
        // matter how many arrived.
        return pageSize > 0 ? pageSize : getLoadPageSize();
    }
}
