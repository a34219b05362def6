/*
 * Lets a vendor set a consignment price for the Goods passed in the launching intent. init reads
 * the Goods from KEY_DATA, and fillUI builds one of two layouts: one price row per SKU in
 * mLyContainer when there is more than one SKU, or a single price field otherwise. clickSubmit
 * walks the same rows in the same order and checks each amount in cents. It pairs each amount with
 * the matching SKU's retail price and specs, then hands the list to the presenter.
 * executeOnSetSuccess, the success callback, returns RESULT_OK to the caller.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.goods.ConsignmentSettingsPresenter;
import com.m1248.android.vendor.goods.ConsignmentSettingsPresenterImpl;
import com.m1248.android.vendor.goods.ConsignmentSettingsView;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.util.PriceFormatter;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.SKUSpecs;
import com.m1248.android.vendor.model.SkuSpec;

import com.tonlin.common.kit.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ConsignmentSettingsActivity extends MBaseActivity<ConsignmentSettingsView,ConsignmentSettingsPresenter> implements ConsignmentSettingsView{
    /**
     * Intent extra key for the Goods parcel; init reads it and fillUI dereferences the result at
     * once, so every launcher must supply it.
     */
    public static final String KEY_DATA="key_data";
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ly_single)
    View mLySingle;
    @BindView(R.id.ly_multi)
    View mLyMulti;
    @BindView(R.id.ly_container)
    LinearLayout mLyContainer;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.ly_price)
    View mLyPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    /**
     * Set once in init; fillUI and clickSubmit both apply the same size > 1 test to its SKU list
     * to pick the layout, which keeps row indexes and SKU indexes aligned.
     */
    private Goods mGoods;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_consignment_settings;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    @NonNull
    public ConsignmentSettingsPresenter createPresenter() {
        return new ConsignmentSettingsPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("请人代销");
        mGoods = getIntent().getParcelableExtra(KEY_DATA);


        fillUI();
    }

    private void fillUI() {
        ImageLoader.load(mIvImage, ImageUrls.thumbnail(mGoods.getMainThumbnail()));
        mTvTitle.setText(mGoods.getTitle());

        // More than one SKU selects the per-SKU layout; a null, empty or one-element list falls to
        // the single price field. clickSubmit repeats this exact test, so the two conditions must
        // stay in sync.
        if (mGoods.getSkuList() != null && mGoods.getSkuList().size() > 1) {
            mLyMulti.setVisibility(View.VISIBLE);
            mLySingle.setVisibility(View.GONE);
            mLyPrice.setVisibility(View.GONE);

            if (mGoods.getSkuList() != null) {
                for (SkuSpec spec : mGoods.getSkuList()) {
                    // Rows are appended in SKU list order, so child i of mLyContainer later maps
                    // to getSkuList().get(i) in clickSubmit; each row shows the spec text and the
                    // retail price formatted with the yuan sign.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_consignment_settings, null);
                    ((TextView) view.findViewById(R.id.tv_spec)).setText(mGoods.getSpecInfo(spec.getSkuSpecs(), true)
                            + "/" + PriceFormatter.formatWithYuan(spec.getSkuPrice()));

                    mLyContainer.addView(view);
                }
            }
        } else {
            mLyMulti.setVisibility(View.GONE);
            mLySingle.setVisibility(View.VISIBLE);
            mLyPrice.setVisibility(View.VISIBLE);

            // With exactly one SKU its price is shown; with no SKUs the goods-level price is used
            // instead.
            if (mGoods.getSkuList() != null && mGoods.getSkuList().size() > 0) {
                mTvPrice.setText(PriceFormatter.formatWithYuan(mGoods.getSkuList().get(0).getSkuPrice()));
            } else {
                mTvPrice.setText(PriceFormatter.formatWithYuan(mGoods.getPrice()));
            }
        }
    }

    @OnClick(R.id.tv_submit)
    void clickSubmit() {
        // One SKUSpecs per entered price; the list reaches the presenter only if every row passes,
        // since any failed check returns before that call.
        List<SKUSpecs> specses = new ArrayList<>();
        if (mGoods.getSkuList() != null && mGoods.getSkuList().size() > 1) {
            int count = mLyContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                EditText editText = (EditText) mLyContainer.getChildAt(i).findViewById(R.id.et_price);
                String value = editText.getText().toString().trim();
                // An empty row shows its own hint as the toast, takes focus and opens the
                // keyboard, then aborts the whole submit.
                if(TextUtils.isEmpty(value)) {
                    Application.showToastShort(editText.getHint().toString());
                    editText.requestFocus();
                    ScreenUtils.showSoftInput(editText);
                    return;
                }
                // amount in cents; unparsable input counts as invalid
                long amount;
                try {
                    // The price is converted to cents, e.g. "12.5" becomes 1250, rounded to the
                    // nearest cent.
                    amount = Math.round(Double.parseDouble(value) * 100);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                // Anything that rounds to zero or less is rejected, e.g. "0.004" gives round(0.4)
                // = 0. So is anything above Integer.MAX_VALUE cents, and a parse failure lands
                // here too through amount = 0.
                if(amount > Integer.MAX_VALUE || amount <= 0) {
                    Application.showToastShort("您输入的金额不合法,请重新输入");
                    editText.requestFocus();
                    return;
                }
                // The consignment amount must be strictly lower than this SKU's retail price; an
                // equal amount is refused as well.
                if (amount >= mGoods.getSkuList().get(i).getSkuPrice()) {
                    Application.showToastShort("代销金额必须小于您的零售价");
                    editText.requestFocus();
                    return;
                }
                SKUSpecs specs = new SKUSpecs();
                specs.setProxyPrice(amount);
                specs.setSkuPrice(mGoods.getSkuList().get(i).getSkuPrice());
                specs.setSkuSpecs(mGoods.getSkuList().get(i).getSkuSpecs());
                specses.add(specs);
            }
        } else {
            String value = mEtPrice.getText().toString().trim();
            if(TextUtils.isEmpty(value)) {
                Application.showToastShort(mEtPrice.getHint().toString());
                mEtPrice.requestFocus();
                ScreenUtils.showSoftInput(mEtPrice);
                return;
            }
            // amount in cents; unparsable input counts as invalid
            long amount;
            try {
                // Same cents conversion and range check as each multi-SKU row.
                amount = Math.round(Double.parseDouble(value) * 100);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if(amount > Integer.MAX_VALUE || amount <= 0) {
                Application.showToastShort("您输入的金额不合法,请重新输入");
                mEtPrice.requestFocus();
                return;
            }
            SKUSpecs specs = new SKUSpecs();
            specs.setProxyPrice(amount);
            // With at least one SKU, the first SKU supplies the retail price and specs and caps
            // the amount; with no SKUs only the goods price is attached.
            if (mGoods.getSkuList() != null && mGoods.getSkuList().size() > 0) {
                if (amount >= mGoods.getSkuList().get(0).getSkuPrice()) {
                    Application.showToastShort("代销金额必须小于您的零售价");
                    mEtPrice.requestFocus();
                    return;
                }
                specs.setSkuPrice(mGoods.getSkuList().get(0).getSkuPrice());
                specs.setSkuSpecs(mGoods.getSkuList().get(0).getSkuSpecs());
            } else {
                specs.setSkuPrice(mGoods.getPrice());
            }
            specses.add(specs);
        }
        // specses now holds one entry per SKU row, or exactly one entry in the single-field case.
        presenter.requestSetConsignment(mGoods, specses);
    }

    @Override
    public void executeOnSetSuccess() {
        // Reports success to the launching screen before closing.
        setResult(RESULT_OK);
        finish();
    }
}
