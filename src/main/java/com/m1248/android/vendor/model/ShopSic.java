/*
 * Mutable record of one code together with its shop id and name, the logo, the owner's user id,
 * whether it is the default choice, and an AgentLevel for the user.
 */
package com.m1248.android.vendor.model;

/**
 * Description:大优码(卖家码)及其所属店铺
 */
public class ShopSic {
    private String sic;
    /**
     * shopId is an int here, so it can hold at most 2147483647.
     */
    private int shopId;
    private String shopName;
    private String logo;
    private long userId;
    private boolean isDefaultSelect;
    /**
     * This is null until it is set or filled by a mapper.
     */
    private AgentLevel userAgentLevel;

    public String getSic() {
        return sic;
    }

    public void setSic(String sic) {
        this.sic = sic;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isIsDefaultSelect() {
        return isDefaultSelect;
    }

    public void setIsDefaultSelect(boolean isDefaultSelect) {
        this.isDefaultSelect = isDefaultSelect;
    }

    public AgentLevel getUserAgentLevel() {
        return userAgentLevel;
    }

    public void setUserAgentLevel(AgentLevel userAgentLevel) {
        this.userAgentLevel = userAgentLevel;
    }
}
