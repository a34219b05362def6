/*
 * Edits the shop's template through three presenters. The main presenter uploads images and saves
 * templates. Two list presenters fill the template and style adapters through the inner
 * ListViewDelegate views. The current template and the top background list come from direct API
 * calls. Three fields carry the state: mCurrent, mSelected and mSelectedBg. Applying sends
 * mSelected with mSelectedBg and publish set to true. A style change sends a copy of mCurrent with
 * only the style changed, an empty background and publish set to false. On success, updateCurrent
 * refreshes both adapters, the cached shop takes the template, and RESULT_OK makes the settings
 * screen that launched this one reload.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.m1248.android.vendor.App;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.ShopGoodsListTemplateAdapter;
import com.m1248.android.vendor.adapter.ShopTemplateBannerAdapter;
import com.m1248.android.vendor.adapter.ShopTemplateListAdapterV2;
import com.m1248.android.vendor.adapter.ShopTemplateTopBgListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.response.GetCurrentShopTemplateResultResponse;
import com.m1248.android.vendor.api.response.GetShopTemplateListResultResponseV2;
import com.m1248.android.vendor.api.response.GetTemplateTopBgListResultResponse;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.api.result.GetShopTemplateListResultV2;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.ShopGoodsListStyle;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.model.shop.ShopTemplate;
import com.m1248.android.vendor.model.shop.TemplateImage;
import com.m1248.android.vendor.shop.template.ShopGoodsListPresenter;
import com.m1248.android.vendor.shop.template.ShopGoodsListPresenterImpl;
import com.m1248.android.vendor.shop.template.ShopGoodsListView;
import com.m1248.android.vendor.shop.template.ShopTemplateListPresenter;
import com.m1248.android.vendor.shop.template.ShopTemplateListPresenterImpl;
import com.m1248.android.vendor.shop.template.ShopTemplateListView;
import com.m1248.android.vendor.shop.template.ShopTemplatePresenter;
import com.m1248.android.vendor.shop.template.ShopTemplatePresenterImpl;
import com.m1248.android.vendor.shop.template.ShopTemplateView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 店铺模板: the template categories (a template is chosen, previewed in the banner and applied with
 * the chosen top background, or an uploaded one), and the goods-list styles of the current
 * template. Every change is saved through ShopTemplatePresenter (saveShopTemplateV2).
 */
