package com.m1248.android.vendor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Tells the media scanner about a saved picture so it shows in the gallery.
 */
public class GalleryUtils {

    public static void addToGallery(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void refreshGallery(Context context, File file) {
        addToGallery(context, file);
    }

    public static void scanFile(Context context, File file) {
        addToGallery(context, file);
    }
}
