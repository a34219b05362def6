package com.m1248.android.vendor.model.groupbuy;

/**
 * Description:detail of a 拼团 / 同址团 (GetGroupBuyingInfoResult.getInfo()). status: 10 not started,
 * 20 going on, 30 ended, 100 closed by the supplier; remainedSeconds counts to the start (10) or the
 * end (20). partnerProduct = the supplier's offer (id taken by addAgentGroupBuying / addAgentGroupOn)
 * whose agentProduct is my listing (null or status 30 = not in my shop); partnerShopProduct = my
 * listing itself (null when not added). Prices are in cents.
 */
public class GroupBuyInfo {
    private long id;
    private String name;
    private String description;
    private String productTitle;
    private String productThumbnail;
    private String shareTitle;
    private String shareDesc;
    private String shareImage;
    private int price;
    private int skuPrice;
    private int openType;
    private int limitMemberCount;
    private int limitTotalBuyQuantity;
    private int status;
    private int productStatus;
    private long remainedSeconds;
    private int soldCount;
    private PartnerProduct partnerProduct;
    private PartnerProduct partnerShopProduct;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImage() {
        return shareImage;
    }

    public int getPrice() {
        return price;
    }

    public int getSkuPrice() {
        return skuPrice;
    }

    public int getOpenType() {
        return openType;
    }

    public int getLimitMemberCount() {
        return limitMemberCount;
    }

    public int getLimitTotalBuyQuantity() {
        return limitTotalBuyQuantity;
    }

    public int getStatus() {
        return status;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public long getRemainedSeconds() {
        return remainedSeconds;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public PartnerProduct getPartnerProduct() {
        return partnerProduct;
    }

    public PartnerProduct getPartnerShopProduct() {
        return partnerShopProduct;
    }

    /**
     * The supplier's offer (id = the offer, userId = the supplier) or my listing (id = the listing,
     * userId = me); valid 10 = still offered; agent rewards in cents.
     */
    public static class PartnerProduct {
        private long id;
        private long userId;
        private int valid;
        private int agentRewardMin;
        private int agentRewardMax;
        private AgentProduct agentProduct;

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public int getValid() {
            return valid;
        }

        public int getAgentRewardMin() {
            return agentRewardMin;
        }

        public int getAgentRewardMax() {
            return agentRewardMax;
        }

        public AgentProduct getAgentProduct() {
            return agentProduct;
        }

        /**
         * My listing of the offer (status 10 = in my shop, 30 = removed) with its share link.
         */
        public static class AgentProduct {
            private long id;
            private int status;
            private String sharedLink;

            public long getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getSharedLink() {
                return sharedLink;
            }
        }
    }
}
