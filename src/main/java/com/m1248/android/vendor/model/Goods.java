/*
 * Holds one goods item of a shop: its ids, texts, images, cent prices, stock, status codes, SKU
 * list and comment counts, and it can turn a SKU spec string into display text. It is Parcelable:
 * writeToParcel and the Parcel constructor move every field except expanded in one fixed order,
 * and CREATOR rebuilds instances from that stream. The nested SKU list travels through SkuSpec's
 * own parcelling. Nothing in the class links the two status codes or checks that the ids agree
 * with each other.
 */
package com.m1248.android.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Description:商品. Own goods: id = productId (the product). Proxy goods (another shop's product on
 * my shelves): id = the shop product, productId = the product, partnerProductId = the supplier's
 * offer it comes from. Prices are in cents.
 */
public class Goods implements Parcelable {
    /**
     * These are the codes for the status field; nothing here checks that status holds one of them,
     * so any other value from the server passes through unchanged.
     */
    public static final int STATUS_ON_SALE = 10;//在售
    public static final int STATUS_SOLD_OUT = 20;//已下架
    public static final int STATUS_DELETED = 30;//已删除, 停止分销

    private long id;
    private long productId;
    private long partnerProductId;
    private long shopId;
    private String title;
    private String description;
    private String mainThumbnail;
    private List<String> thumbnailsArray;
    /**
     * Prices are int cents, so 12900 means 129.00, and the largest value that fits is 2147483647,
     * about 21.47 million.
     */
    private int price;
    private int marketPrice;
    private int stock;
    private int soldCount;
    private int status;
    private int productStatus;
    private String shareUrl;
    private List<SkuSpec> skuList;
    /**
     * commentCount is stored on its own; nothing here keeps it equal to the sum of the positive,
     * neutral and passive counts.
     */
    private int commentCount;
    private int positiveCommentCount;
    private int neutralCommentCount;
    private int passiveCommentCount;
    //已设置代销(自有商品供他人代销)
    private boolean partnerProduct;
    private boolean proxyPartnerProduct;
    //列表里规格是否展开, 不来自服务器
    private transient boolean expanded;

    /**
     * Creates an empty item for setters or a mapper to fill; numbers start at 0, strings and lists
     * at null, and flags at false.
     */
    public Goods() {
    }

