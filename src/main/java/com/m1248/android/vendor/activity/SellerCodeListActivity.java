/*
 * Shows the shops' codes as a radio list and lets the user make one of them the app-wide seller
 * code. init calls refresh, and requestData asks the presenter for the list. The presenter's
 * answer arrives in executeOnLoadSicList, which rebuilds the radio buttons and checks the row that
 * matches Application.getSellerCode(). Checking a row runs onCheckedChanged, which enables the
 * change button only for a code other than the current one. clickChange then stores the chosen
 * code and closes the screen.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.mvp.sellercode.SellerCodePresenter;
import com.m1248.android.vendor.mvp.sellercode.SellerCodePresenterImpl;
import com.m1248.android.vendor.mvp.sellercode.SellerCodeView;
import com.m1248.android.vendor.model.ShopSic;

import java.util.List;

public class SellerCodeListActivity extends MBaseActivity<SellerCodeView, SellerCodePresenter> implements RadioGroup.OnCheckedChangeListener, SellerCodeView {
    @BindView(R.id.rg_sic_container)
    RadioGroup mRgSicContainer;
    @BindView(R.id.btn_change)
    TextView mBtnChange;

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_seller_code_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("我的大优码");
        mRgSicContainer.setOnCheckedChangeListener(this);

        refresh(true);
    }

    @Override
    protected void requestData(int page, boolean isRefresh, boolean needSplitPage2Segments) {
        super.requestData(page, isRefresh, needSplitPage2Segments);
        // Every request reloads the whole list; page and the other arguments only reach the base
        // class.
        presenter.loadSicList();
    }

    @NonNull
    @Override
    public SellerCodePresenter createPresenter() {
        return new SellerCodePresenterImpl();
    }

    @Override
    public void executeOnLoadSicList(List<ShopSic> sicList) {
        // Clears the old rows so that a reload does not stack duplicates under the previous list,
        // and the old check, which would make check() below ignore a row with the same id.
        mRgSicContainer.setOnCheckedChangeListener(null);
        mRgSicContainer.clearCheck();
        // Reattached only after clearCheck, so clearing does not call onCheckedChanged with the
        // no-selection id -1, for which findViewById would return null.
        mRgSicContainer.setOnCheckedChangeListener(this);
        mRgSicContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);
        ShopSic selected = null;
        for (int i = 0; i < sicList.size(); i++) {
            ShopSic sic = sicList.get(i);
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.list_cell_seller_code, null);
            // The shop id doubles as the view id, which is how check() and clickChange find the
            // row again; the ShopSic in the tag carries the code.
            radioButton.setId(sic.getShopId());
            radioButton.setTag(sic);
            radioButton.setText(String.format("%s (大优码：%s)", sic.getShopName(), sic.getSic()));
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
            );
            mRgSicContainer.addView(radioButton, lp);

            // A 1-pixel divider follows each button; it is a plain View, so the RadioGroup never
            // checks it.
            View v = new View(this);
            v.setBackgroundResource(R.color.line_color);
            RadioGroup.LayoutParams lp2 = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    1
            );
            mRgSicContainer.addView(v, lp2);

            // If several rows hold the current code, the last one wins: for codes A, B, B with
            // current code B, the third row is checked.
            if (sic.getSic().equals(Application.getSellerCode())) {
                selected = sic;
            }
        }
        if (selected != null) {
            // Checking here fires onCheckedChanged, which greys out the change button because this
            // row holds the current code.
            mRgSicContainer.check(selected.getShopId());
        }
    }

    @OnClick({R.id.btn_change})
    void clickChange() {
        int id = mRgSicContainer.getCheckedRadioButtonId();
        if (id != 0) {
            View v = mRgSicContainer.findViewById(id);
            ShopSic sic = (ShopSic) v.getTag();
            if (sic != null) {
                // The chosen code is written as both the current and the last seller code before
                // the toast and finish.
                Application.setSellerCode(sic.getSic());
                Application.setLastSellerCode(sic.getSic());
                Application.showToastShort("切换成功！");

                finish();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        View view = mRgSicContainer.findViewById(checkedId);
        ShopSic sic = (ShopSic) view.getTag();
        if (sic != null) {
            // The button is red and enabled only for a code different from
            // Application.getSellerCode(); reselecting the current code turns it grey and
            // disabled, so a switch to the same code cannot be clicked.
            if (!sic.getSic().equals(Application.getSellerCode())) {
                mBtnChange.setBackgroundResource(R.drawable.btn_red_round_selector);
                mBtnChange.setTextColor(getResources().getColor(R.color.white));
                mBtnChange.setEnabled(true);
            } else {
                mBtnChange.setBackgroundResource(R.drawable.btn_gray_round_selector);
                mBtnChange.setTextColor(getResources().getColor(R.color.text_light));
                mBtnChange.setEnabled(false);
            }
        }
    }
}
