package com.m1248.android.vendor.model.address;

import com.m1248.android.vendor.model.order.Order;

import java.util.List;

/**
 * A delivery address (收货人): name, mobile and the address; shown as text through toString().
 * In the delivery data it also carries the buyer's orders to this address.
 */
public class Consignee {
    private String name;
    private String mobile;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;
    private List<Order> orderList;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public List<Order> getOrderList() {
        return orderList;
    }

    /** The whole address: province, city, area and street. */
    @Override
    public String toString() {
        return nonNull(provinceName) + nonNull(cityName) + nonNull(areaName) + nonNull(address);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
