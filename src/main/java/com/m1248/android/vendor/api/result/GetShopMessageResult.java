package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.model.ShopMessage;

import java.util.List;

/**
 * The shops that sent me messages, one row each, unpaged; a null list means nothing loaded yet.
 */
public class GetShopMessageResult implements IPagerResult<ShopMessage> {
    private List<ShopMessage> list;

    public List<ShopMessage> getList() {
        return list;
    }

    @Override
    public boolean isLoaded() {
        return list != null;
    }

    @Override
    public boolean isLoadEmpty() {
        return list != null && list.size() <= 0;
    }

    @Override
    public int getLoadPageSize() {
        return list != null ? list.size() : 0;
    }

    @Override
    public List<ShopMessage> getLoadItems() {
        return list;
    }

    @Override
    public int getPageSize() {
        return getLoadPageSize();
    }
}
