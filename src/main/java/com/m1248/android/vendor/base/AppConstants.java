package com.m1248.android.vendor.base;

import android.os.Environment;

import java.io.File;

/**
 * Storage folders of the app on external storage.
 */
public class AppConstants {
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "m1248vendor" + File.separator;
    public static final String CACHE_DIR = ROOT_DIR + "cache" + File.separator;
    public static final String PICTURES_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsolutePath() + File.separator + "m1248vendor" + File.separator;
}
