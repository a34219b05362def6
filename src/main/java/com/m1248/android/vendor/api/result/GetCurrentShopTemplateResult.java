/*
 * Wraps the current template under the JSON key currentTemplate, which Gson maps by field name, so
 * renaming the field breaks parsing.
 */
package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.shop.ShopTemplate;

/**
 * The template the user's shop uses now.
 */
public class GetCurrentShopTemplateResult {
    private ShopTemplate currentTemplate;

    public ShopTemplate getCurrentTemplate() {
        return currentTemplate;
    }

    public void setCurrentTemplate(ShopTemplate currentTemplate) {
        this.currentTemplate = currentTemplate;
    }
}
