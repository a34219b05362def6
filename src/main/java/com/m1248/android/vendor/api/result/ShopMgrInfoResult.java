package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.shop.PartnerShop;

/**
 * Shop dashboard payload: the user's shop and its figures (fees in cents).
 */
public class ShopMgrInfoResult {
    private PartnerShop partnerShop;
    private ShopStatistics shopStatistics;

    public PartnerShop getPartnerShop() {
        return partnerShop;
    }

    public void setPartnerShop(PartnerShop partnerShop) {
        this.partnerShop = partnerShop;
    }

    public ShopStatistics getShopStatistics() {
        return shopStatistics;
    }

    public void setShopStatistics(ShopStatistics shopStatistics) {
        this.shopStatistics = shopStatistics;
    }

    public static class ShopStatistics {
        private int totalFee;
        private int todayFee;
        private int todayOrderCount;
        private int todayVisitCount;
        private int totalVisitCount;

        public int getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(int totalFee) {
            this.totalFee = totalFee;
        }

        public int getTodayFee() {
            return todayFee;
        }

        public void setTodayFee(int todayFee) {
            this.todayFee = todayFee;
        }

        public int getTodayOrderCount() {
            return todayOrderCount;
        }

        public void setTodayOrderCount(int todayOrderCount) {
            this.todayOrderCount = todayOrderCount;
        }

        public int getTodayVisitCount() {
            return todayVisitCount;
        }

        public void setTodayVisitCount(int todayVisitCount) {
            this.todayVisitCount = todayVisitCount;
        }

        public int getTotalVisitCount() {
            return totalVisitCount;
        }

        public void setTotalVisitCount(int totalVisitCount) {
            this.totalVisitCount = totalVisitCount;
        }
    }
}
