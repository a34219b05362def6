/*
 * Describes a shop template as plain get/set fields with no checks: templateCode, name,
 * templateImage, bgTop, bgFull, productListStyle and a list of components. PartnerShop stores one
 * and parcels it as JSON, and ShopTemplateCategory groups many under a name.
 */
package com.m1248.android.vendor.model.shop;

import java.util.List;

/**
 * Description:店铺模板
 */
public class ShopTemplate {
    private String templateCode;
    private String name;
    private String templateImage;
    private String bgTop;
    private String bgFull;
    private int productListStyle;
    /**
     * Because this is typed List<Object>, Gson fills each element with generic maps, lists,
     * strings or doubles rather than a typed class. Readers must cast each element by its shape.
     */
    private List<Object> components;

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemplateImage() {
        return templateImage;
    }

    public void setTemplateImage(String templateImage) {
        this.templateImage = templateImage;
    }

    public String getBgTop() {
        return bgTop;
    }

    public void setBgTop(String bgTop) {
        this.bgTop = bgTop;
    }

    public String getBgFull() {
        return bgFull;
    }

    public void setBgFull(String bgFull) {
        this.bgFull = bgFull;
    }

    public int getProductListStyle() {
        return productListStyle;
    }

    public void setProductListStyle(int productListStyle) {
        this.productListStyle = productListStyle;
    }

    public List<Object> getComponents() {
        return components;
    }

    public void setComponents(List<Object> components) {
        this.components = components;
    }
}
