package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.Express;
import com.m1248.android.vendor.model.address.Consignee;
import com.m1248.android.vendor.model.address.ShopAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * What the delivery screen needs for one order: the express companies, the buyer with the
 * consignee (whose orderList holds the order), the express last used by the shop (0 = none) and
 * the shop's shipping addresses (empty = the shop must complete one first).
 */
public class GetPrepareDeliverGoodsResult {
    private ArrayList<Express> expressList;
    private List<Buyer> buyerList;
    private long expressId;
    private List<ShopAddress> shippingAddressList;

    public ArrayList<Express> getExpressList() {
        return expressList;
    }

    public List<Buyer> getBuyerList() {
        return buyerList;
    }

    public long getExpressId() {
        return expressId;
    }

    public List<ShopAddress> getShippingAddressList() {
        return shippingAddressList;
    }

    public static class Buyer {
        private long userId;
        private String nickName;
        private Consignee consignee;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public Consignee getConsignee() {
            return consignee;
        }
    }
}
