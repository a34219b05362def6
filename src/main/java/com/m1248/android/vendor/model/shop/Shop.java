/*
 * Holds a shop's id, name, logo and introduction, which have setters, and its partner and agent
 * counts, which can only be read. The counts stay 0 unless something outside these setters fills
 * them.
 */
package com.m1248.android.vendor.model.shop;

/**
 * Description:店铺
 */
public class Shop {
    private long id;
    private String name;
    private String logo;
    private String introduce;
    private int partnerCounts;
    private int agentCounts;

    /**
     * Fields start at 0 and null until the setters run.
     */
    public Shop() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getPartnerCounts() {
        return partnerCounts;
    }

    public int getAgentCounts() {
        return agentCounts;
    }
}
