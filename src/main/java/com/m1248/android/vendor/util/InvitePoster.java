/*
 * Renders a 750x1334 invite poster JPEG into the cache directory, made of a background resource, a
 * circular avatar, two lines of text, and a QR code for url with the app icon as its logo. The
 * file name hashes url, avatarUrl and nickname, so an existing file is returned as is and each
 * combination is drawn once. downloadAvatar fetches the avatar over HTTP into its own hash-named
 * cache file, and measureTextWidth sizes the text before layout. Failures are only logged, so
 * callers must check exists() on the returned file.
 */
package com.m1248.android.vendor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;

import com.m1248.android.vendor.App;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.AppConstants;
import com.tonlin.common.kit.utils.FileUtils;
import com.tonlin.common.kit.utils.HashUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InvitePoster {
    public static File createPoster(String avatarUrl, String nickname, String url) {
        File poster = new File(AppConstants.CACHE_DIR, HashUtils.hash(url + "_" + avatarUrl + "_" + nickname) + "_v4.jpg");
        // An empty url returns the not-yet-created file without drawing, so the result may not
        // exist.
        if (poster.exists() || TextUtils.isEmpty(url)) {
            return poster;
        }
        if (TextUtils.isEmpty(nickname)) {
            // A missing nickname is replaced by a fixed literal, so the name line never shows the
            // prefix alone.
            nickname = "\u6635\u79F0";
        }
        TextPaint namePaint = new TextPaint();
        namePaint.setColor(Color.WHITE);
        namePaint.setTextSize(32.0F);
        TextPaint sloganPaint = new TextPaint();
        sloganPaint.setColor(Color.WHITE);
        sloganPaint.setTextSize(28.0F);
        int widthPrefix = measureTextWidth(namePaint, "\u9080\u8BF7\u4EBA：");
        int widthName = measureTextWidth(namePaint, nickname);
        int widthSlogan = measureTextWidth(sloganPaint, "\u5FEB\u626B\u63CF\u4E0B\u65B9\u4E8C\u7EF4\u7801\u5F00\u5E97\u5427~");
        // widthText is the wider of the two text lines: the prefix plus the name, or the slogan.
        int widthText = widthSlogan < widthPrefix + widthName ? widthPrefix + widthName : widthSlogan;
        int paddingLeft = 20;
        // When the text fits in 570 px, the 140 px avatar block (120 avatar plus 20 gap) and the
        // text are centered together in the 750 px width. For example, widthText 400 gives (750 -
        // 540) / 2 = 105. Wider text keeps the 20 px margin, and 20 + 140 + 570 = 730 stays inside
        // the poster because the name line is ellipsized at 570 below.
        if (widthText < 570) {
            paddingLeft = (750 - (140 + widthText)) / 2;
        }
        int paddingAvatar = 20;
        int avatarWidth = 120;
        // Both text lines start to the right of the avatar and its 20 px gap.
        int textPaddingLeft = paddingLeft + avatarWidth + paddingAvatar;
        Bitmap headBitmap = null;
        Bitmap posterBitmap = null;
        Bitmap qrBitmap = null;
        Bitmap backgroundBitmap = null;
        Bitmap logoBitmap = null;
        try {
            logoBitmap = BitmapFactory.decodeResource(App.resources(), R.mipmap.ic_share_app_icon);
            // A failed or skipped download leaves headFile absent, and then the bundled default
            // head is used instead.
            File headFile = downloadAvatar(avatarUrl);
            if (headFile.exists()) {
                headBitmap = BitmapUtils.decodeFile(headFile.getAbsolutePath(), 120);
            } else {
                headBitmap = BitmapFactory.decodeResource(App.resources(), R.mipmap.im_head_default);
            }
            // The QR code encodes url, with the app icon bitmap passed as its logo, at 230 x 230.
            qrBitmap = QrCodeUtils.createQrCode(url, logoBitmap, 230, 230);
            backgroundBitmap = BitmapFactory.decodeResource(App.resources(), R.drawable.invite_poster);
            posterBitmap = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(posterBitmap);
            canvas.drawColor(Color.WHITE);
            Rect dst = new Rect(0, 0, 750, 1334);
            // The background is stretched to fill the whole poster whatever its own size.
            canvas.drawBitmap(backgroundBitmap, null, dst, paint);
            if (headBitmap != null) {
                paint = new Paint();
                paint.setAntiAlias(true);
                BitmapShader bitmapShader = new BitmapShader(headBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                // Scales the avatar's shorter side to 120px so the clamped shader fills the
                // circle. The radius, 60, also serves as the centre offset.
                int width = Math.min(headBitmap.getHeight(), headBitmap.getWidth());
                int radius = avatarWidth / 2;
                float scale = radius * 2.0F / width;
                Matrix localMatrix = new Matrix();
                localMatrix.setScale(scale, scale);
                bitmapShader.setLocalMatrix(localMatrix);
                paint.setShader(bitmapShader);
                canvas.save();
                // The avatar circle spans y 800 to 920, level with the text block to its right.
                canvas.translate(paddingLeft, 800);
                canvas.drawCircle(radius, radius, radius, paint);
                canvas.restore();
            }
            Paint.FontMetrics metrics = namePaint.getFontMetrics();
            String text = TextUtils.ellipsize("\u9080\u8BF7\u4EBA：" + nickname, namePaint, 570, TextUtils.TruncateAt.END).toString();
            int xPos = textPaddingLeft;
            // metrics.top is negative, so subtracting it turns the wanted top edge (812) into a
            // baseline that keeps the tallest glyphs below that edge.
            float yPos = 800 + 12 - metrics.top;
            canvas.drawText(text, xPos, yPos, namePaint);
            metrics = sloganPaint.getFontMetrics();
            text = "\u5FEB\u626B\u63CF\u4E0B\u65B9\u4E8C\u7EF4\u7801\u5F00\u5E97\u5427~";
            // The slogan's top edge sits at 862, 50 px below the top of the name line.
            yPos = 862 - metrics.top;
            canvas.drawText(text, xPos, yPos, sloganPaint);
            if (qrBitmap != null) {
                // The 230 px QR code is centered horizontally: 260 + 230 + 260 = 750.
                Rect qrDst = new Rect(260, 1024, 260 + 230, 1024 + 230);
                paint.setColor(Color.WHITE);
                canvas.drawBitmap(qrBitmap, null, qrDst, paint);
            }
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            // An exception anywhere above is printed, and the file is still returned, so the
            // caller sees a missing file rather than an error.
            BitmapUtils.saveToFile(poster.getAbsolutePath(), posterBitmap, 100);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Every bitmap, including the finished poster, is recycled after saving, and recycle
            // is called even for those still null.
            BitmapUtils.recycle(headBitmap);
            BitmapUtils.recycle(backgroundBitmap);
            BitmapUtils.recycle(posterBitmap);
            BitmapUtils.recycle(qrBitmap);
            BitmapUtils.recycle(logoBitmap);
        }
        return poster;
    }

    /**
     * Returns the cache file for url whether or not it was fetched. A download happens only when
     * the file is absent and url is non-empty, with a 10 s connect timeout and a 20 s read
     * timeout. The body is written only for a successful response, and the response is closed
     * either way.
     */
    private static File downloadAvatar(String url) {
        File file = new File(AppConstants.CACHE_DIR, HashUtils.hash(url) + ".jpg");
        try {
            if (!file.exists() && !TextUtils.isEmpty(url)) {
                OkHttpClient client = new OkHttpClient();
                OkHttpClient.Builder builder = client.newBuilder().connectTimeout(10000, TimeUnit.MILLISECONDS).readTimeout(20000, TimeUnit.MILLISECONDS);
                Request request = new Request.Builder().url(url).get().build();
                Call call = builder.build().newCall(request);
                Response response = call.execute();
                if (response != null && response.isSuccessful()) {
                    InputStream input = response.body().byteStream();
                    if (input != null) {
                        FileUtils.writeToFile(file, input);
                    }
                }
                if (response != null) {
                    response.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // a partly written file is not a cached avatar
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
    /**
     * 计算TextView字体宽度
     */
    public static int measureTextWidth(Paint paint, String text) {
        // Sums each character's width rounded up, so the total can exceed the unrounded sum. For
        // example, two glyphs of 10.2 px give 11 + 11 = 22, not 20.4. Null or empty text yields 0.
        int width = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                width += (int) Math.ceil(widths[j]);
            }
        }
        return width;
    }
}
