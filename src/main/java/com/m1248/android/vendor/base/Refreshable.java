/*
 * Lets a screen be told to reload its data, with no arguments.
 */
package com.m1248.android.vendor.base;

public interface Refreshable {
    void refresh();
}
