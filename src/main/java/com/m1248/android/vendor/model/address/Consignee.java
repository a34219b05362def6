package com.m1248.android.vendor.model.address;

/**
 * A delivery address of the user. The screens that show or pick addresses come with their issue;
 * for now only the type is passed around (as null: no address chosen yet).
 */
public class Consignee {
}
