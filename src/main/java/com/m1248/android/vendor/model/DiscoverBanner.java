/*
 * A market banner with an id, title and image that can be passed between Android components as a
 * Parcelable. writeToParcel writes the id, then the title, then the image, and the Parcel
 * constructor reads them back in that same order. CREATOR is what the platform uses to rebuild
 * single banners and arrays of them.
 */
package com.m1248.android.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:货源市场广告位; its goods come from postProxyGoodsListTarget(id).
 */
public class DiscoverBanner implements Parcelable {
    private long id;
    private String title;
    private String image;

    public DiscoverBanner() {
    }

    /**
     * This must read in exactly the order writeToParcel writes: the long first, then the two
     * strings. Changing only one side shifts every later field.
     */
    protected DiscoverBanner(Parcel in) {
        id = in.readLong();
        title = in.readString();
        image = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(image);
    }

    public static final Parcelable.Creator<DiscoverBanner> CREATOR = new Parcelable.Creator<DiscoverBanner>() {
        @Override
        public DiscoverBanner createFromParcel(Parcel source) {
            return new DiscoverBanner(source);
        }

        @Override
        public DiscoverBanner[] newArray(int size) {
            return new DiscoverBanner[size];
        }
    };
}
