/*
 * Wraps a list of ShopSic entries and answers the IPagerResult queries from it. A null list counts
 * as not loaded, and an empty list counts as loaded but empty.
 */
package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.model.ShopSic;

import java.util.List;

public class GetSicListResult implements IPagerResult<ShopSic> {
    private List<ShopSic> sicList;

    public List<ShopSic> getSicList() {
        return sicList;
    }

    public void setSicList(List<ShopSic> sicList) {
        this.sicList = sicList;
    }

    @Override
    public boolean isLoaded() {
        return sicList != null;
    }

    @Override
    public boolean isLoadEmpty() {
        return sicList != null && sicList.size() <= 0;
    }

    @Override
    public int getLoadPageSize() {
        // The page size is the count actually received, so a null list gives 0.
        return sicList != null ? sicList.size() : 0;
    }

    @Override
    public List<ShopSic> getLoadItems() {
        return sicList;
    }

    @Override
    public int getPageSize() {
        return getLoadPageSize();
    }
}
