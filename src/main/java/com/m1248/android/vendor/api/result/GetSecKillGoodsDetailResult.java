package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.SecKillInfo;
import com.m1248.android.vendor.model.SkuSpec;

import java.util.List;

/**
 * One seckill goods: the product, its seckill SKUs, the event and the server time.
 */
public class GetSecKillGoodsDetailResult {
    private Goods product;
    private List<SeckillSkuList> seckillSkuList;
    private SecKillInfo seckillInfo;
    private String currentTime;

    public Goods getProduct() {
        return product;
    }

    public List<SeckillSkuList> getSeckillSkuList() {
        return seckillSkuList;
    }

    public SecKillInfo getSeckillInfo() {
        return seckillInfo;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * A SKU on seckill: the seckill price and quantity, and the product SKU with its own price.
     */
    public static class SeckillSkuList {
        private int price;
        private int limitAllQuantity;
        private SkuSpec sku;

        public int getPrice() {
            return price;
        }

        public int getLimitAllQuantity() {
            return limitAllQuantity;
        }

        public SkuSpec getSku() {
            return sku;
        }
    }
}
