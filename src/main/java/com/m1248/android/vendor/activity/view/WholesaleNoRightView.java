package com.m1248.android.vendor.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stands over the wholesale centre when the shop may not buy wholesale: a plain notice. The
 * wholesale centre keeps it hidden.
 */
public class WholesaleNoRightView extends TextView {

    public WholesaleNoRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("您暂无批发权限");
    }
}
