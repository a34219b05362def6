/*
 * User profile that is passed between Android components as a Parcelable and refreshed in place
 * from a newer copy. update merges selected fields from another User and stamps
 * localLastUpdateTime. isNeedReload then uses that stamp and the two netsea fields to decide
 * whether the data is stale. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, because a Parcel carries no field names; CREATOR links that constructor to
 * the framework.
 */
package com.m1248.android.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.m1248.android.vendor.model.im.UserExData;

/**
 * Description:用户模型类
 */
public class User implements Parcelable{

    private long id;
    private String token;
    private String mobile;
    private String openimPassword;
    private String birthday;
    private String loginTime;
    private boolean showStored;
    private String nickname;
    private String avatar;
    private String loginIp;
    private String openimUserId;
    /**
     * Typed as Object, so it is parcelled with writeValue/readValue, which works only for value
     * types that Parcel supports.
     */
    private Object email;
    private int shopId;
    private String userName;
    private int gender;
    private String markName;
    private int consumptionAmount;
    private String netsea_token;
    private String netsea_from_accid;
    /**
     * Written with writeSerializable and cast back on read, so UserExData must stay Serializable.
     */
    private UserExData extendData;
    //最后一次更新的时间戳
    private long localLastUpdateTime;

    /**
     * Merges a fresher User into this one. nickname, birthday and gender are copied
     * unconditionally, so a null in update clears them. shopId is copied only when positive.
     * avatar, openimPassword, openimUserId and both netsea fields are copied only when non-empty,
     * so blanks never erase stored values. id, token, mobile and the remaining fields are left
     * alone. A null argument throws NullPointerException.
     */
    public void update(User update){
        nickname = update.getNickname();
        birthday = update.getBirthday();
        if(update.getShopId() > 0)
            shopId = update.getShopId();
        gender = update.getGender();
        if(!TextUtils.isEmpty(update.getAvatar())){
            avatar = update.getAvatar();
        }
        if(!TextUtils.isEmpty(update.getOpenimPassword())){
            openimPassword = update.getOpenimPassword();
        }
        if(!TextUtils.isEmpty(update.getOpenimUserId())){
            openimUserId = update.getOpenimUserId();
        }
        if(!TextUtils.isEmpty(update.getNetsea_from_accid())){
            netsea_from_accid = update.getNetsea_from_accid();
        }
        if(!TextUtils.isEmpty(update.getNetsea_token())){
            netsea_token = update.getNetsea_token();
        }
        // Stamped after the merge, so isNeedReload counts its ten-minute window from this call.
        localLastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.token);
        dest.writeString(this.mobile);
        dest.writeString(this.openimPassword);
        dest.writeString(this.birthday);
        dest.writeString(this.loginTime);
        // The boolean is stored as one byte, 1 for true and 0 for false. On read, any nonzero byte
        // means true.
        dest.writeByte(this.showStored ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.loginIp);
        dest.writeString(this.openimUserId);
        dest.writeInt(this.shopId);
        dest.writeString(this.userName);
        dest.writeInt(this.gender);
        dest.writeString(this.markName);
        dest.writeInt(this.consumptionAmount);
        dest.writeString(this.netsea_token);
        dest.writeString(this.netsea_from_accid);
        // email and extendData come after the primitives and strings, matching the read side.
        dest.writeValue(this.email);
        dest.writeSerializable(this.extendData);
        dest.writeLong(localLastUpdateTime);
    }

    public User() {
    }

    /**
     * Reads fields in write order. A mismatch shifts every later value instead of failing cleanly.
     */
    protected User(Parcel in) {
        this.id = in.readLong();
        this.token = in.readString();
        this.mobile = in.readString();
        this.openimPassword = in.readString();
        this.birthday = in.readString();
        this.loginTime = in.readString();
        this.showStored = in.readByte() != 0;
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.loginIp = in.readString();
        this.openimUserId = in.readString();
        this.shopId = in.readInt();
        this.userName = in.readString();
        this.gender = in.readInt();
        this.markName = in.readString();
        this.consumptionAmount = in.readInt();
        this.netsea_token = in.readString();
        this.netsea_from_accid = in.readString();
        // Uses User's class loader to resolve whatever type was written into email.
        this.email = in.readValue(User.class.getClassLoader());
        this.extendData = (UserExData) in.readSerializable();
        this.localLastUpdateTime = in.readLong();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenimPassword() {
        return openimPassword;
    }

    public void setOpenimPassword(String openimPassword) {
        this.openimPassword = openimPassword;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isShowStored() {
        return showStored;
    }

    public void setShowStored(boolean showStored) {
        this.showStored = showStored;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public String getOpenimUserId() {
        return openimUserId;
    }

    public void setOpenimUserId(String openimUserId) {
        this.openimUserId = openimUserId;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getConsumptionAmount() {
        return consumptionAmount;
    }

    public void setConsumptionAmount(int consumptionAmount) {
        this.consumptionAmount = consumptionAmount;
    }

    /**
     * Required by Parcelable. The framework calls createFromParcel to rebuild a User and newArray
     * to allocate typed arrays.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public String getDisplayName(){
        // Falls back to userName when nickname is null or empty. The result is null if both are
        // unset.
        return !TextUtils.isEmpty(nickname) ? nickname : userName;
    }

    public String getNetsea_token() {
        return netsea_token;
    }

    public void setNetsea_token(String netsea_token) {
        this.netsea_token = netsea_token;
    }

    public String getNetsea_from_accid() {
        return netsea_from_accid;
    }

    public void setNetsea_from_accid(String netsea_from_accid) {
        this.netsea_from_accid = netsea_from_accid;
    }

    public UserExData getExtendData() {
        return extendData;
    }

    public void setExtendData(UserExData extendData) {
        this.extendData = extendData;
    }

    /**
     * True when either netsea value is null or empty, or when more than 600000 ms (10 * 60 * 1000,
     * ten minutes) lie between now and localLastUpdateTime. Math.abs also treats a stamp far in
     * the future as stale. A new User has empty netsea fields and stamp 0, so it needs reload. One
     * updated 5 minutes ago with both netsea fields set does not.
     */
    public boolean isNeedReload(){
        return TextUtils.isEmpty(netsea_from_accid) || TextUtils.isEmpty(netsea_token) || (Math.abs(System.currentTimeMillis() - localLastUpdateTime) > (10 * 60 * 1000));
    }

    public long getLocalLastUpdateTime() {
        return localLastUpdateTime;
    }

    /**
     * Setting this directly bypasses update. Passing the current time marks the data fresh, while
     * 0 makes isNeedReload return true.
     */
    public void setLocalLastUpdateTime(long localLastUpdateTime) {
        this.localLastUpdateTime = localLastUpdateTime;
    }
}