public class ShopTemplateActivity extends MBaseActivity<ShopTemplateView, ShopTemplatePresenter> implements
        ShopTemplateView, ShopTemplateListAdapterV2.OnTemplateClickListener, ShopTemplateBannerAdapter.OnChooseListener,
        ShopGoodsListTemplateAdapter.OnUseStyleListener {
    /**
     * The only request code here is for the gallery pick that precedes an upload.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    @BindView(R.id.tv_tab_template)
    View mTabTemplate;
    @BindView(R.id.tv_tab_style)
    View mTabStyle;
    @BindView(R.id.ly_template)
    View mLyTemplate;
    @BindView(R.id.rv_template)
    RecyclerView mRvTemplate;
    @BindView(R.id.vp_banner)
    ViewPager mVpBanner;
    @BindView(R.id.rv_top_bg)
    RecyclerView mRvTopBg;
    @BindView(R.id.rv_style)
    RecyclerView mRvStyle;

    private ShopTemplateListAdapterV2 mTemplateAdapter;
    private ShopTemplateBannerAdapter mBannerAdapter;
    private ShopGoodsListTemplateAdapter mStyleAdapter;
    private ShopTemplateListPresenter mTemplateListPresenter;
    private ShopGoodsListPresenter mStyleListPresenter;
    /** Held here: the presenters keep their views only weakly. */
    private TemplateListView mTemplateListView;
    private StyleListView mStyleListView;
    /**
     * Background URLs shown in the horizontal row; the list stays empty until loadTopBgs succeeds
     * and is then replaced by the loaded list.
     */
    private List<String> mTopBgs = new ArrayList<>();
    /** The shop's template in use, null until loaded. */
    private ShopTemplate mCurrent;
    /** The template the banner shows and 使用该模板 applies. */
    private ShopTemplate mSelected;
    /** The chosen top background, "" for the template's own. */
    private String mSelectedBg = "";

    @NonNull
    @Override
    public ShopTemplatePresenter createPresenter() {
        return new ShopTemplatePresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shop_template;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("店铺模板");
        // The adapter reports taps back through onClickTemplate.
        mTemplateAdapter = new ShopTemplateListAdapterV2(this);
        mRvTemplate.setLayoutManager(new LinearLayoutManager(this));
        mRvTemplate.setAdapter(mTemplateAdapter);
        // The banner starts empty and is filled by selectTemplate.
        mBannerAdapter = new ShopTemplateBannerAdapter(this, new ArrayList<TemplateImage>());
        mVpBanner.setAdapter(mBannerAdapter);
        mRvTopBg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The row gets an adapter over the still-empty list, so it exists before the backgrounds
        // arrive.
        setTopBgAdapter();
        mStyleAdapter = new ShopGoodsListTemplateAdapter(this);
        mRvStyle.setLayoutManager(new LinearLayoutManager(this));
        mRvStyle.setAdapter(mStyleAdapter);

        // The list presenters are attached to the inner views, because the activity itself is
        // already the view of the main presenter.
        mTemplateListPresenter = new ShopTemplateListPresenterImpl();
        mTemplateListView = new TemplateListView();
        mTemplateListPresenter.attachView(mTemplateListView);
        mStyleListPresenter = new ShopGoodsListPresenterImpl();
        mStyleListView = new StyleListView();
        mStyleListPresenter.attachView(mStyleListView);

        // The four requests run concurrently, and none depends on another's completion order.
        loadCurrentTemplate();
        loadTopBgs();
        mTemplateListPresenter.requestData(true, false, 1);
        mStyleListPresenter.requestData(true, false, 1);
    }

    @Override
    protected void onDestroy() {
        if (mTemplateListPresenter != null) {
            // Both list views are detached before the activity goes away, so no late list result
            // reaches its adapters.
            mTemplateListPresenter.detachView(false);
        }
        if (mStyleListPresenter != null) {
            mStyleListPresenter.detachView(false);
        }
        super.onDestroy();
    }

    private void loadCurrentTemplate() {
        createApiService(ApiServiceClient.class).getCurrentTemplate(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetCurrentShopTemplateResultResponse>() {
                    @Override
                    public void onSuccess(GetCurrentShopTemplateResultResponse response) {
                        // A response that arrives after the screen is finishing is dropped without
                        // touching views.
                        if (isFinishing()) {
                            return;
                        }
                        updateCurrent(response.getData().getCurrentTemplate());
                        // If the user tapped a template before this response arrived, that choice
                        // stays in the banner.
                        if (mSelected == null) {
                            selectTemplate(mCurrent);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Application.showToastShort(message);
                    }
                });
    }

    private void loadTopBgs() {
        createApiService(ApiServiceClient.class).getTemplateTopBgList(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<GetTemplateTopBgListResultResponse>() {
                    @Override
                    public void onSuccess(GetTemplateTopBgListResultResponse response) {
                        // A missing list keeps whatever backgrounds are already shown.
                        if (isFinishing() || response.getData().getList() == null) {
                            return;
                        }
                        mTopBgs = response.getData().getList();
                        setTopBgAdapter();
                    }

                    // Errors are ignored, and the row keeps its current contents.
                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }

    /**
     * The top background adapter marks the chosen background given at construction, so a new
     * choice makes a new adapter.
     */
    private void setTopBgAdapter() {
        // The adapter marks whichever background equals mSelectedBg; with "" nothing in the list
        // matches unless an entry is itself empty.
        ShopTemplateTopBgListAdapter adapter = new ShopTemplateTopBgListAdapter(mSelectedBg);
        adapter.setData(mTopBgs);
        adapter.setOnItemClickListener(new ShopTemplateTopBgListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // For example, tapping position 2 stores mTopBgs.get(2), then rebuilds the adapter
                // so that entry is marked.
                mSelectedBg = mTopBgs.get(position);
                setTopBgAdapter();
            }
        });
        mRvTopBg.setAdapter(adapter);
    }

    private void updateCurrent(ShopTemplate template) {
        mCurrent = template;
        // Both marks follow mCurrent: the template list marks it, and the style list marks its
        // product list style, or 0 for a null template.
        mTemplateAdapter.setUsingTemplate(template);
        mTemplateAdapter.notifyDataSetChanged();
        mStyleAdapter.setUsingStyle(template != null ? template.getProductListStyle() : 0);
        mStyleAdapter.notifyDataSetChanged();
    }

    private void selectTemplate(ShopTemplate template) {
        mSelected = template;
        // The banner holds at most one image, the template's preview; a null template leaves it
        // empty.
        List<TemplateImage> images = new ArrayList<>();
        if (template != null) {
            TemplateImage image = new TemplateImage();
            image.setImageUrl(template.getTemplateImage());
            images.add(image);
        }
        mBannerAdapter.setData(images);
        mBannerAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_tab_template)
    void clickTabTemplate() {
        // The tabs only swap visibility; neither reloads anything.
        mLyTemplate.setVisibility(View.VISIBLE);
        mRvStyle.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_tab_style)
    void clickTabStyle() {
        mLyTemplate.setVisibility(View.GONE);
        mRvStyle.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_apply)
    void clickApply() {
        // The apply button and the banner's choose callback both go through onChoose.
        onChoose();
    }

    @OnClick(R.id.tv_custom_bg)
    void clickCustomBg() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one returning no Uri, does nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The picker returns a content Uri, but uploadImage takes a File, so the content is
            // copied into the cache directory first.
            File file = copyToCache(data.getData());
            if (file != null) {
                getPresenter().uploadImage(file);
            } else {
                Application.showToastShort("读取图片失败");
            }
        }
    }

    private File copyToCache(Uri uri) {
        try {
            // A timestamp in the name keeps successive picks from overwriting each other.
            File file = new File(getCacheDir(), "template_bg_" + System.currentTimeMillis() + ".jpg");
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file;
        } catch (Exception e) {
            // Any failure while opening, reading or writing yields null, which the caller reports
            // as 读取图片失败.
            return null;
        }
    }

    @Override
    public void onClickTemplate(ShopTemplate template) {
        selectTemplate(template);
    }

    @Override
    public void onChoose() {
        if (mSelected == null) {
            // Nothing is selected only while the current template has not loaded and nothing has
            // been tapped; then there is nothing to apply.
            return;
        }
        showWaitDialog("正在应用模板...");
        // publish = true here; executeOnSaveTemplateSuccess uses it to choose the success message.
        getPresenter().applyTemplate(mSelected, mSelectedBg, true);
    }

    @Override
    public void onUseStyle(ShopGoodsListStyle style) {
        // Without a loaded current template, or when the tapped style is already in use, nothing
        // is saved.
        if (mCurrent == null || style.getStyle() == mCurrent.getProductListStyle()) {
            return;
        }
        // A Gson round trip builds a separate object, so mCurrent keeps its old style until the
        // save succeeds and updateCurrent replaces it.
        ShopTemplate template = new Gson().fromJson(new Gson().toJson(mCurrent), ShopTemplate.class);
        template.setProductListStyle(style.getStyle());
        showWaitDialog("正在保存...");
        // Only the style changes, so an empty background and publish = false are sent.
        getPresenter().applyTemplate(template, "", false);
    }

    @Override
    public void executeOnUploadSuccess(String imageUrl) {
        // The uploaded URL becomes the chosen background and goes out with the next onChoose.
        mSelectedBg = imageUrl;
        setTopBgAdapter();
        Application.showToastShort("上传成功");
    }

    @Override
    public void executeOnUploadError(String errorMsg) {
        Application.showToastShort(errorMsg);
    }

    @Override
    public void executeOnSaveTemplateSuccess(ShopTemplate template, boolean publish) {
        // The saved template becomes mCurrent, so later style changes copy it.
        updateCurrent(template);
        PartnerShop shop = App.getCurrentShop();
        if (shop != null) {
            // The cached shop is updated so other screens reading App.getCurrentShop see the new
            // template.
            shop.setTemplate(template);
            App.setCurrentShop(shop);
        }
        // RESULT_OK lets the launching screen reload its settings.
        setResult(RESULT_OK);
        Application.showToastShort(publish ? "模板应用成功" : "保存成功");
    }

    /**
     * A ListView2 that shows its pages in an adapter of this screen; everything else goes to the
     * activity.
     */
    abstract class ListViewDelegate<RESULT extends IPagerResult, RESP extends GetBaseListResultClientResponse<RESULT>>
            implements ListView2<RESULT, RESP> {

        /**
         * Receives the items of a loaded page; each subclass puts them into its own adapter.
         */
        abstract void onLoadItems(List items);

        @Override
        public String getRequestKey() {
            // The concrete subclass's class name gives each of the two views its own request key.
            return getClass().getName();
        }

        @Override
        public RESP parseCacheData(String cacheContent) {
            // These lists are never cached: no cache is parsed, isNeedCacheData is false, and the
            // key is null.
            return null;
        }

        @Override
        public IPagerResult getGenerateUIData(RESP resp) {
            return null;
        }

        @Override
        public int getPageSize() {
            // Reported as 20, though neither subclass's request uses the paging values.
            return 20;
        }

        @Override
        public void executeOnLoadData(int page, IPagerResult result, boolean isLoadFromCache) {
            // Each load hands the items to setData on the subclass's adapter.
            onLoadItems(result.getLoadItems());
        }

        @Override
        public void executeOnLoadError(String message, int errorCode, int page, boolean isLoadFromCache) {
            // Load errors and showError both show only a toast, with no error state on screen.
            Application.showToastShort(message);
        }

        @Override
        public void executeOnLoadFinish() {
        }

        @Override
        public boolean isNeedCacheData() {
            return false;
        }

        @Override
        public String getCacheKey() {
            return null;
        }

        @Override
        public int getCacheType() {
            return 0;
        }

        @Override
        public long getCacheExpire() {
            return 0;
        }

        @Override
        public String getListEmpty() {
            return "";
        }

        /**
         * Empty, loading and content states are no-ops, because these lists have no separate state
         * views.
         */
        @Override
        public void showEmpty(String message) {
        }

        @Override
        public <T> T createApiService(Class<T> clazz) {
            // Wait dialogs and API services are forwarded to the activity, so both lists share its
            // dialog.
            return ShopTemplateActivity.this.createApiService(clazz);
        }

        @Override
        public void showWaitDialog() {
            ShopTemplateActivity.this.showWaitDialog();
        }

        @Override
        public void showWaitDialog(String message) {
            ShopTemplateActivity.this.showWaitDialog(message);
        }

        @Override
        public void showWaitDialog(String message, boolean cancelable) {
            ShopTemplateActivity.this.showWaitDialog(message, cancelable);
        }

        @Override
        public void hideWaitDialog() {
            ShopTemplateActivity.this.hideWaitDialog();
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showContent() {
        }

        @Override
        public void showError(String message, int errorCode) {
            Application.showToastShort(message);
        }
    }

    class TemplateListView extends ListViewDelegate<GetShopTemplateListResultV2, GetShopTemplateListResultResponseV2>
            implements ShopTemplateListView {

        @Override
        void onLoadItems(List items) {
            // The template list fills the template adapter.
            mTemplateAdapter.setData(items);
        }

        @Override
        public Observable<GetShopTemplateListResultResponseV2> getRequestObservable(ApiService service, int page, int pageSize) {
            // The request ignores service, page and pageSize, and fetches the whole template list
            // with the signed-in user's token and id.
            return ShopTemplateActivity.this.createApiService(ApiServiceClient.class)
                    .getShopTemplateListV2(Application.getAccessToken(), Application.getUID());
        }
    }

    class StyleListView extends ListViewDelegate<GetBaseListResultV2<ShopGoodsListStyle>,
            GetBaseListResultClientResponse<GetBaseListResultV2<ShopGoodsListStyle>>> implements ShopGoodsListView {

        @Override
        void onLoadItems(List items) {
            // The style list fills the style adapter.
            mStyleAdapter.setData(items);
        }

        @Override
        public Observable<GetBaseListResultClientResponse<GetBaseListResultV2<ShopGoodsListStyle>>> getRequestObservable(
                ApiService service, int page, int pageSize) {
            // As with templates, the whole style list is fetched in one request regardless of
            // page.
            return ShopTemplateActivity.this.createApiService(ApiServiceClient.class)
                    .getShopGoodsListStyles(Application.getAccessToken(), Application.getUID());
        }
    }
}
