/*
 * Treats three folders as the app's cache: the internal cache, the external cache and
 * AppConstants.CACHE_DIR. getCacheSize sums them recursively, and clearCache empties them.
 */
package com.m1248.android.vendor.util;

import android.content.Context;

import com.m1248.android.vendor.base.AppConstants;

import java.io.File;
import java.util.Locale;

/**
 * Measures and clears what the app caches: its cache folders and the app's own cache folder on
 * external storage.
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += sizeOf(dir);
        }
        // Under 1 MiB the size shows in kilobytes, otherwise in megabytes: 512000 bytes gives
        // "500.0K" and 3145728 gives "3.0M". Locale.US keeps the decimal point.
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    public static void clearCache(Context context) {
        for (File dir : cacheDirs(context)) {
            // getExternalCacheDir returns null when external storage is unavailable, hence the
            // check. Only the children are deleted, so the folders themselves remain.
            File[] children = dir != null ? dir.listFiles() : null;
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    private static File[] cacheDirs(Context context) {
        return new File[]{context.getCacheDir(), context.getExternalCacheDir(), new File(AppConstants.CACHE_DIR)};
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // Children are deleted first because a directory can only be deleted once empty; for a
        // plain file, listFiles returns null.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
