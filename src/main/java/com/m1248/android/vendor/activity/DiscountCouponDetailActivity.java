/*
 * Shows one coupon, found from a Message passed in the intent. init stores the message and
 * refreshes, and requestData asks the presenter to load the coupon for it. executeOnLoadDetail
 * then fills the title, image, validity date, amount and usage text.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.message.CouponDetailView;
import com.m1248.android.vendor.message.CouponMessagePresenter;
import com.m1248.android.vendor.message.CouponMessagePresenterImpl;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.model.Coupon;
import com.m1248.android.vendor.model.message.Message;

import com.tonlin.common.kit.utils.DateUtils;

public class DiscountCouponDetailActivity extends MBaseActivity<CouponDetailView,CouponMessagePresenter> implements CouponDetailView{
    public static final String KEY_MSG = "ket_msg";
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ly_earn)
    View lyEarn;
    @BindView(R.id.tv_earn)
    TextView mTvEarn;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.tv_extra)
    TextView mTvExtra;

    private Message mMessage;

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_discount_coupon_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The Message extra under KEY_MSG is what requestData later passes to the presenter.
        mMessage = getIntent().getParcelableExtra(KEY_MSG);
        setActionBarTitle("优惠券");
        refresh(true);
    }

    @Override
    @NonNull
    public CouponMessagePresenter createPresenter() {
        return new CouponMessagePresenterImpl();
    }

    @Override
    protected void requestData(int loadType, boolean showLoading, boolean new_) {
        super.requestData(loadType, showLoading, new_);
        // The loaded coupon comes back through executeOnLoadDetail.
        presenter.loadCouponMessage(mMessage);
    }

    @Override
    public void executeOnLoadDetail(Coupon coupon) {
        // A null coupon leaves every view as laid out.
        if (coupon != null) {
            mTvTitle.setText(coupon.getName());
            ImageLoader.load(mIvImage, coupon.getImage());
            if (!TextUtils.isEmpty(coupon.getValidDate())){
                // The validity date is parsed as yyyy-MM-dd, shown as yyyy.MM.dd and followed by
                // the valid-before suffix; an empty date leaves mTvDate unchanged.
                mTvDate.setText(DateUtils.format(DateUtils.parse(coupon.getValidDate(),"yyyy-MM-dd"),"yyyy.MM.dd")+"前有效");
            }
            mTvValue.setText(PriceFormatter.formatAmount(coupon.getAmount()));
            // Channel 10 shows the no-minimum text. Channel 20 shows the minimum spend formatted
            // by formatAmount when it is above 0, or else the plain reduction label. Any other
            // channel shows the fallback text.
            if (coupon.getChannel() == 10) {
                mTvExtra.setText("无满额限制");
            }else if(coupon.getChannel() == 20) {
                mTvExtra.setText(coupon.getMinAmount() > 0 ? "满"+PriceFormatter.formatAmount(coupon.getMinAmount())+"可用":"满减");
            }else {
                mTvExtra.setText("其他");
            }
            // The earnings row is hidden whenever a coupon loads, and mTvEarn is never filled
            // here.
            lyEarn.setVisibility(View.GONE);
        }
    }
}
