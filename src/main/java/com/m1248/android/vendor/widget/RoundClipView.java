/*
 * Draws a fill-coloured mask over the view's normal drawing that leaves a transparent rounded
 * rectangle the size of the view, so only the four corners outside that rectangle are painted. The
 * corner radius and fill colour come from the round_clip attributes read in the constructors, and
 * draw builds the mask in an offscreen layer on every pass.
 */
package com.m1248.android.vendor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.m1248.android.vendor.R;

public class RoundClipView extends View {

    /**
     * Without the attributes, both fields stay 0: no rounding and a fully transparent fill.
     */
    private int fillColor;
    private int cornerRadius;

    public RoundClipView(Context context) {
        this(context,null);
    }

    public RoundClipView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RoundClipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(attrs!=null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.round_clip,0,0);
            // The case values are indexes within the round_clip styleable.
            for(int i=0;i<typedArray.getIndexCount();i++){
                int attr = typedArray.getIndex(i);
                switch (attr){
                    case R.styleable.round_clip_clip_radius:
                        // These defaults apply only to an attribute that appears in the array; an
                        // absent attribute leaves its field at 0.
                        cornerRadius = typedArray.getDimensionPixelSize(attr,20);
                        break;
                    case R.styleable.round_clip_clip_fill_color:
                        fillColor = typedArray.getColor(attr,Color.BLACK);
                        break;
                }
            }
            typedArray.recycle();
        }
    }

    /**
     * Repeats the attribute parsing because it must call the four-argument View constructor, which
     * exists only from API 21; the lint suppression covers that constructor.
     */
    @SuppressLint("NewApi")
    public RoundClipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if(attrs!=null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.round_clip,0,0);
            for(int i=0;i<typedArray.getIndexCount();i++){
                int attr = typedArray.getIndex(i);
                switch (attr){
                    case R.styleable.round_clip_clip_radius:
                        cornerRadius = typedArray.getDimensionPixelSize(attr,20);
                        break;
                    case R.styleable.round_clip_clip_fill_color:
                        fillColor = typedArray.getColor(attr,Color.BLACK);
                        break;
                }
            }
            typedArray.recycle();
        }
    }

    private Paint fillPaint;
    private Paint clearPaint;

    @Override
    public void draw(Canvas canvas) {
        // The view's own content is drawn first, so the mask lands on top of it.
        super.draw(canvas);
        // The paints are created on the first draw, so the fill colour is captured at that moment.
        if(fillPaint==null){
            fillPaint = new Paint();
            fillPaint.setColor(fillColor);
        }
        if(clearPaint==null){
            clearPaint = new Paint();
            clearPaint.setColor(Color.TRANSPARENT);
        }
        // The offscreen layer lets the clearing step cut through the mask only, not through what
        // is already on the canvas beneath.
        int save = canvas.saveLayer(0,0,getWidth(),getHeight(),fillPaint,Canvas.ALL_SAVE_FLAG);

        canvas.drawRect(new Rect(0,0,getWidth(),getHeight()),fillPaint);
        // SRC_OUT with a transparent source leaves zero wherever the rounded rectangle is drawn.
        // This clears the fill inside the rectangle and keeps it only in the corners.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        canvas.drawRoundRect(new RectF(0,0,getWidth(),getHeight()),cornerRadius,cornerRadius,clearPaint);

        // Restoring composites the finished mask onto the canvas.
        canvas.restoreToCount(save);
    }
}