    /**
     * The spec text of a SKU: the values of its "名称:值;名称:值" pairs joined by spaces when
     * valuesOnly, else the pairs themselves; text without ":" is returned as it is.
     */
    public String getSpecInfo(String skuSpecs, boolean valuesOnly) {
        // Null and "" both return "", so callers always get a non-null string.
        if (TextUtils.isEmpty(skuSpecs)) {
            return "";
        }
        StringBuilder info = new StringBuilder();
        // split drops trailing empty pieces; leading or middle empty ones, as in ";a:1;;b:2", and
        // pieces of only spaces become empty parts that are skipped below.
        for (String pair : skuSpecs.split(";")) {
            String part = pair.trim();
            if (part.length() == 0) {
                continue;
            }
            // Only the first ASCII colon counts, so "a:b:c" gives "b:c"; a full-width colon is not
            // matched, so such a pair stays whole.
            int colon = part.indexOf(':');
            if (valuesOnly && colon >= 0) {
                part = part.substring(colon + 1).trim();
            }
            // The space goes only between parts, so the result never starts or ends with one.
            if (info.length() > 0) {
                info.append(' ');
            }
            info.append(part);
        }
        // For "颜色:红; 尺码:L" the parts are "颜色:红" and "尺码:L", giving "红 L" when valuesOnly is true
        // and "颜色:红 尺码:L" when it is false.
        return info.toString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getPartnerProductId() {
        return partnerProductId;
    }

    public void setPartnerProductId(long partnerProductId) {
        this.partnerProductId = partnerProductId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMainThumbnail() {
        return mainThumbnail;
    }

    public void setMainThumbnail(String mainThumbnail) {
        this.mainThumbnail = mainThumbnail;
    }

    public List<String> getThumbnailsArray() {
        return thumbnailsArray;
    }

    public void setThumbnailsArray(List<String> thumbnailsArray) {
        this.thumbnailsArray = thumbnailsArray;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<SkuSpec> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuSpec> skuList) {
        this.skuList = skuList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPositiveCommentCount() {
        return positiveCommentCount;
    }

    public void setPositiveCommentCount(int positiveCommentCount) {
        this.positiveCommentCount = positiveCommentCount;
    }

    public int getNeutralCommentCount() {
        return neutralCommentCount;
    }

    public void setNeutralCommentCount(int neutralCommentCount) {
        this.neutralCommentCount = neutralCommentCount;
    }

    public int getPassiveCommentCount() {
        return passiveCommentCount;
    }

    public void setPassiveCommentCount(int passiveCommentCount) {
        this.passiveCommentCount = passiveCommentCount;
    }

    public boolean isPartnerProduct() {
        return partnerProduct;
    }

    public void setPartnerProduct(boolean partnerProduct) {
        this.partnerProduct = partnerProduct;
    }

    public boolean isProxyPartnerProduct() {
        return proxyPartnerProduct;
    }

    public void setProxyPartnerProduct(boolean proxyPartnerProduct) {
        this.proxyPartnerProduct = proxyPartnerProduct;
    }

    /**
     * expanded is transient and is left out of writeToParcel, so a copy made through a Parcel
     * always starts collapsed (false).
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the stream format. The Parcel constructor reads the same fields in
        // the same order, so any field added, removed or moved must change on both sides, or every
        // later read gets the wrong value.
        dest.writeLong(this.id);
        dest.writeLong(this.productId);
        dest.writeLong(this.partnerProductId);
        dest.writeLong(this.shopId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.mainThumbnail);
        // A null list is written as a marker that createStringArrayList reads back as null, so
        // null survives the round trip.
        dest.writeStringList(this.thumbnailsArray);
        dest.writeInt(this.price);
        dest.writeInt(this.marketPrice);
        dest.writeInt(this.stock);
        dest.writeInt(this.soldCount);
        dest.writeInt(this.status);
        dest.writeInt(this.productStatus);
        dest.writeString(this.shareUrl);
        // Each SkuSpec writes itself, and the reader rebuilds them with SkuSpec.CREATOR; a null
        // list comes back as null.
        dest.writeTypedList(this.skuList);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.positiveCommentCount);
        dest.writeInt(this.neutralCommentCount);
        dest.writeInt(this.passiveCommentCount);
        // Each boolean travels as one byte, 1 or 0, and is read back as != 0.
        dest.writeByte(this.partnerProduct ? (byte) 1 : (byte) 0);
        dest.writeByte(this.proxyPartnerProduct ? (byte) 1 : (byte) 0);
    }

    /**
     * Must mirror writeToParcel field for field; Android reaches it through CREATOR.
     */
    protected Goods(Parcel in) {
        this.id = in.readLong();
        this.productId = in.readLong();
        this.partnerProductId = in.readLong();
        this.shopId = in.readLong();
        this.title = in.readString();
        this.description = in.readString();
        this.mainThumbnail = in.readString();
        this.thumbnailsArray = in.createStringArrayList();
        this.price = in.readInt();
        this.marketPrice = in.readInt();
        this.stock = in.readInt();
        this.soldCount = in.readInt();
        this.status = in.readInt();
        this.productStatus = in.readInt();
        this.shareUrl = in.readString();
        this.skuList = in.createTypedArrayList(SkuSpec.CREATOR);
        this.commentCount = in.readInt();
        this.positiveCommentCount = in.readInt();
        this.neutralCommentCount = in.readInt();
        this.passiveCommentCount = in.readInt();
        this.partnerProduct = in.readByte() != 0;
        this.proxyPartnerProduct = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild a Goods from a Parcel, for example from an Intent extra, and
     * newArray builds the typed array for parcelled arrays.
     */
    public static final Parcelable.Creator<Goods> CREATOR = new Parcelable.Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
