/*
 * Static helpers that load downsampled bitmaps from files, compress bitmaps to disk and recycle
 * them.
 */
package com.m1248.android.vendor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Reads image files into bitmaps and writes bitmaps to files (PNG for a ".png" path, else JPEG).
 */
public class BitmapUtils {

    /**
     * Decodes the file, halving its size as long as it stays at least reqWidth wide.
     */
    public static Bitmap decodeFile(String path, int reqWidth) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels, to choose the
        // sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while the next halving stays at least reqWidth wide. outWidth
        // 1000 with reqWidth 200 gives 2 (500), then 4 (250), and stops before 8 (125), so the
        // bitmap loads about 250 wide; reqWidth 0 or less keeps full size.
        while (reqWidth > 0 && options.outWidth / (sampleSize * 2) >= reqWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable or non-image file decodes to null and is reported as an IOException.
        if (bitmap == null) {
            throw new IOException("无法读取图片：" + path);
        }
        return bitmap;
    }

    public static void saveToFile(String path, Bitmap bitmap, int quality) throws IOException {
        saveBitmap(path, bitmap, quality);
    }

    public static void saveBitmap(String path, Bitmap bitmap, int quality) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // The extension check ignores case, so "a.PNG" is saved as PNG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("无法保存图片：" + path);
            }
            out.flush();
        } finally {
            // Closed in finally, so the file handle is released even when compress fails and the
            // exception is thrown.
            out.close();
        }
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
