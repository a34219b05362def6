/*
 * Shows one group-buying offer in two drag-switched fragment pages and picks its bottom actions
 * from the loaded data. The presenter holds the loaded result and the ids read from the launch
 * intent. The activity asks the presenter for the detail and the chat id, then receives them
 * through the executeOn callbacks. executeOnLoadDetail fills both fragments and sets the buttons
 * and share icon from the offer status. Those buttons lead back into the presenter for adding,
 * deleting or making a poster, or open a web page or a chat.
 */
package com.m1248.android.vendor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.agentgroupbuy.AgentGroupBuyView;
import com.m1248.android.vendor.agentgroupbuy.GroupBuyingPresenter;
import com.m1248.android.vendor.agentgroupbuy.GroupBuyingPresenterImpl;
import com.m1248.android.vendor.api.result.GetGroupBuyingInfoResult;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.fragment.groupbuy.GroupBuyingDetailBottomFragment;
import com.m1248.android.vendor.fragment.GroupBuyingDetailTopFragment;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;
import com.m1248.android.vendor.model.groupbuy.GroupBuyInfo;
import com.m1248.android.vendor.model.im.WholesaleInfo;
import com.m1248.android.vendor.util.GalleryUtils;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.widget.CustomDialog;
import com.m1248.android.vendor.widget.ShareHelper;
import com.m1248.android.vendor.widget.pullnext.DragLayout;
import com.netease.nim.uikit.NimUIKit;
import com.tonlin.common.kit.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Acts as its own presenter view, so each presenter result comes back through one of the executeOn
 * methods below.
 */
public class GroupBuyingDetailActivity extends MBaseActivity<AgentGroupBuyView, GroupBuyingPresenter> implements AgentGroupBuyView {

    /**
     * Intent extra keys for the three ids passed to the presenter; a missing extra is read as -1.
     */
    public static final String KEY_INFO_ID = "key_info_id";

    public static final String KEY_ID = "key_id";
    public static final String KEY_PSID = "key_psid";

