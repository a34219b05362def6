package com.m1248.android.vendor.model.im;

import java.io.Serializable;

/**
 * Description:用户扩展信息(随User以JSON保存，无字段被读取)
 */
public class UserExData implements Serializable {
}
