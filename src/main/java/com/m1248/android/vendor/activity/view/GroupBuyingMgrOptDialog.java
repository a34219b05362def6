package com.m1248.android.vendor.activity.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.m1248.android.vendor.R;

/**
 * The options of a row of my group buys / groupons: a small popup beside the row's options icon
 * offering share and delete. A choice closes the popup and goes to the listener.
 */
public class GroupBuyingMgrOptDialog extends PopupWindow {

    public interface OptClickListener {
        void onClickDelete();

        void onClickShare();
    }

    private final OptClickListener mListener;

    public GroupBuyingMgrOptDialog(Context context, OptClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_groupbuying_mgr_opt, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mListener = listener;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        getContentView().findViewById(R.id.tv_opt_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onClickShare();
                }
            }
        });
        getContentView().findViewById(R.id.tv_opt_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onClickDelete();
                }
            }
        });
    }

    /**
     * Shows the popup in parent's window, to the left of anchor and level with it.
     */
    public void show(View parent, View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - getContentView().getMeasuredWidth(), location[1]);
    }
}
