package com.m1248.android.vendor.api.result;

/**
 * Summary of the wholesale centre (批发中心). The screen reads none of its members.
 */
public class GetWholesaleCenterResult {
}
