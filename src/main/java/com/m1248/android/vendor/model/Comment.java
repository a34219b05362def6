/*
 * One goods comment held as read-only data: the author's nickname and avatar, a level, the text,
 * images, SKU string, creation time, like count and a reply. The three constants give the named
 * values of level.
 */
package com.m1248.android.vendor.model;

import java.util.List;

/**
 * Description:商品评价. level: 10 好评, 20 中评, 30 差评.
 */
public class Comment {
    public static final int LEVEL_POSITIVE = 10;//好评
    public static final int LEVEL_NEUTRAL = 20;//中评
    public static final int LEVEL_PASSIVE = 30;//差评

    private long id;
    private long productId;
    private String nickName;
    private String avatar;
    /**
     * This field holds the raw int, and nothing in this class checks it against the three LEVEL
     * constants.
     */
    private int level;
    private String content;
    private List<String> images;
    /**
     * The SKU is kept as one plain string, not as SKUSpecs objects.
     */
    private String skuSpecs;
    private String createTime;
    private int likeCount;
    private String reply;

    public long getId() {
        return id;
    }

    public long getProductId() {
        return productId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getSkuSpecs() {
        return skuSpecs;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getReply() {
        return reply;
    }
}
