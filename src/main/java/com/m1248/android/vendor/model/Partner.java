/*
 * Partner details carried as a Parcelable so they can travel with user data between screens;
 * partnerName has no setter.
 */
package com.m1248.android.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:合伙人信息(签到/注册时随用户返回)
 */
public class Partner implements Parcelable {
    private String qrCodeUrl;
    private String partnerName;

    public String getPartnerName() {
        return partnerName;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    /**
     * Creates an empty instance for setQrCodeUrl or a mapper to fill.
     */
    public Partner() {
    }

    /**
     * Reads qrCodeUrl and then partnerName, the order writeToParcel writes them; swapping the
     * order on only one side swaps the two strings.
     */
    protected Partner(Parcel in) {
        this.qrCodeUrl = in.readString();
        this.partnerName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.qrCodeUrl);
        dest.writeString(this.partnerName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a Partner from a Parcel.
     */
    public static final Parcelable.Creator<Partner> CREATOR = new Parcelable.Creator<Partner>() {
        @Override
        public Partner createFromParcel(Parcel source) {
            return new Partner(source);
        }

        @Override
        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };
}
