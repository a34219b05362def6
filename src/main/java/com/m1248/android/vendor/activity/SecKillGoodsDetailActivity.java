/*
 * Shows one flash-sale item: an image banner, title, HTML description in a WebView, the first
 * sku's prices and a countdown to its start or end. init sizes and styles the views and calls
 * refresh(true), and requestData hands the load to SecKillDetailPresenter. The presenter delivers
 * the result to executeOnLoadDetail, which fills every view. When the response carries a server
 * time, countdowns are based on it plus the client time elapsed since it arrived, rather than on
 * the device clock alone.
 */
package com.m1248.android.vendor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.GoodsDetailBannerAdapter;
import com.m1248.android.vendor.api.result.GetSecKillGoodsDetailResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.message.SecKillDetailPresenter;
import com.m1248.android.vendor.message.SecKillDetailPresenterImpl;
import com.m1248.android.vendor.message.SecKillDetailView;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.SecKillInfo;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.widget.CountDownTimerView;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tonlin.common.kit.utils.DateUtils;
import com.tonlin.common.kit.utils.ScreenUtils;

import java.util.Date;
import java.util.List;

public class SecKillGoodsDetailActivity extends MBaseActivity<SecKillDetailView, SecKillDetailPresenter> implements SecKillDetailView {
    @BindView(R.id.rl_preview)
    View rlPreview;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.banner_view_pager)
    UltraViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_org_price)
    TextView mTvOrgPrice;
    @BindView(R.id.tv_minus_price)
    TextView mTvMinusPrice;
    @BindView(R.id.tv_minus_count)
    TextView mTvMinusCount;
    @BindView(R.id.timer)
    CountDownTimerView timer;
    @BindView(R.id.tv_status_label)
    TextView mTvStatusLabel;

    private static final String KEY_ID = "key_id";

    /**
     * Item id from the launching intent; 0 when it carried none.
     */
    private int mId;

    /**
     * Client clock in ms when the last detail arrived, paired with mCurrentTime to estimate the
     * server's current time.
     */
    private long mClientStartTime;
    /**
     * Server time string from the last detail response; when it is empty, countdowns use the
     * device clock.
     */
    private String mCurrentTime;

    /**
     * Replaced with a new adapter on each detail load; the one set in init holds no images.
     */
    private GoodsDetailBannerAdapter mBannerAdapter;

    /**
     * Links that ActivityNavigator can handle open in the app and return true so the WebView does
     * not load them; any other link loads in the WebView.
     */
    private WebViewClient mClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isHandled = false;
            if (ActivityNavigator.canHandleUrl(url)) {
                ActivityNavigator.handleUrl(view.getContext(), url);
                isHandled = true;
            }
            return isHandled;
        }
    };

    /**
     * Starts this screen for the given item id, read back in init from KEY_ID.
     */
    public static void goDetail(Context context, int id) {
        Intent intent = new Intent(context, SecKillGoodsDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_seckill_goods_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner's auto-scroll once the activity is destroyed.
        mViewPager.disableAutoScroll();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mId = getIntent().getIntExtra(KEY_ID, 0);

        // Square preview area: its height is set to the screen width, so on a 1080-pixel-wide
        // screen the banner is 1080 by 1080.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth());
        rlPreview.setLayoutParams(layoutParams);

        mBannerAdapter = new GoodsDetailBannerAdapter();
        mViewPager.setAdapter(mBannerAdapter);

        WebSettings settings = mWebView.getSettings();
        // JavaScript is enabled for the description page loaded in executeOnLoadDetail.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");


        mWebView.setWebViewClient(mClient);

        // The original price is shown struck through next to the sale price.
        ScreenUtils.addStrikeLine(mTvOrgPrice);

        timer.setPrefixVisible(false);
        timer.setCountDownListener(mTimerListener);
        timer.setTextSize(11);
        timer.setNumberBg(R.drawable.seckill_timer_number_bg);
        timer.setTextColor(R.color.white);
        timer.setDotColor(R.color.main_red);
        // Starts the first load once the views are ready.
        refresh(true);
    }

    @Override
    protected void requestData(int page, boolean isNewAppend, boolean isRefresh) {
        super.requestData(page, isNewAppend, isRefresh);
        // isNewAppend is passed on to the presenter together with the item id.
        presenter.loadSecKillDetail(isNewAppend, mId);
    }

    @NonNull
    @Override
    public SecKillDetailPresenter createPresenter() {
        return new SecKillDetailPresenterImpl();
    }

    @OnClick(R.id.iv_close)
    public void clickFinish() {
        onBackPressed();
    }

    @Override
    public void executeOnLoadDetail(GetSecKillGoodsDetailResult data) {
        Goods product = data.getProduct();
        if (product != null) {
            // A fresh adapter is set so the pager takes the new image list.
            mBannerAdapter = new GoodsDetailBannerAdapter();
            mBannerAdapter.setData(product.getThumbnailsArray());
            mViewPager.setAdapter(mBannerAdapter);
            mViewPager.initIndicator();
            mViewPager.getIndicator()
                    .setIndicatorPadding((int) ScreenUtils.dpToPx(3))
                    .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusColor(getResources().getColor(R.color.main_red))
                    .setNormalColor(getResources().getColor(R.color.gray))
                    .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
            mViewPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            mViewPager.getIndicator().setMargin(0, 0, 0, (int) ScreenUtils.dpToPx(6));
            mViewPager.getIndicator().build();
            // With more than one image the banner loops and auto-scrolls with an interval of 2000;
            // a single image stays still with no loop.
            if (mBannerAdapter.getCount() > 1) {
                mViewPager.setInfiniteLoop(true);
                mViewPager.setAutoScroll(2000);
            } else {
                mViewPager.setInfiniteLoop(false);
                mViewPager.disableAutoScroll();
            }

            mTvTitle.setText(product.getTitle());

            mWebView.getSettings().setJavaScriptEnabled(true);
            String html = ScreenUtils.readAssetFile("description.html");
            // The product description replaces the {description} placeholder in the asset
            // template; a product without one leaves it empty.
            mWebView.loadDataWithBaseURL(null, html.replace("{description}", product.getDescription() == null ? "" : product.getDescription()), "text/html", "utf-8", null);
        }
        // Only the first sku of the flash sale is shown; with no sku the price and count views
        // keep their previous text.
        List<GetSecKillGoodsDetailResult.SeckillSkuList> seckillSkuList = data.getSeckillSkuList();
        GetSecKillGoodsDetailResult.SeckillSkuList sks = null;
        if (seckillSkuList != null && seckillSkuList.size() > 0) {
            sks = seckillSkuList.get(0);
        }
        if (sks != null) {
            // "Only N left", where N is the sku's limitAllQuantity.
            mTvMinusCount.setText("仅剩" + sks.getLimitAllQuantity() + "件");
            // The saving is the regular sku price minus the flash-sale price, so 100 and 80 give
            // 20 before formatting.
            mTvMinusPrice.setText("立减" + PriceFormatter.formatAmount(sks.getSku().getPrice() - sks.getPrice()) + "元");
            mTvOrgPrice.setText(PriceFormatter.formatWithYuan(sks.getSku().getPrice()));
            mTvPrice.setText(PriceFormatter.formatAmount(sks.getPrice()));
        }
        // The server time and the client time are taken together so that later countdowns can add
        // the client time elapsed since this point.
        mCurrentTime = data.getCurrentTime();

        mClientStartTime = System.currentTimeMillis();
        SecKillInfo seckillInfo = data.getSeckillInfo();

        // Made visible before the status check so a reload can show the timer again after an
        // earlier load hid it; with no seckillInfo, or a status not listed below, it stays
        // visible.
        timer.setVisibility(View.VISIBLE);
        if (seckillInfo != null) {
            switch (seckillInfo.getStatus()) {
                case SecKillInfo.STATUS_DONE:
                    mTvStatusLabel.setText("已结束");
                    timer.setVisibility(View.GONE);
                    break;
                case SecKillInfo.STATUS_DOING:
                    mTvStatusLabel.setText("距结束还剩:");
                    // diff is the client ms elapsed since mClientStartTime, added to the server
                    // time to estimate the server's current moment.
                    long diff = 0;
                    if (mClientStartTime > 0) {
                        diff = System.currentTimeMillis() - mClientStartTime;
                    }
                    long countMs = 0;
                    Date end = DateUtils.parseDate(seckillInfo.getNextEndTime());
                    if (end != null) {
                        long nowTime = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(mCurrentTime)) {
                            nowTime = DateUtils.parseDate(mCurrentTime).getTime();
                            if (diff > 0) {
                                nowTime += diff;
                            }
                        }
                        // Remaining time in whole seconds: an end of 12:00:00 and an estimated now
                        // of 11:58:30 give 90000 ms / 1000 = 90. With no parsable end it stays 0.
                        countMs = (end.getTime() - nowTime) / 1000;
                    }
                    // Started even for a non-positive count; in that case the timer is hidden just
                    // below.
                    timer.startCountDown(countMs);
                    if (countMs <= 0) {
                        mTvStatusLabel.setText("已结束");
                        timer.setVisibility(View.GONE);
                    }
                    break;
                case SecKillInfo.STATUS_INIT:
                    mTvStatusLabel.setText("距开抢还剩:");
                    long diff1 = 0;
                    if (mClientStartTime > 0) {
                        diff1 = System.currentTimeMillis() - mClientStartTime;
                    }
                    long countTime = 0;
                    // An empty start time gives null and leaves countTime at 0, so the code below
                    // moves on to the end countdown.
                    Date start = !TextUtils.isEmpty(seckillInfo.getNextStartTime()) ? DateUtils.parseDate(seckillInfo.getNextStartTime()) : null;
                    if (start != null) {
                        long nowTime = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(mCurrentTime)) {
                            nowTime = DateUtils.parseDate(mCurrentTime).getTime();
                            if (diff1 > 0) {
                                nowTime += diff1;
                            }
                        }
                        countTime = (start.getTime() - nowTime) / 1000;
                    }
                    // Start time already reached: switch to counting down to the end
                    if (countTime <= 0) {
                        mTvStatusLabel.setText("距结束还剩:");
                        // The status on the response object is changed to DOING too, so later
                        // reads of this info see the sale as running.
                        seckillInfo.setStatus(SecKillInfo.STATUS_DOING);
                        Date endTime = !TextUtils.isEmpty(seckillInfo.getNextEndTime()) ? DateUtils.parseDate(seckillInfo.getNextEndTime()) : null;
                        if (endTime != null) {
                            long nowTime = System.currentTimeMillis();
                            if (!TextUtils.isEmpty(mCurrentTime)) {
                                nowTime = DateUtils.parseDate(mCurrentTime).getTime();
                                if (diff1 > 0) {
                                    nowTime += diff1;
                                }
                            }
                            // Same seconds computation as for the start, now against the end time
                            // and reusing diff1.
                            countTime = (endTime.getTime() - nowTime) / 1000;
                        }
                    }
                    // As for status 20, a non-positive count means the sale has ended.
                    timer.startCountDown(countTime);
                    if (countTime <= 0) {
                        mTvStatusLabel.setText("已结束");
                        timer.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }


    /**
     * Both callbacks are empty, so this screen changes nothing when the timer reports; the label
     * and timer visibility change only when a detail loads.
     */
    private CountDownTimerView.CountDownListener mTimerListener = new CountDownTimerView.CountDownListener() {
        @Override
        public void onStartInnerDay() {

        }

        @Override
        public void onFinish() {

        }
    };
}
