/*
 * Composes a product share poster from a source image scaled to the poster width and a fixed 353
 * px footer. The footer holds the wrapped name, the price lines, and a QR code with an optional
 * avatar logo and a caption under it. The four public creators differ only in the groupSize and
 * pricePieces they pass to drawPoster, which chooses how the price line is labelled. drawPoster
 * writes the result to imgPath and reports success as a boolean, and it returns false before doing
 * any work when the QR content is empty. measureTextWidth supplies the widths used for right
 * alignment and price placement.
 */
package com.m1248.android.vendor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.m1248.android.base.R;
import com.m1248.android.vendor.App;
import com.tonlin.common.kit.utils.LogUtils;

import java.io.File;
import java.io.IOException;

public class QrPosterHelper {

    /**
     * Poster width is the source image width clamped to the range 650 to 1000 px.
     */
    private static final int BASE_WIDTH = 650;
    private static final int MAX_WIDTH = 1000;
    private static final String TAG = "imageHelper";

    // 生成拼团海报
    public static boolean createGroupPoster(String name,
                                            int price,
                                            int marketPrice,
                                            int groupSize,
                                            String bitmapPath,
                                            String headerUrl,
                                            String imgPath,
                                            String content) {
        // groupSize and pricePieces are counts printed before the price. 0 for both gives the
        // plain-price layout.
        return drawPoster(name, price, marketPrice, groupSize, 0, bitmapPath, headerUrl, imgPath, content);
    }

    // 生成按件拼团海报
    public static boolean createPiecePoster(String name,
                                            int price,
                                            int marketPrice,
                                            int pricePieces,
                                            String bitmapPath,
                                            String headerUrl,
                                            String imgPath,
                                            String content) {
        // A positive pricePieces labels the price with the piece count and appends "/件" after it.
        return drawPoster(name, price, marketPrice, 0, pricePieces, bitmapPath, headerUrl, imgPath, content);
    }

    // 生成海报
    public static boolean createPoster(String name,
                                       int price,
                                       int marketPrice,
                                       String bitmapPath,
                                       String headerUrl,
                                       String imgPath,
                                       String content) {
        return drawPoster(name, price, marketPrice, 0, 0, bitmapPath, headerUrl, imgPath, content);
    }

    // 生成同址团海报 (the piece count of the groupon before its price)
    public static boolean createGrouponPoster(String name,
                                              int price,
                                              int marketPrice,
                                              int quantity,
                                              String bitmapPath,
                                              String headerUrl,
                                              String imgPath,
                                              String content) {
        // Same layout as createPiecePoster, with quantity used as pricePieces.
        return createPiecePoster(name, price, marketPrice, quantity, bitmapPath, headerUrl, imgPath, content);
    }

