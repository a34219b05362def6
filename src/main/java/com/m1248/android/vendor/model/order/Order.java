/*
 * Read-only order record holding ids, buyer and shop names, status and type codes, money amounts,
 * express details, the consignee and the goods list. Its only logic is in getProductList, which
 * links each goods back to this order every time the list is read. OrderGoods.getOrder() therefore
 * works only after that call.
 */
package com.m1248.android.vendor.model.order;

import com.m1248.android.vendor.model.address.Consignee;

import java.util.List;

/**
 * Description:订单(卖出的、我买的、批发进货的), 含商品、收货人与物流
 */
public class Order {
    /**
     * status holds one of these codes; the refunding code is order-level and separate from the
     * per-goods refundStatus in OrderGoods.
     */
    public static final int STATUS_NOT_PAID = 10;//待付款
    public static final int STATUS_PAID = 20;//待发货
    public static final int STATUS_SHIPPED = 30;//已发货
    public static final int STATUS_DONE = 40;//已完成
    public static final int STATUS_CLOSED = 50;//已关闭
    public static final int STATUS_REFUNDING = 60;//退款中

    /**
     * type holds one of these two codes and is independent of status, so list filters may combine
     * both.
     */
    public static final int TYPE_RETAIL = 10;//零售订单
    public static final int TYPE_WHOLESALE = 20;//批发(进货)订单

    private long id;
    private String serialNumber;
    private int type;
    private long shopId;
    private String shopName;
    private long sellerId;
    private long userId;
    private String userNickName;
    private String userAvatar;
    private int status;
    private int goodsCount;
    /**
     * logisticsFee, amount and partnerReward are plain ints with no arithmetic done here; totals
     * and display formatting are left to callers.
     */
    private int logisticsFee;
    private int amount;
    private int partnerReward;
    private String title;
    private String productThumbnail;
    private String createTime;
    private String deliverTime;
    private String closeReason;
    private long expressId;
    private String expressName;
    private String expressNo;
    /**
     * consigneeInfo may be null, and nothing here checks it.
     */
    private Consignee consigneeInfo;
    private List<OrderGoods> productList;

    public long getId() {
        return id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getType() {
        return type;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public long getSellerId() {
        return sellerId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getStatus() {
        return status;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public int getLogisticsFee() {
        return logisticsFee;
    }

    public int getAmount() {
        return amount;
    }

    public int getPartnerReward() {
        return partnerReward;
    }

    public String getTitle() {
        return title;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public long getExpressId() {
        return expressId;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public Consignee getConsigneeInfo() {
        return consigneeInfo;
    }

    /**
     * The order's goods; each of them answers getOrder() with this order.
     */
    public List<OrderGoods> getProductList() {
        // A null list is returned as null untouched. Otherwise the back-link is reset on every
        // call and the same list object is returned, not a copy, so changes made through it affect
        // this order.
        if (productList != null) {
            for (OrderGoods goods : productList) {
                goods.setOrder(this);
            }
        }
        return productList;
    }
}
