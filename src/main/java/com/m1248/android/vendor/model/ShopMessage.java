/*
 * One row of the shop message list, read through getters only. It is Parcelable so a row can be
 * handed to another screen. writeToParcel and the Parcel constructor move the six plain fields and
 * then the nested Message in one fixed order, and CREATOR rebuilds a row from that stream.
 */
package com.m1248.android.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.m1248.android.vendor.model.message.Message;

/**
 * Description:店铺消息(每个店铺一行: 最新一条消息和未读数)
 */
public class ShopMessage implements Parcelable {
    private long id;
    private long sourceId;
    private long userId;
    private String name;
    private String logo;
    private int unreadCount;
    private Message message;

    /**
     * Creates an empty row; with no setters, its fields are filled only by reflection or by the
     * Parcel constructor.
     */
    public ShopMessage() {
    }

    public long getId() {
        return id;
    }

    public long getSourceId() {
        return sourceId;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public Message getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them, so both sides must
        // change together.
        dest.writeLong(this.id);
        dest.writeLong(this.sourceId);
        dest.writeLong(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeInt(this.unreadCount);
        // writeParcelable writes the class name before the Message; a null message is written as
        // null and read back as null.
        dest.writeParcelable(this.message, flags);
    }

    protected ShopMessage(Parcel in) {
        this.id = in.readLong();
        this.sourceId = in.readLong();
        this.userId = in.readLong();
        this.name = in.readString();
        this.logo = in.readString();
        this.unreadCount = in.readInt();
        // Message's class loader lets the nested class be found when the row is rebuilt, for
        // example in another component.
        this.message = in.readParcelable(Message.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShopMessage> CREATOR = new Parcelable.Creator<ShopMessage>() {
        @Override
        public ShopMessage createFromParcel(Parcel source) {
            return new ShopMessage(source);
        }

        @Override
        public ShopMessage[] newArray(int size) {
            return new ShopMessage[size];
        }
    };
}