    // 画海报
    private static boolean drawPoster(String name,
                                      int price,
                                      int marketPrice,
                                      int groupSize,
                                      int pricePieces,
                                      String bitmapPath,
                                      String headerUrl,
                                      String imgPath,
                                      String content) {
        boolean result = false;
        Bitmap qrBitmap = null, bitmap = null, bmPrice = null, bmHeader = null, poster = null;
        try {

            // Without QR content nothing is drawn or saved, imgPath is left untouched, and false
            // is returned.
            if (TextUtils.isEmpty(content)) {
                LogUtils.log(TAG, "没有二维码链接");
                return false;
            }

            int textWidth;
            int posterWidth;

            // 获取将要生成的海报的宽度
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the image bounds are read here, not its pixels, so the poster width can be
            // chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(bitmapPath, options);
            // A 1200 px wide source gives posterWidth 1000 and textWidth 710, an 800 px source
            // gives 800 and 510, and 650 px or less gives 650 and 360. textWidth leaves 290 px for
            // the QR column.
            if (options.outWidth > BASE_WIDTH) {
                posterWidth = options.outWidth > MAX_WIDTH ? MAX_WIDTH : options.outWidth;
                textWidth = posterWidth - 290;
            } else {
                posterWidth = BASE_WIDTH;
                textWidth = posterWidth - 290;
            }


            // 获取原始图片
            bitmap = BitmapUtils.decodeFile(bitmapPath, posterWidth);
            // 获取头像
            if (!TextUtils.isEmpty(headerUrl) && new File(headerUrl).exists()) {
                // The avatar is used only when headerUrl names an existing local file. It becomes
                // the logo inside the QR code and is not drawn on the poster itself.
                bmHeader = BitmapUtils.decodeFile(headerUrl, 50);
            }

            // 获取二维码图片
            qrBitmap = QrCodeUtils.createQrCode(content, bmHeader, 400, 400);

            // Height keeps the source aspect ratio at posterWidth. An 800 x 600 source on an 800
            // px poster gives 600, so the poster is 600 + 353 = 953 tall. bitmap's size is read
            // directly here, so it must have decoded.
            int imageHeight = (int) (posterWidth * bitmap.getHeight() * 1.0f / bitmap.getWidth());

            // The 353 px footer holds everything below the image: the name from +50, the prices at
            // +220 and +255, and the QR code from +50 to +250 with its caption below it.
            int posterHeight = (imageHeight + 353);
            poster = Bitmap.createBitmap(posterWidth, posterHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(poster);
            canvas.drawColor(Color.WHITE);

            Paint paint = new Paint();

            // 二维码下方提示文字
            TextPaint text = new TextPaint();
            text.setColor(App.resources().getColor(R.color.text_light));
            text.setTextSize(24f);
            Paint.FontMetrics fm = text.getFontMetrics();
            text.setAntiAlias(true);

            float fontTop = fm.top;

            String labelStr = "— 扫描二维码 —";
            // Right-aligned 40px from the edge, 40px below the QR code (QR top is imageHeight + 50,
            // height 200).
            int xPos = posterWidth - measureTextWidth(text, labelStr) - 20 * 2;
            float yPos = imageHeight + 50 + 200 + 40 - fontTop;
            canvas.drawText(labelStr, xPos, yPos, text);

            // 画出图片
            Rect dstRect = new Rect(0, 0, posterWidth, imageHeight);
            // 图片画到画布上
            canvas.drawBitmap(bitmap, null, dstRect, paint);

            // 画name
            if (!TextUtils.isEmpty(name)) {
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(Color.BLACK);
                textPaint.setTextSize(30f);
                textPaint.setAntiAlias(true);

                // The name is cut with an ellipsis to a single-line budget of about four text
                // widths, then wrapped by StaticLayout into lines textWidth + 30 wide. With
                // textWidth 360 that is 1410 px of text in 390 px lines, so at most four lines.
                int ellipsizeWidth = textWidth * 4 - 30;

                name = TextUtils.ellipsize(name, textPaint, ellipsizeWidth,
                        TextUtils.TruncateAt.END).toString();

                StaticLayout nameLayout = new StaticLayout(name, textPaint, textWidth + 30,
                        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

                canvas.save();
                // The name block starts 20 px from the left and 50 px below the image, level with
                // the top of the QR code.
                canvas.translate(20, imageHeight + 50);

                nameLayout.draw(canvas);
                canvas.restore();
            }


            // groupSize wins over pricePieces when both are positive.
            if (groupSize > 0 || pricePieces > 0) {
                text = new TextPaint();
                text.setColor(App.resources().getColor(R.color.main_red));
                text.setTextSize(24);
                fm = text.getFontMetrics();
                text.setAntiAlias(true);
                fontTop = fm.top;
                // The label and the price share the +220 top line. Each baseline comes from its
                // own paint's font top, so text of different sizes lines up by its top edge.
                yPos = imageHeight + 220 - fontTop;

                String actStr;
                if (groupSize > 0) {
                    actStr = groupSize + "人团:";
                } else {
                    actStr = pricePieces + "件团:";
                }
                canvas.drawText(actStr, 20, yPos, text);

                //大价格
                TextPaint priceText = new TextPaint();
                priceText.setColor(App.resources().getColor(R.color.main_red));
                priceText.setTextSize(35);
                fm = priceText.getFontMetrics();
                priceText.setAntiAlias(true);

                fontTop = fm.top;
                yPos = imageHeight + 220 - fontTop;

                // price is in hundredths, so 9900 is shown as 99.00 after the currency sign.
                String priceStr = PriceFormatter.formatWithYuan(price);
                // The price starts 10 px after the label, measured with the label's 24 px paint; a
                // label 60 px wide puts the price at x = 90.
                int xPrice = 20 + measureTextWidth(text, actStr) + 10;
                canvas.drawText(priceStr, xPrice, yPos, priceText);

                if (pricePieces > 0) {
                    // fm still holds the 35 px price metrics, so the smaller "/件" suffix sits on
                    // the price's baseline and not on a top line of its own.
                    fontTop = fm.top;
                    yPos = imageHeight + 220 - fontTop;
                    canvas.drawText("/件", xPrice + measureTextWidth(priceText, priceStr), yPos, text);
                }

            } else {
                // Without a group or piece count, the price is drawn only when it is positive. The
                // group branch above draws it even when it is zero.
                if (price > 0) {
                    //大价格
                    text = new TextPaint();
                    text.setColor(App.resources().getColor(R.color.main_red));
                    text.setTextSize(35);
                    fm = text.getFontMetrics();
                    text.setAntiAlias(true);

                    fontTop = fm.top;

                    yPos = imageHeight + 220 - fontTop;
                    String priceStr = PriceFormatter.formatWithYuan(price);
                    xPos = 20;
                    canvas.drawText(priceStr, xPos, yPos, text);
                }
            }

            //原价
            if (marketPrice > 0) {

                text = new TextPaint();
                text.setColor(App.resources().getColor(R.color.text_lightest));
                text.setTextSize(24);
                fm = text.getFontMetrics();
                text.setAntiAlias(true);
                fontTop = fm.top;
                // The struck-through market price sits 35 px below the top of the price line.
                yPos = imageHeight + 255 - fontTop;
                String actStr = "原价：" + PriceFormatter.formatWithYuan(marketPrice);
                xPos = 20;
                text.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                canvas.drawText(actStr, xPos, yPos, text);

            }

            //右侧二维码
            if (qrBitmap != null) {
                int codeSize = 200;
                int codeTop = imageHeight + 50;
                // The QR square keeps to the right margin. On a 650 px poster it spans x 430 to
                // 630, clear of the name column, which ends at 20 + 390 = 410.
                int codeLeft = posterWidth - 20 - codeSize;
                Rect qrDst = new Rect(codeLeft, codeTop, codeLeft + codeSize, codeTop + codeSize);
                paint.setColor(Color.WHITE);
                canvas.drawBitmap(qrBitmap, null, qrDst, paint);
            }

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            // 存图片
            BitmapUtils.saveToFile(imgPath, poster, 100);

            // result becomes true only after the save call returns without throwing.
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            e.getMessage();
            // Only IOException is caught. It recycles whichever bitmaps were created and reports
            // false.
            BitmapUtils.recycle(bitmap);
            BitmapUtils.recycle(bmPrice);
            BitmapUtils.recycle(poster);
            BitmapUtils.recycle(qrBitmap);
            BitmapUtils.recycle(bmHeader);
            result = false;
        }

        return result;
    }

    /**
     * 计算TextView字体宽度
     */
    public static int measureTextWidth(Paint paint, String text) {
        // Same per-character sum as InvitePoster.measureTextWidth: each glyph width is rounded up
        // before it is added, and null or empty text gives 0.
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
