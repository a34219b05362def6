/*
 * Shows one goods, chosen by the GoodsDetailArgs in the intent, on two switchable panels: the
 * goods itself and a comment fragment. init hands the args to the presenter, adds the fragment and
 * starts a load. executeOnLoadDetail then fills the banner, prices, SKU rows and description, and
 * sets up the bottom bar. The bar's labels and buttons depend on the args flags (from an agent,
 * has a proxy) and on the loaded status. Its actions go through the presenter, and each success
 * callback sets RESULT_OK. Contact opens an IM chat, and poster opens a share view that can save
 * the image.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.GoodsDetailBannerAdapter;
import com.m1248.android.vendor.api.result.AddToCartResult;
import com.m1248.android.vendor.api.result.GetGoodsDetailResult;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.fragment.GoodsDetailCommentFragment;
import com.m1248.android.vendor.goods.GoodsDetailPresenter;
import com.m1248.android.vendor.goods.GoodsDetailPresenterImpl;
import com.m1248.android.vendor.goods.GoodsDetailView;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.GoodsDetailArgs;
import com.m1248.android.vendor.model.SkuSpec;
import com.m1248.android.vendor.model.shop.ShopProduct;
import com.m1248.android.vendor.util.GalleryUtils;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.widget.CustomDialog;
import com.m1248.android.vendor.widget.ShareHelper;
import com.m1248.android.vendor.widget.SpecNameFormatter;
import com.netease.nim.uikit.NimUIKit;
import com.tonlin.common.kit.utils.FileUtils;
import com.tonlin.common.kit.utils.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Goods detail: two tabs, the goods (banner, title, prices, SKUs, description) and its comments.
 * The bottom bar puts the goods on or off my shelves, deletes it, cancels its consignment,
 * contacts the supplier and makes a poster; after a change the screen returns RESULT_OK.
 */
public class GoodsDetailActivity extends MBaseActivity<GoodsDetailView, GoodsDetailPresenter> implements GoodsDetailView {
    /**
     * The intent extra that holds the GoodsDetailArgs. init reads the product id from it straight
     * away, so the extra must be present.
     */
    public static final String KEY_ARGS = "key_args";

