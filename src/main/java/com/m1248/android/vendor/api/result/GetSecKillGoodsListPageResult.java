package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.model.SecKillInfo;

/**
 * One page of a seckill event's goods ({"page":{..,"rows":[..]}}) with the event, the server time,
 * whether I already agent it and its share texts.
 */
public class GetSecKillGoodsListPageResult<T> extends GetBaseListPageResultV2<T> {
    private SecKillInfo info;
    private boolean agent;
    private String currentTime;
    private String shareLink;
    private String shareTitle;
    private String shareDescribe;

    public SecKillInfo getInfo() {
        return info;
    }

    public boolean isAgent() {
        return agent;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }
}
