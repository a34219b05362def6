package com.m1248.android.vendor.api.result;

import java.util.List;

/**
 * Top background images a template may use.
 */
public class GetTemplateTopBgListResult {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
