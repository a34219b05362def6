/*
 * Fills the top section of a group-buying detail screen from a GetGroupBuyingInfoResult: product
 * image, title, description, prices, member limit, sold count, reward range and a countdown.
 * initViews first gives the preview a square placeholder. setData must run after the views are
 * bound; it resizes the preview to the thumbnail's aspect ratio and fills every other view. The
 * result stays in the data field so clickMore can list the open teams in a dialog. onDestroy drops
 * it, which turns later clicks into no-ops, and clickRule opens a fixed introduction page in the
 * in-app web view.
 */
package com.m1248.android.vendor.fragment;

import android.content.DialogInterface;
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
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.activity.GroupBuyingDetailActivity;
import com.m1248.android.vendor.adapter.GroupBuyingOtherTeamAdapter;
import com.m1248.android.vendor.api.result.GetGroupBuyingInfoResult;
import com.m1248.android.vendor.base.MBaseFragment;
import com.m1248.android.vendor.model.groupbuy.GroupBuyInfo;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.widget.CountDownTimerView;
import com.m1248.android.vendor.widget.CustomDialog;
import com.tonlin.common.kit.util.ScreenUtils;

public class GroupBuyingDetailTopFragment extends MBaseFragment {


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

    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_groupbuying_detail_top;
    }

    @Override
    protected void initViews(View view) {
        // Until setData knows the real ratio, the preview is a square as wide as the screen.
        // setData later casts these RelativeLayout params back and edits their height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getScreenWidth() * 1.0f));
        mIvPreview.setLayoutParams(params);
    }

    /**
     * Held only so clickMore can read the team list; it is null before setData and after
     * onDestroy.
     */
    private GetGroupBuyingInfoResult data;

    @Override
    public void onDestroy() {
        data = null;
        super.onDestroy();
    }

    /**
     * Must be called after initViews, on a fragment hosted by GroupBuyingDetailActivity, because
     * the reward lookup below casts the host activity to that type.
     */
    public void setData(GetGroupBuyingInfoResult data) {
        this.data = data;
        tag.setVisibility(data.getInfo().getOpenType() == 20 ? View.VISIBLE : View.GONE);
        GroupBuyInfo info = data.getInfo();
        float imageScale = 1.0f;
        if (info != null) {
            // The ratio falls back to 1.0 when there is no info, which keeps the square
            // placeholder.
            imageScale = ImageUrls.getAspectRatio(info.getProductThumbnail(), imageScale);
        }

        // preview spans the screen width, height follows the thumbnail's ratio
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvPreview.getLayoutParams();
        // The ratio is applied as height over width: on a 1080-pixel-wide screen a ratio of 0.75
        // gives an 810-pixel-tall preview.
        layoutParams.height = (int) (imageScale * ScreenUtils.getScreenWidth());
        mIvPreview.setLayoutParams(layoutParams);


        // Requests the image at exactly the box just computed: screen width by the new height.
        String imageUrl = ImageUrls.getSizedUrl(info.getProductThumbnail(), ScreenUtils.getScreenWidth(), layoutParams.height);

        ImageLoader.load(mIvPreview, imageUrl);

        mTvDesc.setText(data.getInfo().getDescription());

        mTvTitle.setText(data.getInfo().getName());
        // Hidden when the description is empty or null, so no blank line is left under the title.
        mTvDesc.setVisibility(TextUtils.isEmpty(data.getInfo().getDescription()) ? View.GONE : View.VISIBLE);
        mTvPrice.setText(PriceFormatter.formatWithYuan(data.getInfo().getPrice()));
        mTvOrgPrice.setText(PriceFormatter.formatWithYuan(data.getInfo().getSkuPrice()));
        ScreenUtils.setStrikeThrough(mTvOrgPrice);
        mTvLimitMemberCount.setText(data.getInfo().getLimitMemberCount() + "人团");

        timer.startCountDown(data.getInfo().getRemainedSeconds());
        // The countdown starts from the remaining seconds before its prefix is chosen. Status 20
        // gets the end prefix, while 10, 30 and 100 get the start prefix. Any other status leaves
        // whatever prefix the timer already had.
        switch (data.getInfo().getStatus()) {
            case 10:
                timer.setPrefix("距开始");
                break;
            case 20:
                timer.setPrefix("距结束");
                break;
            case 30:
                timer.setPrefix("距开始");
                break;
            case 100:
                timer.setPrefix("距开始");
                break;
        }


        mTvSoldCount.setText(getString(R.string.solded_count_format, data.getInfo().getSoldCount() + ""));


        // the reward range comes from the market product or from the shop's product
        int agentRewardMin;
        // isFromMarket decides which product object supplies the reward bounds, and both the min
        // and the max are read from that same source.
        if (((GroupBuyingDetailActivity) getActivity()).isFromMarket()) {
            agentRewardMin = data.getInfo().getPartnerProduct().getAgentRewardMin();
        } else {
            agentRewardMin = data.getInfo().getPartnerShopProduct().getAgentRewardMin();
        }

        int agentRewardMax;
        if (((GroupBuyingDetailActivity) getActivity()).isFromMarket()) {
            agentRewardMax = data.getInfo().getPartnerProduct().getAgentRewardMax();
        } else {
            agentRewardMax = data.getInfo().getPartnerShopProduct().getAgentRewardMax();
        }


        // Equal bounds show a single price; otherwise the min and max are formatted separately and
        // joined with a hyphen.
        if (agentRewardMax == agentRewardMin) {
            mTvEarnPrice.setText(PriceFormatter.formatWithYuan(agentRewardMax));
        } else {
            mTvEarnPrice.setText(PriceFormatter.formatWithYuan(agentRewardMin) + "-" + PriceFormatter.formatWithYuan(agentRewardMax));
        }

        // The tip is given the member limit minus one, so a five-member group yields 4.
        mTvTip.setText(getString(R.string.groupbuying_tip_invite, data.getInfo().getLimitMemberCount() - 1));
        // The inline list of other teams is always hidden here; teams are shown only through
        // clickMore's dialog.
        otherContianer.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_more)
    void clickMore() {
        // Does nothing before setData has run or after onDestroy has cleared the result.
        if (data != null) {
            GroupBuyingOtherTeamAdapter adapter = new GroupBuyingOtherTeamAdapter();
            adapter.setData(data.getTeamList());
            new CustomDialog.Builder(getActivity())
                    .setTitle("正在拼团")
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    @OnClick(R.id.tv_rule)
    void clickRule() {
        ActivityNavigator.goWebView(getContext(), "", "http://p.groupmall.example/pmall/groupbuy/intro");
    }
}
