/*
 * Mutable data holder for one shared post, the goods it points to, its favourite flag and its tag
 * list. Its only logic, getTagFormat, walks the tag list, wraps each tag name in hash marks and
 * joins them with single spaces for display under the post.
 */
package com.m1248.android.vendor.model.material;

import com.m1248.android.vendor.model.materialV2.MaterialTag;

import java.util.List;

/**
 * Description:素材: a shop's post (text, pictures, an optional video link) about one of its goods
 * (productId, image, title, price in cents; productId 0 = none), with its tags. In the favourite list
 * createTime is when it was made a favourite.
 */
public class Material {
    private long id;
    private String userAvatar;
    private String userName;
    private String content;
    private String createTime;
    private String updateTime;
    /**
     * thumbs lists the picture addresses and, like the tag list, may be null when absent, so check
     * before iterating.
     */
    private List<String> thumbs;
    /**
     * media is a single string, so a post carries at most one video link.
     */
    private String media;
    private long productId;
    private String image;
    private String title;
    private int price;
    /**
     * hasInFavorite is mutable, so a list item can be updated in place to reflect a favourite
     * toggle.
     */
    private boolean hasInFavorite;
    /**
     * This list is the only input of getTagFormat, and a null or empty list yields an empty
     * string.
     */
    private List<MaterialTag> farmerCategoryItemList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isHasInFavorite() {
        return hasInFavorite;
    }

    public void setHasInFavorite(boolean hasInFavorite) {
        this.hasInFavorite = hasInFavorite;
    }

    public List<MaterialTag> getFarmerCategoryItemList() {
        return farmerCategoryItemList;
    }

    public void setFarmerCategoryItemList(List<MaterialTag> farmerCategoryItemList) {
        this.farmerCategoryItemList = farmerCategoryItemList;
    }

    /**
     * The tags as shown under the post: "#茶叶# #新品#".
     */
    public String getTagFormat() {
        StringBuilder text = new StringBuilder();
        // A null list skips the loop and returns an empty string rather than failing.
        if (farmerCategoryItemList != null) {
            for (MaterialTag tag : farmerCategoryItemList) {
                // The space goes only before the second and later tags, so there is no leading or
                // trailing space; a single tag named A gives "#A#". Because "#" is always
                // appended, even an empty name still triggers the separator for the next tag.
                if (text.length() > 0) {
                    text.append(" ");
                }
                text.append("#").append(tag.getName()).append("#");
            }
        }
        return text.toString();
    }
}
