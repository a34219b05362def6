/*
 * Holds five values (sic, share URL, shop name, a Partner and a PartnerShop) behind getters and
 * setters, and implements Parcelable so instances can be put in a Parcel and rebuilt from it.
 * writeToParcel writes the fields in a fixed order and the protected Parcel constructor reads them
 * back in that same order. CREATOR hands that constructor to the framework.
 */
package com.m1248.android.vendor.api.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.m1248.android.vendor.model.Partner;
import com.m1248.android.vendor.model.shop.PartnerShop;

public class GetInviteMemberResult implements Parcelable {
    private String sic;
    private String shareUrl;
    private String shopName;
    private Partner partner;
    private PartnerShop partnerShop;

    public Partner getPartner() {
        return partner;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public PartnerShop getPartnerShop() {
        return partnerShop;
    }

    public void setPartnerShop(PartnerShop partnerShop) {
        this.partnerShop = partnerShop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; swapping any
        // two lines on one side shifts every later field into the wrong slot.
        dest.writeString(this.sic);
        dest.writeString(this.shareUrl);
        dest.writeString(this.shopName);
        dest.writeParcelable(this.partner, flags);
        dest.writeParcelable(this.partnerShop, flags);
    }

    public GetInviteMemberResult() {
    }

    protected GetInviteMemberResult(Parcel in) {
        this.sic = in.readString();
        this.shareUrl = in.readString();
        this.shopName = in.readString();
        // Each nested Parcelable is read with its own class's loader so the framework can locate
        // that class's CREATOR.
        this.partner = in.readParcelable(Partner.class.getClassLoader());
        this.partnerShop = in.readParcelable(PartnerShop.class.getClassLoader());
    }

    /**
     * Parcelable requires this static field; the framework looks it up to rebuild single instances
     * and arrays.
     */
    public static final Parcelable.Creator<GetInviteMemberResult> CREATOR = new Parcelable.Creator<GetInviteMemberResult>() {
        @Override
        public GetInviteMemberResult createFromParcel(Parcel source) {
            return new GetInviteMemberResult(source);
        }

        @Override
        public GetInviteMemberResult[] newArray(int size) {
            return new GetInviteMemberResult[size];
        }
    };

    public String getSic() {
        return sic;
    }

    public void setSic(String sic) {
        this.sic = sic;
    }
}