    @BindView(R.id.drag_layout)
    DragLayout mDragLayout;

    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_service)
    TextView mTvService;

    /**
     * Both pages are created in init and are only fed data later, in executeOnLoadDetail.
     */
    private GroupBuyingDetailTopFragment mTopFragment;
    private GroupBuyingDetailBottomFragment mBottomFragment;
    /**
     * Chat account id from executeOnLoadIM; until it arrives, the service tap only works when the
     * add-to-shop prompt applies.
     */
    private String mIM;

    /**
     * Share icon in the custom toolbar; executeOnLoadDetail dereferences it, so initActionBar has
     * to have bound it first.
     */
    private ImageView mIvRight;

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_icon;
    }

    @Override
    protected void initActionBar(Toolbar actionBarCustom) {
        super.initActionBar(actionBarCustom);
        mIvRight = (ImageView) actionBarCustom.findViewById(R.id.iv_right);
        mIvRight.setImageResource(R.mipmap.ic_toolbar_share);
        mIvRight.setVisibility(View.GONE);
    }

    @Override
    protected void onActionRightClick(View actionRightImage) {
        super.onActionRightClick(actionRightImage);
        // Nothing is shared before a detail result has loaded, nor when the offer has no shared
        // link.
        if (presenter.getGroupBuyingInfo() == null) {
            return;
        }
        final GroupBuyInfo.PartnerProduct partnerProduct = presenter.getGroupBuyingInfo().getInfo().getPartnerProduct();
        if (partnerProduct == null || partnerProduct.getAgentProduct() == null) {
            return;
        }
        final String link = partnerProduct.getAgentProduct().getSharedLink();
        if (TextUtils.isEmpty(link)) {
            return;
        }

        final GroupBuyInfo info = presenter.getGroupBuyingInfo().getInfo();
        // Each share field falls back to a product field when the custom value is empty, e.g. an
        // empty share title uses the offer name.
        new ShareHelper(this,
                TextUtils.isEmpty(info.getShareTitle()) ? info.getName() : info.getShareTitle(),
                link,
                TextUtils.isEmpty(info.getShareDesc()) ? info.getProductTitle() : info.getShareDesc(),
                TextUtils.isEmpty(info.getShareImage()) ? info.getProductThumbnail() : info.getShareImage(),
                new ShareHelper.EmptyListener(){
                    @Override
                    public void onClickPoster() {
                        super.onClickPoster();
                        // The presenter builds the poster and hands the file back through
                        // executeOnGetPoster.
                        presenter.createPoster();
                    }
                }).onMore();
    }

    @Override
    public void executeOnGetPoster(File file) {
        // Only the poster image path is passed, with title, link and description left empty.
        new ShareHelper(this,
                "",
                "",
                "", file.getAbsolutePath(),
                new ShareHelper.EmptyListener() {
                    @Override
                    public void onSavePoster(File file) {
                        // The copy keeps the poster file's own name inside the app's pictures
                        // directory, so saving it twice overwrites the first copy.
                        File dest = new File(AppConstants.PICTURES_DIR, file.getName());

                        try {
                            // The mkdirs result is not checked, so a directory that cannot be
                            // created shows up as a failed copy.
                            dest.getParentFile().mkdirs();
                            FileUtils.copyFile(file, dest);
                            // Adds the copied file to the system gallery so that it shows up there
                            // after the copy.
                            GalleryUtils.addToGallery(GroupBuyingDetailActivity.this, dest);
                            Application.showToastShort("\u6d77\u62a5\u5df2\u4fdd\u5b58\u5728\uff1a" + dest.getAbsolutePath());
                        } catch (IOException e) {
                            // A failed copy is logged and told instead of the saved path.
                            e.printStackTrace();
                            Application.showToastShort("\u6d77\u62a5\u4fdd\u5b58\u5931\u8d25");
                        }
                    }
                }).showPoster(file);
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_groupbuying_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("\u62fc\u56e2\u8be6\u60c5");
        // Ids are handed over before anything is loaded, since every later request and action uses
        // them.
        presenter.setIds(getIntent().getLongExtra(KEY_INFO_ID, -1), getIntent().getLongExtra(KEY_ID, -1),
                getIntent().getLongExtra(KEY_PSID,-1));
        mTopFragment = new GroupBuyingDetailTopFragment();
        mBottomFragment = new GroupBuyingDetailBottomFragment();

        // Both fragments are added right away so executeOnLoadDetail can pass them the result once
        // it arrives.
        getSupportFragmentManager().beginTransaction().add(R.id.top, mTopFragment)
                .add(R.id.bottom, mBottomFragment).commit();
        // Dragging to the lower page tells the bottom fragment page 1 is selected, and dragging
        // back tells it page 0.
        mDragLayout.setNextPageListener(new DragLayout.NextPageListener() {
            @Override
            public void onDragNext() {
                if (mTopFragment != null) {
                }
                if (mBottomFragment != null) {
                    mBottomFragment.notifyPageSelected(1);
                }
            }

            @Override
            public void onDragPrevious() {
                if (mBottomFragment != null) {
                    mBottomFragment.notifyPageSelected(0);
                }
            }
        });
        // Starts the first load with the refreshing flag true; tryRefresh later passes false.
        refresh(true);
    }

    @Override
    protected void requestData(int what, boolean isRoutine, boolean isRefreshing) {
        super.requestData(what, isRoutine, isRefreshing);
        // Each request reloads both the offer detail and the chat account id.
        presenter.refresh(isRoutine);
        presenter.loadIM();
    }

    @NonNull
    @Override
    public GroupBuyingPresenter createPresenter() {
        return new GroupBuyingPresenterImpl();
    }

    @Override
    public void executeOnLoadDetail(GetGroupBuyingInfoResult result) {
        if (mTopFragment != null) {
            mTopFragment.setData(result);
        }
        if (mBottomFragment != null) {
            mBottomFragment.setData(result);
        }
        // Every control is reset to hidden or enabled before the switch, so a reload does not keep
        // state from an earlier status, such as a right button disabled under status 30.
        mTvLeft.setVisibility(View.GONE);
        mTvLeft.setEnabled(true);

        mTvRight.setVisibility(View.GONE);
        mTvRight.setEnabled(true);

        mTvDelete.setVisibility(View.GONE);

        mIvRight.setVisibility(View.GONE);

        // Any status other than 10, 20, 30 or 100 leaves all bottom buttons and the share icon
        // hidden.
        switch (result.getInfo().getStatus()) {
            case 10:
                // The add action is offered only when there is no partner shop product and
                // hasAddedToShop is false.
                if (result.getInfo().getPartnerShopProduct()==null && !hasAddedToShop(result.getInfo())) {
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("\u6dfb\u52a0\u5230\u5e97\u94fa");
                    mTvRight.setTextColor(getResources().getColor(R.color.white));
                    mTvRight.setBackgroundResource(R.drawable.btn_red_selector);
                    mTvRight.setOnClickListener(mAddToShopListener);
                } else {
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("\u51c6\u5907\u4e2d");
                    mTvRight.setEnabled(false);
                    mTvRight.setTextColor(getResources().getColor(R.color.text_light));
                    mTvRight.setBackgroundResource(R.drawable.btn_gray_selector);
                }
                break;
            case 20:
                // Same test as status 10, but an offer already in the shop gets the open action
                // instead of a disabled label.
                if (result.getInfo().getPartnerShopProduct()==null && !hasAddedToShop(result.getInfo())){
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("\u6dfb\u52a0\u5230\u5e97\u94fa");
                    mTvRight.setTextColor(getResources().getColor(R.color.white));
                    mTvRight.setBackgroundResource(R.drawable.btn_red_selector);
                    mTvRight.setOnClickListener(mAddToShopListener);
                }else{
                    // Ownership means the logged-in user id equals the shop product's user id, or
                    // the agent product is still in the shop.
                    if((result.getInfo().getPartnerShopProduct()!= null && Application.getUID() == result.getInfo().getPartnerShopProduct().getUserId()) || hasAddedToShop(result.getInfo())) {
                        mTvDelete.setVisibility(View.GONE);
                        mTvDelete.setOnClickListener(mDeleteAgentListener);
                    }
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("\u7acb\u5373\u5f00\u56e2");
                    mTvRight.setTextColor(getResources().getColor(R.color.white));
                    mTvRight.setBackgroundResource(R.drawable.btn_red_selector);
                    mTvRight.setOnClickListener(mOpenListener);
                }

                // Only status 20 shows the share icon, which onActionRightClick relies on.
                mIvRight.setVisibility(View.VISIBLE);
                break;
            case 30:
            case 100:
                mTvRight.setVisibility(View.VISIBLE);
                // A product status of 20 or 30 is checked before validity, so it wins even when
                // the shop product's valid value is not 10.
                if(result.getInfo().getProductStatus() == 20 || result.getInfo().getProductStatus() == 30) {
                    mTvRight.setText("\u5546\u54c1\u5df2\u4e0b\u67b6");
                    if((result.getInfo().getPartnerShopProduct()!= null && Application.getUID() == result.getInfo().getPartnerShopProduct().getUserId()) || hasAddedToShop(result.getInfo())) {
                        mTvDelete.setVisibility(View.GONE);
                        mTvDelete.setOnClickListener(mDeleteAgentListener);
                    }
                }else if(result.getInfo().getPartnerShopProduct() != null && result.getInfo().getPartnerShopProduct().getValid() != 10){
                    mTvRight.setText("\u5df2\u5931\u6548");
                }else{
                    mTvRight.setText("\u5df2\u7ed3\u675f");
                }
                // Every status 30 or 100 outcome ends with the same disabled, gray right button.
                mTvRight.setEnabled(false);
                mTvRight.setTextColor(getResources().getColor(R.color.text_light));
                mTvRight.setBackgroundResource(R.drawable.btn_gray_selector);
                break;
        }
    }

    /**
     * Opens a web page whose query holds the agent product id; the %d pattern requires an integer
     * type from getAgentProductId.
     */
    private View.OnClickListener mOpenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityNavigator.openWebPage(GroupBuyingDetailActivity.this,
                    "",
                    String.format("http://p.mall.example/pmall/groupbuy/infoDetail?partnerShopProductId=%d",
                            presenter.getAgentProductId()));
        }
    };
    private View.OnClickListener mAddToShopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Adds the offer with the partner product id; on success executeOnAddSuccess sets the
            // result.
            presenter.addGroupBuying(presenter.getPartnerProductId());
        }
    };

    private View.OnClickListener mDeleteAgentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleDelete();
        }
    };

    private void handleDelete() {
        // Asks for confirmation first; cancelling closes the dialog without a request.
        new CustomDialog.Builder(this).setMessageText("\u786e\u5b9a\u8981\u5220\u9664\u8be5\u62fc\u56e2\u5417\uff1f")
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.deleteGroupBuying(presenter.getAgentProductId());
                    }
                }).show();
    }

    @Override
    public void executeOnDeleteSuccess() {
        // Marks the result OK for the starting activity but leaves this screen open.
        setResult(RESULT_OK);
    }

    @Override
    public void executeOnAddSuccess() {
        setResult(RESULT_OK);
    }

    @OnClick(R.id.tv_service)
    void clickService() {
        if (presenter.getGroupBuyingInfo() == null) {
            return;
        }
        // Repeats the add-to-shop test of executeOnLoadDetail for statuses 10 and 20, so
        // contacting the seller first requires adding the offer.
        boolean needAddToShop = false;
        GetGroupBuyingInfoResult result = presenter.getGroupBuyingInfo();
        if (result.getInfo().getStatus() == 10) {
            if (result.getInfo().getPartnerShopProduct() == null && !hasAddedToShop(result.getInfo())) {
                needAddToShop = true;
            }
        } else if (result.getInfo().getStatus() == 20) {
            if (result.getInfo().getPartnerShopProduct() == null && !hasAddedToShop(result.getInfo())) {
                needAddToShop = true;
            }
        }
        if (needAddToShop) {
            new CustomDialog.Builder(this).setMessageText("\u60a8\u9700\u8981\u6dfb\u52a0\u62fc\u56e2\u5230\u5e97\u94fa\u540e\uff0c\u518d\u8054\u7cfb\u5546\u5bb6\u54e6~")
                    .setPositiveButtonWithColor("\u6211\u77e5\u9053\u4e86",
                            R.color.main_red, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
        } else if (!TextUtils.isEmpty(mIM)) {
            GetGroupBuyingInfoResult info = presenter.getGroupBuyingInfo();
            WholesaleInfo wholesaleInfo = new WholesaleInfo();

            // The link is filled only when an agent product exists; otherwise the chat card
            // carries no link.
            if(info.getInfo().getPartnerProduct()!= null && info.getInfo().getPartnerProduct().getAgentProduct() != null) {
                wholesaleInfo.setUrl(info.getInfo().getPartnerProduct().getAgentProduct().getSharedLink());
            }
            wholesaleInfo.setType(4);
            if (info.getInfo() != null) {
                wholesaleInfo.setTitle(info.getInfo().getName());
                // The price goes through PriceFormatter so the card shows the same amount format
                // as the rest of the app.
                wholesaleInfo.setPrice(PriceFormatter.formatAmount(info.getInfo().getPrice()));
                wholesaleInfo.setImg(info.getInfo().getProductThumbnail());
                wholesaleInfo.setId(info.getInfo().getId());
            }
            // Opens a one-to-one chat with the loaded account, carrying the offer card built
            // above.
            NimUIKit.startP2PSession4Wholesale(this, mIM, wholesaleInfo);
        }
    }

    @Override
    public void executeOnLoadIM(String im) {
        mIM = im;
    }

    public void tryRefresh() {
        // Reloads with the refreshing flag false, unlike the first load in init.
        refresh(false);
    }

    /**
     * True only when a partner product and its agent product exist and the agent status is not
     * STATUS_REMOVED; a missing partner product gives false.
     */
    private boolean hasAddedToShop(GroupBuyInfo info) {
        return info.getPartnerProduct()!=null && info.getPartnerProduct().getAgentProduct() != null && info.getPartnerProduct().getAgentProduct().getStatus()!= AgentGroupBuy.STATUS_REMOVED;
    }

    public boolean isFromMarket() {
        // A missing partner id extra defaults to -1, which makes this false.
        return presenter.getPartnerProductId() > 0;
    }
}
