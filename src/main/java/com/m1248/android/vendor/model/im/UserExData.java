package com.m1248.android.vendor.model.im;

/**
 * Description:用户扩展信息(随User以JSON保存，无字段被读取)
 */
public class UserExData {
}
