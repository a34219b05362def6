/*
 * Describes a partner shop and carries it between Android components in a Parcel. writeToParcel
 * and the Parcel constructor mirror each other value by value. A Parcel keeps values by position,
 * not by name, so both sides must keep the same order and the same count. Address is the nested
 * shape used both for the shop address and for the offline address. CREATOR is the static hook
 * Android uses to rebuild an instance.
 */
package com.m1248.android.vendor.model.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Description:合伙人店铺
 */
public class PartnerShop implements Parcelable {
    private long id;
    private String name;
    private String logo;
    private String introduce;
    private String shopIndexUrl;
    private String topBackgroundPic;
    private String wechatCard;
    private ShopTemplate template;
    private Address address;
    private Address offlineAddress;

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

    public String getShopIndexUrl() {
        return shopIndexUrl;
    }

    public void setShopIndexUrl(String shopIndexUrl) {
        this.shopIndexUrl = shopIndexUrl;
    }

    public String getTopBackgroundPic() {
        return topBackgroundPic;
    }

    public void setTopBackgroundPic(String topBackgroundPic) {
        this.topBackgroundPic = topBackgroundPic;
    }

    public String getWechatCard() {
        return wechatCard;
    }

    public void setWechatCard(String wechatCard) {
        this.wechatCard = wechatCard;
    }

    public ShopTemplate getTemplate() {
        return template;
    }

    public void setTemplate(ShopTemplate template) {
        this.template = template;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Address getOfflineAddress() {
        return offlineAddress;
    }

    /**
     * Description:店铺(线下门店)地址
     */
    public static class Address {
        /**
         * The ids and names of province, city and area are held side by side, and nothing in this
         * class keeps an id and its name in step.
         */
        private int provinceId;
        private int cityId;
        private int areaId;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String address;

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

        /**
         * Builds a fresh Gson for each call. Int ids always appear, so an unset id shows as 0.
         * Null names are left out, because Gson omits null fields by default.
         */
        public String toJSON() {
            return new Gson().toJson(this);
        }
    }

    public PartnerShop() {
    }

    /**
     * The template and the addresses are not Parcelable: they travel as their Gson JSON.
     */
    protected PartnerShop(Parcel in) {
        // Reads in exactly the order writeToParcel wrote: the id, then six plain strings, then
        // three JSON strings. Reordering only one side would shift every later value into the
        // wrong field.
        Gson gson = new Gson();
        this.id = in.readLong();
        this.name = in.readString();
        this.logo = in.readString();
        this.introduce = in.readString();
        this.shopIndexUrl = in.readString();
        this.topBackgroundPic = in.readString();
        this.wechatCard = in.readString();
        // A missing template was written as a null string, and Gson returns null for null input.
        // The field therefore comes back null rather than as an empty object; the same holds for
        // both addresses.
        this.template = gson.fromJson(in.readString(), ShopTemplate.class);
        this.address = gson.fromJson(in.readString(), Address.class);
        this.offlineAddress = gson.fromJson(in.readString(), Address.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.introduce);
        dest.writeString(this.shopIndexUrl);
        dest.writeString(this.topBackgroundPic);
        dest.writeString(this.wechatCard);
        // A null nested object is still written as a null string, so its slot exists and the
        // reader's positions stay aligned.
        dest.writeString(this.template != null ? gson.toJson(this.template) : null);
        dest.writeString(this.address != null ? gson.toJson(this.address) : null);
        dest.writeString(this.offlineAddress != null ? gson.toJson(this.offlineAddress) : null);
    }

    @Override
    public int describeContents() {
        // Nothing here writes file descriptors, so no special content flags are reported.
        return 0;
    }

    /**
     * newArray only allocates an array; every slot starts null until Android fills it.
     */
    public static final Parcelable.Creator<PartnerShop> CREATOR = new Parcelable.Creator<PartnerShop>() {
        @Override
        public PartnerShop createFromParcel(Parcel source) {
            return new PartnerShop(source);
        }

        @Override
        public PartnerShop[] newArray(int size) {
            return new PartnerShop[size];
        }
    };
}
