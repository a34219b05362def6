/*
 * Bundles the values a goods detail screen needs to open and passes them on as a Parcelable, for
 * example inside an Intent. writeToParcel and the Parcel constructor move all six fields in one
 * fixed order that CREATOR replays. Every field has a setter, so a receiver can change them before
 * passing them on.
 */
package com.m1248.android.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:打开商品详情的参数. from: -1 no entry, 0 my goods, 1 the proxy market / messages;
 * fromAgent: opened as an agent (another shop's product); hasProxy: the product is on my shelves
 * (then targetId is the shop product, else the product); partnerProductId: the supplier's offer.
 */
public class GoodsDetailArgs implements Parcelable {
    private long productId;
    private int from;
    private boolean fromAgent;
    private boolean hasProxy;
    private long targetId;
    private long partnerProductId;

    /**
     * partnerProductId is not a parameter here; it stays 0, and is parcelled as 0, unless
     * setPartnerProductId is called after construction.
     */
    public GoodsDetailArgs(long productId, int from, boolean fromAgent, boolean hasProxy, long targetId) {
        this.productId = productId;
        this.from = from;
        this.fromAgent = fromAgent;
        this.hasProxy = hasProxy;
        // The meaning of targetId depends on hasProxy, and the constructor does not check that the
        // two agree.
        this.targetId = targetId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public boolean isFromAgent() {
        return fromAgent;
    }

    public void setFromAgent(boolean fromAgent) {
        this.fromAgent = fromAgent;
    }

    public boolean isHasProxy() {
        return hasProxy;
    }

    public void setHasProxy(boolean hasProxy) {
        this.hasProxy = hasProxy;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getPartnerProductId() {
        return partnerProductId;
    }

    public void setPartnerProductId(long partnerProductId) {
        this.partnerProductId = partnerProductId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the stream format read back by the Parcel constructor: a long, an int, two flag
        // bytes, then two longs. Both sides must change together.
        dest.writeLong(this.productId);
        dest.writeInt(this.from);
        dest.writeByte(this.fromAgent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasProxy ? (byte) 1 : (byte) 0);
        dest.writeLong(this.targetId);
        dest.writeLong(this.partnerProductId);
    }

    protected GoodsDetailArgs(Parcel in) {
        this.productId = in.readLong();
        this.from = in.readInt();
        // The flags are read as byte != 0, matching the 1 or 0 that was written.
        this.fromAgent = in.readByte() != 0;
        this.hasProxy = in.readByte() != 0;
        this.targetId = in.readLong();
        this.partnerProductId = in.readLong();
    }

    public static final Parcelable.Creator<GoodsDetailArgs> CREATOR = new Parcelable.Creator<GoodsDetailArgs>() {
        @Override
        public GoodsDetailArgs createFromParcel(Parcel source) {
            return new GoodsDetailArgs(source);
        }

        @Override
        public GoodsDetailArgs[] newArray(int size) {
            return new GoodsDetailArgs[size];
        }
    };
}
