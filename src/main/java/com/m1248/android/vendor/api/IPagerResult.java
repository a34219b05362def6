package com.m1248.android.vendor.api;

import java.util.List;

/**
 * One loaded page of a list answer.
 */
public interface IPagerResult<T> {
    boolean isLoaded();

    boolean isLoadEmpty();

    int getLoadPageSize();

    List<T> getLoadItems();

    int getPageSize();
}
