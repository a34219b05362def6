/*
 * Compile-time constants for this build: debug off, release build type, application id, flavor and
 * version code and name; PermissionConfig builds two permission names from the application id.
 */
package com.m1248.android.vendor;

/**
 * Application Configuration
 */

public final class AppConfig {

    // Build Configurations
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.m1248.android.microshop";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "channel_xiaomi";
    public static final int VERSION_CODE = 210;
    public static final String VERSION_NAME = "1.2.4";
}
