/*
 * Custom permission name strings for push and IM messages: two are the application id plus a
 * suffix, such as "com.m1248.android.microshop.permission.JPUSH_MESSAGE".
 */
package com.m1248.android.vendor;

/**
 * 自定义权限名称
 */

public final class PermissionConfig {

    /**
     * JPush、小米推送和网易云消息相关权限
     */
    public static final class MessagePermissions{
        public static final String JPUSH_MESSAGE_PERMISSION = AppConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
        public static final String RECEIVE_MSG_PERMISSION = "com.m1248.android.mall.permission.RECEIVE_MSG";
        public static final String MIPUSH_RECEIVE_PERMISSION = AppConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";
    }

}
