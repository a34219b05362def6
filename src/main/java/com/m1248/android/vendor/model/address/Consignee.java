/*
 * Holds one delivery address with its contact details and region ids and names, and toString
 * builds the printable address from the four name parts. It is Parcelable: writeToParcel and the
 * Parcel constructor move every field except orderList in one fixed order, so a parcelled copy has
 * a null order list. orderList has a getter but no setter.
 */
package com.m1248.android.vendor.model.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.m1248.android.vendor.model.order.Order;

import java.util.List;

/**
 * A delivery address (收货人): name, mobile and the address; shown as text through toString().
 * In the delivery data it also carries the buyer's orders to this address. In the user's address
 * book it has an id, the region ids and whether it is the default address.
 */
public class Consignee implements Parcelable {
    private long id;
    private String name;
    private String mobile;
    private int provinceId;
    private int cityId;
    private int areaId;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String address;
    private boolean isDefault;
    /**
     * With no setter this list is filled only by reflection, so a Consignee built by hand or from
     * a Parcel has null here.
     */
    private List<Order> orderList;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public List<Order> getOrderList() {
        return orderList;
    }

    /** The whole address: province, city, area and street. */
    @Override
    public String toString() {
        // No separators are added: provinceName "P", cityName "C", areaName null and address "S"
        // give "PCS", and all parts null give an empty string.
        return nonNull(provinceName) + nonNull(cityName) + nonNull(areaName) + nonNull(address);
    }

    /**
     * Turns null into "" so the concatenation never inserts the text "null".
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Creates an empty address for setters to fill; ids start at 0 and names at null.
     */
    public Consignee() {
    }

    /**
     * The order list is not parcelled (only the address travels between screens).
     */
    protected Consignee(Parcel in) {
        // Reads in the order writeToParcel writes: id, name, mobile, the three region ids, the
        // three region names, address, then the default flag as a byte.
        this.id = in.readLong();
        this.name = in.readString();
        this.mobile = in.readString();
        this.provinceId = in.readInt();
        this.cityId = in.readInt();
        this.areaId = in.readInt();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor, or
        // every later field is read shifted.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeInt(this.provinceId);
        dest.writeInt(this.cityId);
        dest.writeInt(this.areaId);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        // The flag is written as 1 or 0 and read back as != 0.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a Consignee from a Parcel, for example from an Intent extra.
     */
    public static final Parcelable.Creator<Consignee> CREATOR = new Parcelable.Creator<Consignee>() {
        @Override
        public Consignee createFromParcel(Parcel source) {
            return new Consignee(source);
        }

        @Override
        public Consignee[] newArray(int size) {
            return new Consignee[size];
        }
    };
}
