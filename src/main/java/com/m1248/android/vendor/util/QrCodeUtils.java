package com.m1248.android.vendor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.tonlin.common.kit.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes with zxing, optionally with a logo in the middle.
 */
public class QrCodeUtils {

    /**
     * The QR code of content as a width x height bitmap, the logo (if any) drawn over its middle
     * fifth; null when zxing cannot encode the content.
     */
    public static Bitmap createQrCode(String content, Bitmap logo, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // a logo hides part of the code, so the highest error correction is used with it
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            LogUtils.logError("二维码生成失败：" + e.getMessage());
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            int logoWidth = width / 5;
            int logoHeight = height / 5;
            int left = (width - logoWidth) / 2;
            int top = (height - logoHeight) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }

    /**
     * Writes the QR code of content to path; false when it could not be drawn.
     */
    public static boolean generateToFile(String content, int width, int height, Bitmap logo, String path) throws IOException {
        Bitmap bitmap = createQrCode(content, logo, width, height);
        if (bitmap == null) {
            return false;
        }
        try {
            BitmapUtils.saveToFile(path, bitmap, 100);
        } finally {
            BitmapUtils.recycle(bitmap);
        }
        return true;
    }
}
