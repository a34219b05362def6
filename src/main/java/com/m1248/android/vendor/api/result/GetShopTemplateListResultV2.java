package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.model.shop.ShopTemplateCategory;
import java.util.List;

/**
 * Shop templates grouped by category (one page, all of them).
 */
public class GetShopTemplateListResultV2 implements IPagerResult<ShopTemplateCategory> {
    private List<ShopTemplateCategory> list;

    public List<ShopTemplateCategory> getList() {
        return list;
    }

    public void setList(List<ShopTemplateCategory> list) {
        this.list = list;
    }

    @Override
    public boolean isLoaded() {
        return list != null;
    }

    @Override
    public boolean isLoadEmpty() {
        return list != null && list.isEmpty();
    }

    @Override
    public int getLoadPageSize() {
        return list != null ? list.size() : 0;
    }

    @Override
    public List<ShopTemplateCategory> getLoadItems() {
        return list;
    }

    @Override
    public int getPageSize() {
        return getLoadPageSize();
    }
}
