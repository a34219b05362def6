/*
 * Draws a coupon-shaped background behind a LinearLayout's children: a horizontal gradient with
 * semicircular notches cut down the right edge and a dashed column of strips cut down the left
 * edge. Sizes and colors come from the cp_views styleable attributes when present, otherwise from
 * the field defaults. onSizeChanged stores the size that onDraw relies on, and nothing is drawn
 * until both width and height are non-zero. Cutting is done with SRC_OUT on an offscreen layer.
 */
package com.m1248.android.vendor.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.m1248.android.vendor.R;
import com.tonlin.common.kit.utils.LogUtils;

public class CouponView extends LinearLayout {

    private static final String TAG = "Coupon";
    private Paint fillPaint;
    private Paint holePaint;

    private int notchOffset = 10;//缺口的偏移量
    /**
     * All sizes are in pixels; these defaults apply to views built in code and to attributes left
     * out of the XML.
     */
    private int notchRadius = 20;
    private int holeSpacing = 10;
    private int stripWidth = 2;
    private int stripHeight = 20;
    private int gradientStartColor = 0;
    private int gradientEndColor = 0;

    public CouponView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * Set during construction from getWidth() and getHeight(), which are still 0 before layout, so
     * onDraw draws nothing until onSizeChanged stores the real size.
     */
    int viewWidth = getWidth();

    int viewHeight = getHeight();

    public CouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        LogUtils.log(TAG, "onSizeChanged:" + w + " h:" + h);
        this.viewWidth = w;
        this.viewHeight = h;
        // Redraws so the notches and strips are laid out again for the new size.
        invalidate();
    }

    /**
     * getIndexCount and getIndex visit only attributes that are actually set, so every other field
     * keeps its declared default; gradient colors left unset stay 0, which is transparent.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.cp_views, 0, 0);
            for (int i = 0; i < a.getIndexCount(); i++) {
                int index = a.getIndex(i);
                // indices follow the attribute order of the cp_views styleable
                switch (index) {
                    case R.styleable.cp_views_cp_notch_offset:
                        notchOffset = a.getDimensionPixelSize(index, 10);
                        break;
                    case R.styleable.cp_views_cp_notch_radius:
                        notchRadius = a.getDimensionPixelSize(index, 20);
                        break;
                    case R.styleable.cp_views_cp_hole_spacing:
                        holeSpacing = a.getDimensionPixelSize(index, 10);
                        break;
                    case R.styleable.cp_views_cp_strip_width:
                        stripWidth = a.getDimensionPixelSize(index, 2);
                        break;
                    case R.styleable.cp_views_cp_strip_height:
                        stripHeight = a.getDimensionPixelSize(index, 20);
                        break;
                    case R.styleable.cp_views_cp_gradient_start_color:
                        gradientStartColor = a.getColor(index, 0);
                        break;
                    case R.styleable.cp_views_cp_gradient_end_color:
                        gradientEndColor = a.getColor(index, 0);
                        break;
                    default:
                        break;
                }
            }
            // Returns the TypedArray for reuse, so it must not be read after this line.
            a.recycle();
        }
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        holePaint = new Paint();
        holePaint.setAntiAlias(true);
        holePaint.setStyle(Paint.Style.FILL);
        holePaint.setDither(true);
        holePaint.setFilterBitmap(true);
        // Forces a software layer, so the PorterDuff cutting in onDraw runs on a software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // a LinearLayout skips onDraw unless told otherwise
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LogUtils.log(TAG, "draw ......");
        if (viewWidth > 0 && viewHeight > 0) {
            // The offscreen layer confines the SRC_OUT cut-outs to the gradient drawn here, and
            // restoring it composites the finished shape onto the view.
            int layer = canvas.saveLayer(0, 0, viewWidth, viewHeight, fillPaint, Canvas.ALL_SAVE_FLAG);
            //填充颜色
            LinearGradient shader = new LinearGradient(0, 0, viewWidth, 0, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
            // The gradient spans exactly the view width, so the MIRROR tile mode never applies
            // inside the rectangle.
            fillPaint.setShader(shader);
            Rect rect = new Rect(0, 0, viewWidth, viewHeight);
            canvas.drawRect(rect, fillPaint);

            //挖半圆缺口
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            // With SRC_OUT, any opaque source over the opaque gradient leaves transparent pixels,
            // so only each shape's outline matters, not its color.
            holePaint.setColor(Color.BLACK);
            // Each notch takes a period of notchOffset + 2 * notchRadius after one leading offset.
            // With the defaults and a height of 300, that is 290 / 50 = 5 notches with 40 px left
            // over, and half of the leftover centers the column.
            int leftover = (viewHeight - notchOffset) % (notchOffset + notchRadius * 2);
            int holeCount = (viewHeight - notchOffset) / (notchOffset + notchRadius * 2);
            for (int i = 0; i < holeCount; i++) {
                // Continuing that example, the centers fall at 10 + 20 + 20 = 50, then 100, 150,
                // 200 and 250, leaving a 30 px margin above the first notch and below the last.
                float cy = notchOffset + notchRadius + leftover / 2 + (notchOffset + notchRadius * 2) * i;
                // Centered on x = viewWidth, so only the left half lies inside the layer and each
                // cut is a semicircle.
                canvas.drawCircle(viewWidth, cy, notchRadius, holePaint);
            }
            //画线
            int stripCount = viewHeight % (holeSpacing + stripHeight) == 0 ? viewHeight / (holeSpacing + stripHeight) : (viewHeight / (holeSpacing + stripHeight) + 1);
            for (int i = 0; i < stripCount; i++) {
                // Strips start at y 0 with no offset, each stripWidth wide on the left edge, and
                // the same SRC_OUT paint cuts them out.
                int top = (stripHeight + holeSpacing) * i;
                rect = new Rect(0, top, stripWidth, top + stripHeight);
                canvas.drawRect(rect, holePaint);
            }
            //restore
            canvas.restoreToCount(layer);
        }
        // Runs after the layer is restored; the children are drawn later in dispatchDraw, on top
        // of this background.
        super.onDraw(canvas);
    }
}
