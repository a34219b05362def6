/*
 * Runs the group-buy detail screen. `init` passes the three ids from the launching intent to the
 * presenter, adds a top and a bottom fragment, and starts a refresh. Each refresh asks the
 * presenter for the detail and for the chat account. `executeOnLoadDetail` hands the detail to
 * both fragments and sets up the bottom buttons and the share icon from the detail's status.
 * `executeOnLoadIM` keeps the account that `clickService` needs for chat. Sharing, poster
 * generation, adding and deleting all go through the presenter, which reports back through the
 * `executeOn...` callbacks.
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
import com.m1248.android.vendor.api.result.GetGroupBuyingInfoResult;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.fragment.groupon.GrouponDetailBottomFragment;
import com.m1248.android.vendor.fragment.groupon.GrouponDetailTopFragment;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;
import com.m1248.android.vendor.model.groupbuy.GroupBuyInfo;
import com.m1248.android.vendor.model.im.WholesaleInfo;
import com.m1248.android.vendor.agentgroupbuy2.GroupBuyDetailPresenter;
import com.m1248.android.vendor.agentgroupbuy2.GroupBuyDetailPresenterImpl;
import com.m1248.android.vendor.agentgroupbuy2.GroupBuyDetailView;
import com.m1248.android.vendor.util.GalleryUtils;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.widget.CustomDialog;
import com.m1248.android.vendor.widget.ShareHelper;
import com.m1248.android.vendor.widget.pullnext.DragLayout;
import com.netease.nim.uikit.NimUIKit;
import com.tonlin.common.kit.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class GrouponDetailActivity extends MBaseActivity<GroupBuyDetailView, GroupBuyDetailPresenter> implements GroupBuyDetailView {
    /**
     * Intent extra keys for the three ids; `init` reads each one with `getLongExtra`, so a missing
     * extra arrives at the presenter as -1.
     */
    public static final String KEY_INFO_ID = "key_info_id";
    public static final String KEY_ID = "key_id";
    public static final String KEY_PSID = "key_psid";
    @BindView(R.id.drag_layout)
    DragLayout mDragLayout;
    private GrouponDetailBottomFragment mBottomFragment;
    private GrouponDetailTopFragment mTopFragment;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    private ImageView mIvRight;
    /**
     * Opens a web page whose query string carries `presenter.getAgentProductId()` formatted with
     * `%d`; it is attached to the right button in every status-20 case where the product is
     * already in the shop.
     */
    private View.OnClickListener mOpenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityNavigator.openWebPage(GrouponDetailActivity.this, "", String.format("http://p.mall.example/pmall/presale/infoDetail?partnerShopProductId=%d", presenter.getAgentProductId()));
        }
    };
    /**
     * Attached to the right button in status 10 or 20, only when the product is not in the shop.
     */
    private View.OnClickListener mAddToShopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.addGroupon(presenter.getPartnerProductId());
        }
    };
    /**
     * Attached to `mTvDelete` in the owner or added cases of status 20, and in status 30/100 when
     * the product is off the shelf.
     */
    private View.OnClickListener mDeleteAgentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleDelete();
        }
    };
    /**
     * Asks for confirmation first. Cancel passes a null listener, and only the positive button
     * dismisses the dialog and sends the agent product id to `deleteGroupon`.
     */
    private void handleDelete() {
        new CustomDialog.Builder(GrouponDetailActivity.this)
                .setMessageText("确定要删除该同址团吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.deleteGroupon(presenter.getAgentProductId());
                    }
                })
                .show();
    }
    /**
     * Chat account for the contact button; it is null until `executeOnLoadIM` runs, and
     * `clickService` opens no chat while it is empty.
     */
    private String mIM;

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_icon;
    }

    @Override
    protected void initActionBar(Toolbar toolbar) {
        super.initActionBar(toolbar);
        mIvRight = (ImageView) toolbar.findViewById(R.id.iv_right);
        mIvRight.setImageResource(R.mipmap.ic_toolbar_share);
        // The share icon starts hidden and is shown again only in the status-20 branch of
        // `executeOnLoadDetail`.
        mIvRight.setVisibility(View.GONE);
    }

    @Override
    protected void onActionRightClick(View view) {
        super.onActionRightClick(view);
        // The tap does nothing if no detail is loaded, the partner or agent product is missing, or
        // the shared link is empty. Title, description and image each fall back to name, product
        // title and thumbnail when the share value is empty.
        if (presenter.getDetail() != null) {
            GroupBuyInfo.PartnerProduct partnerProduct = presenter.getDetail().getInfo().getPartnerProduct();
            if (partnerProduct != null && partnerProduct.getAgentProduct() != null) {
                String shareLink = partnerProduct.getAgentProduct().getSharedLink();
                if (TextUtils.isEmpty(shareLink)) {
                    return;
                }
                GroupBuyInfo info = presenter.getDetail().getInfo();
                new ShareHelper(GrouponDetailActivity.this, TextUtils.isEmpty(info.getShareTitle()) ? info.getName() : info.getShareTitle(), shareLink,
                        TextUtils.isEmpty(info.getShareDesc()) ? info.getProductTitle() : info.getShareDesc(),
                        TextUtils.isEmpty(info.getShareImage()) ? info.getProductThumbnail() : info.getShareImage(),
                        new ShareHelper.EmptyListener() {
                            @Override
                            public void onGeneratePoster() {
                                super.onGeneratePoster();
                                // The poster is built by the presenter, which returns it through
                                // `executeOnGetPoster`.
                                presenter.generatePoster();
                            }
                        }).onMore();
            }
        }
    }

    @Override
    public void executeOnGetPoster(File poster) {
        // Opens a share sheet carrying only the poster path. Saving copies the poster into
        // `PICTURES_DIR` under the same file name, and the gallery refresh makes the copy visible
        // to other apps.
        new ShareHelper(GrouponDetailActivity.this, "", "", "",
                poster.getAbsolutePath(), new ShareHelper.EmptyListener() {
            @Override
            public void onSaveImage(File poster) {
                File file = new File(AppConstants.PICTURES_DIR, poster.getName());
                try {
                    // Creates the target directory first so the copy has a folder to write into.
                    file.getParentFile().mkdirs();
                    FileUtils.copyFile(poster, file);
                    GalleryUtils.refreshGallery(GrouponDetailActivity.this, file);
                    Application.showToastShort("海报已保存在："  + file.getAbsolutePath());
                } catch (IOException e) {
                    // On IOException the failure is logged and told instead of the saved path.
                    e.printStackTrace();
                    Application.showToastShort("海报保存失败");
                }
            }
        }).onSavePoster(poster);
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_groupon_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("同址团详情");
        presenter.setIds(getIntent().getLongExtra(KEY_INFO_ID, -1), getIntent().getLongExtra(KEY_ID, -1), getIntent().getLongExtra(KEY_PSID, -1));
        // The fragments are created and added once here. The later null checks only guard
        // callbacks that arrive before this point.
        mTopFragment = new GrouponDetailTopFragment();
        mBottomFragment = new GrouponDetailBottomFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.top, mTopFragment)
                .add(R.id.bottom, mBottomFragment)
                .commit();
        // Tells the bottom fragment which page is showing: 1 after dragging to the next page, 0
        // after dragging back.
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
        refresh(true);
    }

    @Override
    protected void requestData(int action, boolean pullToRefresh, boolean showErrorLayout) {
        // On every refresh both the detail and the chat account are requested; `pullToRefresh` is
        // passed only to `loadDetail`.
        super.requestData(action, pullToRefresh, showErrorLayout);
        presenter.loadDetail(pullToRefresh);
        presenter.loadIM();
    }

    @NonNull
    @Override
    public GroupBuyDetailPresenter createPresenter() {
        return new GroupBuyDetailPresenterImpl();
    }

    @Override
    public void executeOnLoadDetail(GetGroupBuyingInfoResult detail) {
        if (mTopFragment != null) {
            mTopFragment.setData(detail);
        }
        if (mBottomFragment != null) {
            mBottomFragment.setData(detail);
        }
        // Resets the buttons, the delete view and the share icon to hidden and enabled, so nothing
        // from an earlier load carries over. A status other than 10, 20, 30 or 100 leaves them all
        // hidden.
        mTvLeft.setVisibility(View.GONE);
        mTvLeft.setEnabled(true);
        mTvRight.setVisibility(View.GONE);
        mTvRight.setEnabled(true);
        mTvDelete.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        switch (detail.getInfo().getStatus()) {
            case 10:
                // "In shop" means a partner shop product exists or `hasAddedToShop` is true. In
                // that case status 10 shows a disabled grey button; otherwise it shows a red add
                // button.
                if (detail.getInfo().getPartnerShopProduct() != null || hasAddedToShop(detail.getInfo())) {
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("准备中");
                    mTvRight.setEnabled(false);
                    mTvRight.setTextColor(getResources().getColor(R.color.text_light));
                    mTvRight.setBackgroundResource(R.drawable.btn_gray_selector);
                } else {
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("添加到店铺");
                    mTvRight.setTextColor(getResources().getColor(R.color.white));
                    mTvRight.setBackgroundResource(R.drawable.btn_red_selector);
                    mTvRight.setOnClickListener(mAddToShopListener);
                }
                break;
            case 20:
                if (detail.getInfo().getPartnerShopProduct() == null && !hasAddedToShop(detail.getInfo())) {
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("添加到店铺");
                    mTvRight.setTextColor(getResources().getColor(R.color.white));
                    mTvRight.setBackgroundResource(R.drawable.btn_red_selector);
                    mTvRight.setOnClickListener(mAddToShopListener);
                } else {
                    // Owner means the logged-in UID equals the shop product's `userId`. Both
                    // branches show the same red start button; they differ only in wiring the
                    // delete listener.
                    if ((detail.getInfo().getPartnerShopProduct() != null && Application.getUID() == detail.getInfo().getPartnerShopProduct().getUserId()) || hasAddedToShop(detail.getInfo())) {
                        mTvDelete.setVisibility(View.GONE);
                        mTvDelete.setOnClickListener(mDeleteAgentListener);
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("立即开团");
                        mTvRight.setTextColor(getResources().getColor(R.color.white));
                        mTvRight.setBackgroundResource(R.drawable.btn_red_selector);
                        mTvRight.setOnClickListener(mOpenListener);
                    } else {
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("立即开团");
                        mTvRight.setTextColor(getResources().getColor(R.color.white));
                        mTvRight.setBackgroundResource(R.drawable.btn_red_selector);
                        mTvRight.setOnClickListener(mOpenListener);
                    }
                    mIvRight.setVisibility(View.VISIBLE);
                }
                break;
            case 30:
            case 100:
                mTvRight.setVisibility(View.VISIBLE);
                // A product status of 20 or 30 is checked before the validity check. For example,
                // status 30 with product status 10 and `valid` 20 shows the invalid text; with
                // `valid` 10 it shows the ended text.
                if (detail.getInfo().getProductStatus() == 20 || detail.getInfo().getProductStatus() == 30) {
                    mTvRight.setText("商品已下架");
                    if ((detail.getInfo().getPartnerShopProduct() != null && Application.getUID() == detail.getInfo().getPartnerShopProduct().getUserId()) || hasAddedToShop(detail.getInfo())) {
                        mTvDelete.setVisibility(View.GONE);
                        mTvDelete.setOnClickListener(mDeleteAgentListener);
                    }
                } else if (detail.getInfo().getPartnerShopProduct() != null && detail.getInfo().getPartnerShopProduct().getValid() != 10) {
                    mTvRight.setText("已失效");
                } else {
                    mTvRight.setText("已结束");
                }
                // Every status-30/100 outcome ends with a disabled grey button.
                mTvRight.setEnabled(false);
                mTvRight.setTextColor(getResources().getColor(R.color.text_light));
                mTvRight.setBackgroundResource(R.drawable.btn_gray_selector);
                break;
        }
    }

    @Override
    public void executeOnDeleteSuccess() {
        // Marks the result as `RESULT_OK` after a delete or an add without finishing the activity,
        // so the caller learns of the change when the user leaves.
        setResult(RESULT_OK);
    }

    @Override
    public void executeOnAddSuccess() {
        setResult(RESULT_OK);
    }

    @OnClick(R.id.tv_service)
    void clickService() {
        // Nothing happens until a detail is loaded. In status 10 or 20 with the product not in the
        // shop, a notice dialog blocks the chat.
        if (presenter.getDetail() != null) {
            boolean shouldAdd2Shop = false;
            GetGroupBuyingInfoResult result = presenter.getDetail();
            if (result.getInfo().getStatus() == 10
                    && (result.getInfo().getPartnerShopProduct() == null && !hasAddedToShop(result.getInfo()))) {
                shouldAdd2Shop = true;
            } else if (result.getInfo().getStatus() == 20
                    && (result.getInfo().getPartnerShopProduct() == null && !hasAddedToShop(result.getInfo()))) {
                shouldAdd2Shop = true;
            }
            if (shouldAdd2Shop) {
                new CustomDialog.Builder(GrouponDetailActivity.this)
                        .setMessageText("您需要添加同址团到店铺后，再联系商家哦~")
                        .setPositiveButtonWithColor("我知道了", R.color.main_red, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                if (!TextUtils.isEmpty(mIM)) {
                    GetGroupBuyingInfoResult detail = presenter.getDetail();
                    // The chat card has type 5. The shared link is set only when the partner and
                    // agent products both exist, and the price is formatted by `PriceFormatter`.
                    WholesaleInfo info = new WholesaleInfo();
                    if (detail.getInfo().getPartnerProduct() != null && detail.getInfo().getPartnerProduct().getAgentProduct() != null)
                        info.setUrl(detail.getInfo().getPartnerProduct().getAgentProduct().getSharedLink());
                    info.setType(5);
                    if (detail.getInfo() != null) {
                        info.setTitle(detail.getInfo().getName());
                        info.setPrice(PriceFormatter.formatAmount(detail.getInfo().getPrice()));
                        info.setImg(detail.getInfo().getProductThumbnail());
                        info.setId(detail.getInfo().getId());
                    }
                    NimUIKit.startP2PSession4Wholesale(this, mIM, info);
                }
            }
        }

    }

    @Override
    public void executeOnLoadIM(String im) {
        this.mIM = im;
    }

    /**
     * True only when both the partner and agent products exist and the agent product is not
     * `STATUS_REMOVED`, so a removed product counts as not added.
     */
    private boolean hasAddedToShop(GroupBuyInfo info) {
        return info.getPartnerProduct() != null && info.getPartnerProduct().getAgentProduct() != null && info.getPartnerProduct().getAgentProduct().getStatus() != AgentGroupBuy.STATUS_REMOVED;
    }

    /**
     * True only for a positive partner product id; zero or negative ids return false.
     */
    public boolean isFromMarket() {
        return presenter.getPartnerProductId() > 0;
    }

    public void tryRefresh() {
        // Reloads with `pullToRefresh` false, which goes to `loadDetail` through `requestData`.
        refresh(false);
    }
}
