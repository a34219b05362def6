package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.materialV2.MaterialTag;

import java.util.List;

/**
 * The material tags (discover list filters), in display order.
 */
public class GetMaterialTagListResult {
    private List<MaterialTag> list;

    public List<MaterialTag> getList() {
        return list;
    }
}
