/*
 * Fills the top part of a group-buy detail screen from a GetGroupBuyingInfoResult. initViews first
 * makes the preview image square to the screen width. setData, called later with loaded data,
 * stores the result, resizes the image to the thumbnail's aspect ratio, writes texts and prices,
 * starts the countdown timer and shows the agent reward. setData casts the host activity to
 * GrouponDetailActivity, so it must run after the views are bound and while the fragment is
 * attached to that activity. onDestroy stops the timer and drops the stored result.
 */
package com.m1248.android.vendor.fragment.groupon;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.GrouponDetailActivity;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.api.result.GetGroupBuyingInfoResult;
import com.m1248.android.vendor.base.MBaseFragment;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.model.groupbuy.GroupBuyInfo;
import com.m1248.android.vendor.widget.CountDownTimerView;
import com.tonlin.common.kit.utils.DeviceUtils;

public class GrouponDetailTopFragment extends MBaseFragment {

    @BindView(R.id.iv_image)
    ImageView mIvPreview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_timer)
    CountDownTimerView timer;
    @BindView(R.id.tv_limit_member_count)
    TextView mTvLimitMemberCount;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_earn_price_lb)
    TextView earnLb;
    @BindView(R.id.tv_earn_price)
    TextView mTvEarnPrice;
    @BindView(R.id.iv_tag)
    View tag;
    @BindView(R.id.tv_sold_count)
    TextView mTvSoldCount;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.ly_other_container)
    View otherContianer;
    @BindView(R.id.ly_other_item_container)
    LinearLayout otherItemContainer;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_org_price)
    TextView mTvOrgPrice;

    /**
     * Last result given to setData; clickMore tests it for null, and onDestroy sets it back to
     * null.
     */
    private GetGroupBuyingInfoResult data;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_groupon_detail_top;
    }

    @Override
    protected void initViews(View rootView) {
        // Starts the preview at screen width by screen width; setData replaces the height once the
        // thumbnail's ratio is known.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtils.getScreenWidth());
        mIvPreview.setLayoutParams(params);
    }


    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    public void onDestroy() {
        this.data = null;
        timer.cancelTimer();
        super.onDestroy();
    }


    /**
     * The result's info is read without null checks from the image URL onward. Depending on
     * isFromMarket, its partner product or partner shop product is read the same way, so callers
     * must supply both levels.
     */
    public void setData(GetGroupBuyingInfoResult data) {
        this.data = data;
        tag.setVisibility(View.GONE);
        GroupBuyInfo info = data.getInfo();
        // 图片显示的合适。
        float ratio = 1;
        if (null != info) {
            ratio = ImageUrls.getAspectRatio(info.getProductThumbnail(), 1);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvPreview.getLayoutParams();
        // The ratio is used as height over width, e.g. 0.75 on a 1080 px wide screen gives 810 px;
        // with no info the ratio stays 1 and the image stays square.
        layoutParams.height = (int) (ratio * DeviceUtils.getScreenWidth());
        mIvPreview.setLayoutParams(layoutParams);
        // Requests the thumbnail at exactly the size just given to the view, so the loaded image
        // matches the box it is drawn into.
        String imageUrl = ImageUrls.getThumbnailUrl(info.getProductThumbnail(),
                DeviceUtils.getScreenWidth(), layoutParams.height);
        ImageLoader.load(mIvPreview, imageUrl);
        mTvDesc.setText(data.getInfo().getDescription());
        mTvTitle.setText(data.getInfo().getName());
        mTvDesc.setVisibility(TextUtils.isEmpty(data.getInfo().getDescription()) ? View.GONE : View.VISIBLE);
        mTvPrice.setText(PriceFormatter.formatWithYuan(data.getInfo().getPrice()));
        mTvOrgPrice.setText(PriceFormatter.formatWithYuan(data.getInfo().getSkuPrice()));
        DeviceUtils.setStrikeThrough(mTvOrgPrice);
        mTvLimitMemberCount.setText(data.getInfo().getLimitTotalBuyQuantity() + "件团");
        timer.setTextColor(R.color.main_red);
        timer.setNumberBg(R.drawable.seckill_timer_num_bg);
        timer.setDotColor(R.color.white);
        timer.setPrefixColor(R.color.white);
        timer.setPrefix(false, "");
        // When the countdown reaches its end, tryRefresh is called on the host
        // GrouponDetailActivity; the cast assumes the fragment is still attached to that activity
        // at that moment.
        timer.setCountDownListener(new CountDownTimerView.CountDownListener() {
            @Override
            public void onStartInnerDay() {

            }

            @Override
            public void onFinish() {
                ((GrouponDetailActivity) getActivity()).tryRefresh();
            }
        });
        // The countdown starts from the remaining seconds before the prefix is chosen. Status 20
        // gets one prefix, while 10, 30 and 100 share the other. Any other status keeps the empty
        // prefix set just above.
        timer.startCountDown(data.getInfo().getRemainedSeconds());
        switch (data.getInfo().getStatus()) {
            case 10:
                timer.setPrefix("距开始");
                break;
            case 20:
                timer.setPrefix("距结束");
                break;
            case 30:
            case 100:
                timer.setPrefix("距开始");
                break;
        }
        mTvSoldCount.setText(getString(R.string.solded_count_format,
                data.getInfo().getSoldCount() + ""));
        // The reward range comes from the partner product when the activity reports isFromMarket,
        // otherwise from the partner shop product; both reads ask the activity separately.
        int rewardMin = ((GrouponDetailActivity) getActivity()).isFromMarket() ?
                data.getInfo().getPartnerProduct().getAgentRewardMin() : data.getInfo().getPartnerShopProduct().getAgentRewardMin();
        int rewardMax = ((GrouponDetailActivity) getActivity()).isFromMarket() ?
                data.getInfo().getPartnerProduct().getAgentRewardMax() : data.getInfo().getPartnerShopProduct().getAgentRewardMax();
        // Both branches show the maximum and only the label differs. Equal bounds such as 500 and
        // 500 get the first label, and a range such as 300 to 500 gets the second label, followed
        // by 500.
        if (rewardMax == rewardMin) {
            earnLb.setText("能赚:");
            mTvEarnPrice.setText(PriceFormatter.formatWithYuan(rewardMax));
        } else {
            earnLb.setText("最多能赚:");
            mTvEarnPrice.setText(PriceFormatter.formatWithYuan(rewardMax));
        }
        mTvTip.setText("温馨提示：组团或参团失败，系统将自动退款");
        // The section for other items is hidden on every call, whatever the data holds.
        otherContianer.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_more)
    void clickMore() {
        if (null == data) return;

    }

    /**
     * Opens the rules web page at a fixed address, passing an empty string as the second argument.
     */
    @OnClick(R.id.tv_rule)
    void clickRule() {
        ActivityNavigator.openWebPage(getContext(), "",
                "http://p.mall.example/pmall/presale/intro");
    }
}
