/*
 * Plain data holder for one group-buy entry: display and share texts, prices, the kind of group
 * with its size limit, and two nested offer records that tell whether and how the entry is listed
 * in the agent's own shop. The nested PartnerProduct type serves both the supplier's offer and the
 * agent's listing, and each can hold an AgentProduct. No logic runs here. Callers read values and
 * write back through the setters, and the image ratio is a client-side value set after loading.
 */
package com.m1248.android.vendor.model.groupbuy;

/**
 * Description:拼团(type 10, limitMemberCount 人团) / 同址团(type 20, limitTotalBuyQuantity 件团) of a
 * supplier shop. partnerProduct = the supplier's offer of it (id taken by addAgentGroupBuying /
 * addAgentGroupOn) whose agentProduct is my listing of it (null or status 30 = not in my shop);
 * partnerShopProduct = my listing itself (my own group-buy list). Prices are in cents. Share texts
 * (empty = use the name / product ones) and sharedLink (my listing's page, only in my own list).
 */
public class AgentGroupBuy {
    /**
     * Compare AgentProduct.getStatus() against this constant instead of the bare number.
     */
    public static final int STATUS_REMOVED = 30;//已移除

    private long id;
    private String name;
    private String description;
    private String image;
    /**
     * Both price and skuPrice are plain ints with no formatting or conversion applied here;
     * turning them into display text is left to callers.
     */
    private int price;
    private int skuPrice;
    /**
     * openType decides which of the two limits below is the group's size, so a screen must branch
     * on it first: openType 20 with limitTotalBuyQuantity 50 reads as a 50-item group.
     */
    private int openType;
    private int limitMemberCount;
    private int limitTotalBuyQuantity;
    private int productStatus;
    /**
     * Both offer fields share the PartnerProduct type but play different roles, so be sure which
     * one a screen needs before reading its id or agentProduct.
     */
    private PartnerProduct partnerProduct;
    private PartnerProduct partnerShopProduct;
    /**
     * productTitle and productThumbnail have getters only, so they hold whatever filled the object
     * and callers cannot change them.
     */
    private String productTitle;
    private String productThumbnail;
    /**
     * The share texts and sharedLink are read-only too. No getter falls back to the name or
     * product values when one is empty, so each caller must choose the fallback itself.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareImage;
    private String sharedLink;
    //图片宽高比(本地缓存)
    private transient float localImageRatio;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(int skuPrice) {
        this.skuPrice = skuPrice;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getLimitMemberCount() {
        return limitMemberCount;
    }

    public void setLimitMemberCount(int limitMemberCount) {
        this.limitMemberCount = limitMemberCount;
    }

    public int getLimitTotalBuyQuantity() {
        return limitTotalBuyQuantity;
    }

    public void setLimitTotalBuyQuantity(int limitTotalBuyQuantity) {
        this.limitTotalBuyQuantity = limitTotalBuyQuantity;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public PartnerProduct getPartnerProduct() {
        return partnerProduct;
    }

    public void setPartnerProduct(PartnerProduct partnerProduct) {
        this.partnerProduct = partnerProduct;
    }

    public PartnerProduct getPartnerShopProduct() {
        return partnerShopProduct;
    }

    public void setPartnerShopProduct(PartnerProduct partnerShopProduct) {
        this.partnerShopProduct = partnerShopProduct;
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

    public String getSharedLink() {
        return sharedLink;
    }

    public float getLocalImageRatio() {
        return localImageRatio;
    }

    public void setLocalImageRatio(float localImageRatio) {
        this.localImageRatio = localImageRatio;
    }

    /**
     * An offer of a group-buy (or my listing of one): valid 10 = still offered; agent rewards in cents.
     */
    public static class PartnerProduct {
        /**
         * id identifies this record itself, while partnerProductId is a separate reference carried
         * alongside it; the two are not interchangeable when passing an id on.
         */
        private long id;
        private long partnerProductId;
        private int status;
        private int valid;
        private String mainThumbnail;
        /**
         * agentRewardMin and agentRewardMax form a range that may collapse to one value, e.g. 500
         * and 500 for a single reward versus 300 and 800 for a span.
         */
        private int agentRewardMin;
        private int agentRewardMax;
        /**
         * Null-check before reading its fields, since null is one of the two not-listed cases.
         */
        private AgentProduct agentProduct;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getPartnerProductId() {
            return partnerProductId;
        }

        public void setPartnerProductId(long partnerProductId) {
            this.partnerProductId = partnerProductId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public String getMainThumbnail() {
            return mainThumbnail;
        }

        public void setMainThumbnail(String mainThumbnail) {
            this.mainThumbnail = mainThumbnail;
        }

        public int getAgentRewardMin() {
            return agentRewardMin;
        }

        public void setAgentRewardMin(int agentRewardMin) {
            this.agentRewardMin = agentRewardMin;
        }

        public int getAgentRewardMax() {
            return agentRewardMax;
        }

        public void setAgentRewardMax(int agentRewardMax) {
            this.agentRewardMax = agentRewardMax;
        }

        public AgentProduct getAgentProduct() {
            return agentProduct;
        }

        public void setAgentProduct(AgentProduct agentProduct) {
            this.agentProduct = agentProduct;
        }

        /**
         * My listing of an offered group-buy (status 10 = in my shop, 30 = removed).
         */
        public static class AgentProduct {
            private long id;
            private int status;
            private String mainThumbnail;

            /**
             * An explicit no-argument constructor, so reflective mappers and callers can create an
             * empty listing and fill it through the setters.
             */
            public AgentProduct() {
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getMainThumbnail() {
                return mainThumbnail;
            }

            public void setMainThumbnail(String mainThumbnail) {
                this.mainThumbnail = mainThumbnail;
            }
        }
    }
}
