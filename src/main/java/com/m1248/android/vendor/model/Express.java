/*
 * A courier company, with an id and a name, that travels between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same field order: the long id
 * first, then the name string.
 */
package com.m1248.android.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:快递公司
 */
public class Express implements Parcelable {
    private long id;
    private String name;

    public Express() {
    }

    protected Express(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    /**
     * The platform uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<Express> CREATOR = new Creator<Express>() {
        @Override
        public Express createFromParcel(Parcel in) {
            return new Express(in);
        }

        @Override
        public Express[] newArray(int size) {
            return new Express[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }
}