    @BindView(R.id.tv_tab_goods)
    TextView mTvTabGoods;
    @BindView(R.id.tv_tab_comment)
    TextView mTvTabComment;
    @BindView(R.id.sv_goods)
    View mSvGoods;
    @BindView(R.id.fl_comment)
    View mFlComment;
    @BindView(R.id.banner_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_org_price)
    TextView mTvOrgPrice;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.ly_sku)
    LinearLayout mLySku;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.ly_bottom)
    View mLyBottom;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_cancel_consignment)
    TextView mTvCancelConsignment;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_shelf)
    TextView mTvShelf;

    /**
     * Added once in init into fl_comment. executeOnLoadDetail passes it the loaded goods.
     */
    private GoodsDetailCommentFragment mCommentFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back_with_right_text;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("商品详情");
        // Tapping this right-hand text runs onActionRightClick.
        setActionBarRight("预览");
        GoodsDetailArgs args = getIntent().getParcelableExtra(KEY_ARGS);
        presenter.setArgs(args);
        ScreenUtils.addStrikeLine(mTvOrgPrice);
        // The bottom bar stays hidden until a result exists. setupBottomUI makes it visible.
        mLyBottom.setVisibility(View.GONE);
        mCommentFragment = GoodsDetailCommentFragment.newInstance(args.getProductId(), false);
        // commit schedules the transaction; it does not run the add on the spot.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_comment, mCommentFragment).commit();
        // Starts the first load of the detail.
        refresh(true);
    }

    @Override
    protected void requestData(int page, boolean refresh, boolean needCache) {
        super.requestData(page, refresh, needCache);
        // Every refresh reloads the whole detail through the presenter, whatever page number is
        // passed.
        presenter.loadGoodsDetail();
    }

    @Override
    protected void onActionRightClick(View v) {
        // A preview needs a loaded result, so a tap before the first load finishes does nothing.
        // Once loaded, the presenter decides the next step.
        if (presenter.getResult() != null) {
            presenter.checkPutawayAndGo();
        }
    }

    @OnClick(R.id.tv_tab_goods)
    void clickTabGoods() {
        selectTab(false);
    }

    @OnClick(R.id.tv_tab_comment)
    void clickTabComment() {
        selectTab(true);
    }

    /**
     * Shows exactly one of the two panels. It colors the chosen tab main_red and the other
     * text_dark; comments set to true shows the comment panel.
     */
    private void selectTab(boolean comments) {
        mSvGoods.setVisibility(comments ? View.GONE : View.VISIBLE);
        mFlComment.setVisibility(comments ? View.VISIBLE : View.GONE);
        mTvTabGoods.setTextColor(getResources().getColor(comments ? R.color.text_dark : R.color.main_red));
        mTvTabComment.setTextColor(getResources().getColor(comments ? R.color.main_red : R.color.text_dark));
    }

    @Override
    public void executeOnLoadDetail(GetGoodsDetailResult result) {
        executeOnLoadFinish();
        Goods product = result.getProduct();
        GoodsDetailBannerAdapter bannerAdapter = new GoodsDetailBannerAdapter();
        // A new banner adapter is built from the thumbnail array on each load.
        bannerAdapter.setData(product.getThumbnailsArray());
        mViewPager.setAdapter(bannerAdapter);
        mTvTitle.setText(product.getTitle());
        mTvPrice.setText(PriceFormatter.formatWithYuan(product.getPrice()));
        // Only a positive market price is shown; zero or a negative value leaves the text empty.
        mTvOrgPrice.setText(product.getMarketPrice() > 0 ? PriceFormatter.formatWithYuan(product.getMarketPrice()) : "");
        // With stock 12 and 3 sold, this reads "库存 12    已售 3".
        mTvStock.setText("库存 " + product.getStock() + "    已售 " + product.getSoldCount());
        // Left empty when the presenter has no partner shop name; otherwise the name is prefixed
        // with "店铺：".
        mTvShopName.setText(TextUtils.isEmpty(presenter.getPartnerShopName()) ? "" : "店铺：" + presenter.getPartnerShopName());
        fillSkus(result.getProductSkuReward());
        // The description is HTML and is rendered with Html.fromHtml. A null or empty description
        // clears the text.
        mTvDescription.setText(TextUtils.isEmpty(product.getDescription()) ? "" : Html.fromHtml(product.getDescription()));
        // A goods with 5 comments shows the tab as "评价(5)".
        mTvTabComment.setText("评价(" + product.getCommentCount() + ")");
        mCommentFragment.setData(product);
        // Runs last. setupBottomUI reads presenter.getResult() and does nothing while that result
        // is null.
        setupBottomUI();
    }

    private void fillSkus(List<SkuSpec> skus) {
        // Old rows are removed first, so a reload does not add a second set below the first.
        mLySku.removeAllViews();
        if (skus == null || skus.isEmpty()) {
            mLySku.setVisibility(View.GONE);
            return;
        }
        mLySku.setVisibility(View.VISIBLE);
        for (SkuSpec sku : skus) {
            TextView row = new TextView(this);
            // An empty spec name falls back to "默认规格". A positive price wins over the SKU price,
            // so a price of 0 with a SKU price of 1500 shows formatWithYuan(1500).
            String name = SpecNameFormatter.format(sku.getSkuSpecs(), true);
            row.setText((TextUtils.isEmpty(name) ? "默认规格" : name) + "    "
                    + PriceFormatter.formatWithYuan(sku.getPrice() > 0 ? sku.getPrice() : sku.getSkuPrice())
                    + "    库存 " + sku.getStock());
            row.setTextColor(getResources().getColor(R.color.text_dark));
            // setPadding takes raw pixels, not dp.
            row.setPadding(0, 8, 0, 8);
            mLySku.addView(row);
        }
    }

    /**
     * Whether the goods is on my shelves: my shop product of a supplier's goods, or my own goods;
     * a supplier's goods not in my shop is not.
     */
    private boolean isOnShelf() {
        // The result must already be loaded. setupBottomUI checks this, and clickShelf can only be
        // reached from the bottom bar, which is shown only after a load.
        GetGoodsDetailResult result = presenter.getResult();
        GoodsDetailArgs args = presenter.getArgs();
        // With a proxy, only the shop product's status counts. A missing shop product means the
        // goods is not on the shelf.
        if (args.isHasProxy()) {
            ShopProduct shopProduct = result.getShopProduct();
            return shopProduct != null && shopProduct.getStatus() == ShopProduct.STATUS_ON_SALE;
        }
        // Goods that come from an agent and have no proxy never count as on the shelf. Otherwise
        // the goods' own status decides.
        return !args.isFromAgent() && result.getProduct().getStatus() == Goods.STATUS_ON_SALE;
    }

    @Override
    public void setupBottomUI() {
        if (presenter.getResult() == null) {
            return;
        }
        GoodsDetailArgs args = presenter.getArgs();
        // Own goods here means neither from an agent nor proxied.
        boolean ownGoods = !args.isFromAgent() && !args.isHasProxy();
        boolean onShelf = isOnShelf();
        mLyBottom.setVisibility(View.VISIBLE);
        // An on-shelf goods shows "在售中". An off-shelf goods shows "已下架" if it is proxied or own,
        // and otherwise "未上架". For example, an agent's goods with no proxy shows "未上架".
        mTvStatus.setText(onShelf ? "在售中" : args.isHasProxy() || ownGoods ? "已下架" : "未上架");
        mTvShelf.setText(onShelf ? "下架" : "上架");
        // Contact is hidden only for own goods.
        mTvContact.setVisibility(ownGoods ? View.GONE : View.VISIBLE);
        // Delete is shown for proxied goods and own goods, and hidden for an agent's goods that
        // has no proxy.
        mTvDelete.setVisibility(args.isHasProxy() || ownGoods ? View.VISIBLE : View.GONE);
        // Cancel consignment needs both own goods and the presenter's canConsign.
        mTvCancelConsignment.setVisibility(ownGoods && presenter.canConsign() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_shelf)
    void clickShelf() {
        // Taking goods off the shelf asks for confirmation first. Putting them on goes straight to
        // the presenter.
        if (isOnShelf()) {
            new CustomDialog.Builder(this)
                    .setTitle("下架商品")
                    .setMessageText("下架后顾客将无法购买该商品，确定下架吗？")
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton("下架", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            presenter.soldOutGoods();
                        }
                    }).show();
        } else {
            presenter.putawayGoods();
        }
    }

    @OnClick(R.id.tv_delete)
    void clickDelete() {
        new CustomDialog.Builder(this)
                .setTitle("删除商品")
                .setMessageText("确定要删除该商品吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.deleteGoods();
                    }
                }).show();
    }

    @OnClick(R.id.tv_cancel_consignment)
    void clickCancelConsignment() {
        new CustomDialog.Builder(this)
                .setTitle("取消代销")
                .setMessageText("取消后其他店铺将不能再代销该商品，确定取消吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.cancelConsignment2();
                    }
                }).show();
    }

    @OnClick(R.id.tv_contact)
    void clickContact() {
        // With no IM account id yet, this asks the presenter to load it, and executeOnLoadIMInfo
        // opens the chat when an id arrives. With an id, the chat opens at once.
        if (TextUtils.isEmpty(presenter.getImAccid())) {
            presenter.loadImInfo();
        } else {
            NimUIKit.startP2PSession(this, presenter.getImAccid());
        }
    }

    @OnClick(R.id.tv_poster)
    void clickPoster() {
        presenter.generatePoster();
    }

    @Override
    public void executeOnLoadIMInfo(String accid) {
        // An empty or null id opens nothing.
        if (!TextUtils.isEmpty(accid)) {
            NimUIKit.startP2PSession(this, accid);
        }
    }

    @Override
    public void executeOnGetPoster(File poster) {
        // A null file means poster generation failed; the user sees a toast and nothing more
        // happens.
        if (poster == null) {
            Application.showToastShort("海报生成失败，请稍后再试");
            return;
        }
        // Only the poster path is given; the other share texts are empty strings. The helper shows
        // the poster, and its save callback copies the file.
        new ShareHelper(this, "", "", "", poster.getAbsolutePath(), new ShareHelper.EmptyListener() {
            @Override
            public void onSaveImage(File file) {
                // The poster is copied to the pictures folder, then scanned into the gallery.
                File dest = new File(AppConstants.PICTURES_DIR, file.getName());
                try {
                    // Creates the pictures folder if it is missing, because the copy needs it. A
                    // failed copy shows the failure toast instead.
                    dest.getParentFile().mkdirs();
                    FileUtils.copyFile(file, dest);
                    GalleryUtils.scanFile(GoodsDetailActivity.this, dest);
                    Application.showToastShort("海报已保存在：" + dest.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    Application.showToastShort("海报保存失败");
                }
            }
        }).showPoster(poster);
    }

    @Override
    public void onPutawaySuccess() {
        // RESULT_OK tells the caller that something changed; this screen stays open.
        setResult(Activity.RESULT_OK);
        Application.showToastShort("上架成功");
    }

    @Override
    public void executeOnSoldOutSuccess() {
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void executeOnDeleteSuccess() {
        // setResult comes before finish so the caller still receives it.
        setResult(Activity.RESULT_OK);
        // My own goods is gone; a supplier's goods stays shown as not on my shelves.
        if (!presenter.getArgs().isFromAgent()) {
            finish();
        }
    }

    @Override
    public void executeOnCancelConsignment() {
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void goGoodsDetail(long targetId) {
        // Opens the preview as a web page built from the presenter's title and share URL.
        ActivityNavigator.openWebPage(this, presenter.getTitle2(), presenter.getShareUrl2(this));
    }

    /**
     * suspendMsg true says the goods is not yet in my shop, and false says it was taken off. In
     * both cases the positive button puts it on the shelf.
     */
    @Override
    public void showNeedPutawayFirstDialog(boolean suspendMsg) {
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessageText(suspendMsg ? "该商品还未上架到您的店铺，请先上架" : "该商品已下架，请先上架")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton("上架", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.putawayGoods();
                    }
                }).show();
    }

    @Override
    public void executeOnDirectBuy(AddToCartResult result, int skuId) {
        // This screen offers no buying, so addToCart is never called from it.
    }
}
