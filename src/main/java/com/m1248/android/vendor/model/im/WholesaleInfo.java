/*
 * Mutable holder for the consult card attached to a conversation: an id, a kind code, a title, a
 * price text, an image and a link, each filled through its setter.
 */
package com.m1248.android.vendor.model.im;

/**
 * Description:批发(拼团/同址团)咨询信息，联系商家时随会话发送
 */
public class WholesaleInfo {

    private long id;
    private int type;       // 4 拼团, 5 同址团
    private String title;
    /**
     * price is a String, so it carries ready-made text rather than an int amount, and no unit
     * conversion happens here.
     */
    private String price;
    private String img;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
