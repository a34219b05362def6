/*
 * Read-only team member record with private fields, no setters and only the implicit constructor,
 * so its values can be set only by reflection, such as by a JSON mapper; a levelId of 0 means no
 * agent level.
 */
package com.m1248.android.vendor.model;

/**
 * Description:团队成员, with the id of its agent level (0: none)
 */
public class Member {
    private long id;
    private long userId;
    private String userNickName;
    private String avtar;
    private String mobile;
    private long levelId;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getAvtar() {
        return avtar;
    }

    public String getMobile() {
        return mobile;
    }

    public long getLevelId() {
        return levelId;
    }
}
