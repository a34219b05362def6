/*
 * Edits the title, price and stock of the goods whose id arrives in the intent. init fetches the
 * goods and fills the three fields, with a wait dialog shown until the reply. Submit checks the
 * input, turns the price into a whole number of hundredths and sends an update. On success it sets
 * RESULT_OK and closes. The presenter is a bare base presenter; both requests are made here
 * directly with the stored access token and user id.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetGoodsDetailResultResponse;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.util.PriceFormatter;

/**
 * Edits an own goods (KEY_ID): loads it, lets the title, the price (yuan) and the stock be
 * changed and saves them; RESULT_OK once the server has saved them.
 */
public class GoodsEditActivity extends MBaseActivity {
    public static final String KEY_ID = "key_id";

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.et_stock)
    EditText mEtStock;

    /**
     * The goods id from KEY_ID, or 0 if the extra is missing. It is used for both the load and the
     * update.
     */
    private long mId;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_goods_edit;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("编辑商品");
        // A missing extra leaves the id at 0, and that 0 is still sent in both requests.
        mId = getIntent().getLongExtra(KEY_ID, 0);
        showWaitDialog();
        ApiServiceClient client = (ApiServiceClient) createApiService(ApiServiceClient.class);
        client.getGoodsDetail(mId, true, false, Application.getAccessToken(), Application.getUID(), 13).enqueue(new BaseCallbackClient<GetGoodsDetailResultResponse>() {
            @Override
            public void onSuccess(GetGoodsDetailResultResponse result) {
                hideWaitDialog();
                Goods goods = result.getData().getProduct();
                mEtTitle.setText(goods.getTitle());
                // Filled as plain text from formatAmountPlain. Submit later parses this field back
                // as a decimal.
                mEtPrice.setText(PriceFormatter.formatAmountPlain(goods.getPrice()));
                mEtStock.setText(String.valueOf(goods.getStock()));
            }

            @Override
            public void onError(int code, String message) {
                hideWaitDialog();
                Application.showToastShort(message);
            }
        });
    }

    @OnClick(R.id.tv_submit)
    void clickSubmit() {
        String title = mEtTitle.getText().toString().trim();
        // If the trimmed title is empty, the field's hint is shown as a toast and focus moves to
        // the field. The price and stock checks below follow the same pattern.
        if (TextUtils.isEmpty(title)) {
            Application.showToastShort(mEtTitle.getHint().toString());
            mEtTitle.requestFocus();
            return;
        }
        long price;
        int stock;
        try {
            // The decimal is multiplied by 100 and rounded. For example, 19.99 times 100 gives
            // 1998.9999999999998 in double, which rounds to 1999. Text that is not a number stops
            // the submit.
            price = Math.round(Double.parseDouble(mEtPrice.getText().toString().trim()) * 100);
        } catch (NumberFormatException e) {
            Application.showToastShort(mEtPrice.getHint().toString());
            mEtPrice.requestFocus();
            return;
        }
        try {
            // Only whole numbers pass: "10.5" or an empty field fails to parse and stops the
            // submit.
            stock = Integer.parseInt(mEtStock.getText().toString().trim());
        } catch (NumberFormatException e) {
            Application.showToastShort(mEtStock.getHint().toString());
            mEtStock.requestFocus();
            return;
        }
        // Nothing is sent until all three fields have passed.
        showWaitDialog();
        ApiServiceClient client = (ApiServiceClient) createApiService(ApiServiceClient.class);
        client.updateGoods(mId, title, price, stock, Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                hideWaitDialog();
                Application.showToastShort("保存成功");
                // RESULT_OK is set only on success. An error keeps the screen open and shows the
                // server's message.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                hideWaitDialog();
                Application.showToastShort(message);
            }
        });
    }
}
