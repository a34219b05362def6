/*
 * Declares an interface with no members; it carries no behavior here.
 */
package com.m1248.android.vendor.api;

public interface ApiService {
}
