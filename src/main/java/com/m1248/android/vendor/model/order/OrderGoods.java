/*
 * Read-only record of one goods line in an order, with its refund and a transient back-reference
 * to the owning order.
 */
package com.m1248.android.vendor.model.order;

/**
 * Description:订单里的一件商品(含其退款)
 */
public class OrderGoods {
    /**
     * refundStatus holds one of these codes, and 0 (the int default) means no refund. The refund
     * object carries the details and may be null when there is none.
     */
    public static final int REFUND_STATUS_NONE = 0;//无退款
    public static final int REFUND_STATUS_WAIT = 10;//退款待处理
    public static final int REFUND_STATUS_REFUSED = 20;//拒绝退款
    public static final int REFUND_STATUS_SUCCESS = 30;//退款成功
    public static final int REFUND_STATUS_CLOSED = 40;//退款已关闭

    private long id;
    private long productId;
    private String title;
    private String thumbnail;
    private int price;
    private int quantity;
    private String specInfo;
    private int refundStatus;
    private Refund refund;
    private boolean commented;
    /** The order holding this goods (set by Order.getProductList(), not sent by the server). */
    private transient Order order;

    public long getId() {
        return id;
    }

    public long getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public Refund getRefund() {
        return refund;
    }

    public boolean isCommented() {
        return commented;
    }

    public Order getOrder() {
        return order;
    }

    /**
     * This is public so Order can set it; a later getProductList call on another order holding the
     * same goods overwrites it.
     */
    public void setOrder(Order order) {
        this.order = order;
    }
}
