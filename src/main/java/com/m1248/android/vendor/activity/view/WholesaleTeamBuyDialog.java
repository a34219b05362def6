/*
 * The constructor only stores the product values. onCreate binds the views and fills them,
 * formatting the price from cents with PriceFormatter.formatWithYuan. mCount, starting at 1, is
 * the only mutable state: plus and minus step it and redraw tv_num, and buy dismisses before
 * calling onBuy with it. Because mCount lives in the dialog object, showing the same instance
 * again keeps the last count.
 */
package com.m1248.android.vendor.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.PriceFormatter;

/**
 * The buy sheet of a wholesale team buy: the product's title, price, icon and stock. Plus and
 * minus change the count within 1..stock; buy closes the sheet and hands the count to the listener.
 */
public class WholesaleTeamBuyDialog extends Dialog {

    public interface OnBuyListener {
        void onBuy(int count);
    }

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.btn_dialog_buy)
    Button mBtnBuy;

    private final String mTitle;
    private final long mPrice;
    private final String mIcon;
    private final int mStock;
    private final OnBuyListener mListener;
    /**
     * Starts at 1 and is moved only by clickPlus and clickMinus. With mStock 0 or 1, plus never
     * raises it, so the count stays 1.
     */
    private int mCount = 1;

    /**
     * @param price cents
     */
    public WholesaleTeamBuyDialog(Context context, String title, long price, String icon, int stock,
                                  OnBuyListener listener) {
        super(context, R.style.Widget_Dialog_Custom);
        mTitle = title;
        mPrice = price;
        mIcon = icon;
        mStock = stock;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wholesale_team_buy);
        ButterKnife.bind(this);
        mTvTitle.setText(mTitle);
        mTvPrice.setText(PriceFormatter.formatWithYuan(mPrice));
        ImageLoader.load(mIvIcon, mIcon);
        // The stock label shows the stock value passed to the constructor.
        mTvStock.setText("库存" + mStock + "件");
        mTvNum.setText(String.valueOf(mCount));
    }

    @OnClick(R.id.iv_plus)
    void clickPlus() {
        // Upper bound: with stock 3, plus takes a count of 2 to 3, and a further plus is ignored.
        if (mCount < mStock) {
            mCount++;
            mTvNum.setText(String.valueOf(mCount));
        }
    }

    @OnClick(R.id.iv_minus)
    void clickMinus() {
        // Lower bound of 1: minus on 1 leaves it at 1.
        if (mCount > 1) {
            mCount--;
            mTvNum.setText(String.valueOf(mCount));
        }
    }

    @OnClick(R.id.ib_hide)
    void hideBuy() {
        dismiss();
    }

    @OnClick(R.id.btn_dialog_buy)
    void clickBuy() {
        // Dismiss comes before notifying; the count passed is the value last shown in tv_num.
        dismiss();
        mListener.onBuy(mCount);
    }
}
