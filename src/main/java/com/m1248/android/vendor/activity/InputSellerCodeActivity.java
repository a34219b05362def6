/*
 * Seller-code entry screen with no back button. The field is prefilled with the last used code
 * while the presenter loads the user's shop codes. Submitting a non-blank code asks the presenter
 * to check it, and success opens the main screen and finishes with RESULT_OK. When the code list
 * arrives, an empty field is filled from it, and if the app already holds a seller code the screen
 * leaves for the main screen. The right toolbar action signs out and returns to login.
 */
package com.m1248.android.vendor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.ShopSic;
import com.m1248.android.vendor.account.SellerCodePresenter;
import com.m1248.android.vendor.account.SellerCodePresenterImpl;
import com.m1248.android.vendor.account.SellerCodeView;
import com.m1248.android.vendor.widget.CustomDialog;
import com.tonlin.common.kit.util.ScreenUtils;

import java.util.List;

public class InputSellerCodeActivity extends MBaseActivity<SellerCodeView, SellerCodePresenter> implements SellerCodeView {
    @BindView(R.id.et_code)
    EditText mEtCode;

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_title_with_right_text;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_input_seller_code;
    }

    @Override
    protected boolean isNeedLightStatusBar() {
        return true;
    }

    @Override
    protected void init(Bundle bundle) {
        setActionBarTitle("输入大优码");
        setActionBarRight("切换账号");
        mEtCode.setText(Application.getLastSellerCode());
        // Moves the caret to the end of the prefilled code.
        mEtCode.setSelection(mEtCode.length());
        presenter.loadSicList();
    }

    @Override
    protected void onActionRightClick(View v) {
        // Signs out, opens login, then finishes so this screen is not left underneath.
        Application.instance().signOut();
        ActivityNavigator.goLogin(this, 0);
        finish();
    }

    @OnClick(R.id.tv_question)
    void clickQuestion() {
        ActivityNavigator.goSellerCodeHelp(this);
    }

    @OnClick(R.id.tv_my_seller_code)
    void clickShowSicList() {
        // The list is captured as final because the dialog's item listener indexes into it later.
        final List<ShopSic> sicList = presenter.getSicList();
        // Loading is checked first so a list still in flight is not reported as having no codes.
        if (presenter.isLoading()) {
            Application.showToastShort("正在获取数据，请稍后...");
        } else if (presenter.isSicListEmpty()) {
            Application.showToastShort("您当前还没有任何大优码");
        } else {
            // Labels are built at the same indexes as sicList, so the dialog's `which` maps
            // straight back to the chosen entry.
            String[] items = new String[sicList.size()];
            for (int i = 0; i < sicList.size(); i++) {
                items[i] = String.format("%s (大优码：%s)", sicList.get(i).getShopName(), sicList.get(i).getSic());
            }
            new CustomDialog.Builder(this)
                    .setTitle("我的大优码")
                    .setItemsWithLayout(items, R.layout.dialog_list_cell_seller_code, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The chosen code replaces the field's text, with the caret placed at
                            // the end.
                            mEtCode.setText(sicList.get(which).getSic());
                            mEtCode.setSelection(mEtCode.getText().length());
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    @NonNull
    @Override
    public SellerCodePresenter createPresenter() {
        return new SellerCodePresenterImpl();
    }

    @OnClick(R.id.tv_submit)
    void clickSubmit() {
        String sellerCode = mEtCode.getText().toString().trim();
        // A blank or whitespace-only code shows the hint as the message, focuses the field and
        // opens the keyboard instead of calling the presenter.
        if (TextUtils.isEmpty(sellerCode)) {
            Application.showToast(mEtCode.getHint().toString());
            mEtCode.requestFocus();
            ScreenUtils.showSoftKeyboard(mEtCode);
        } else {
            presenter.checkSellerCode(sellerCode);
        }
    }

    @Override
    public void executeOnCheckSuccess() {
        ActivityNavigator.goMain(this);
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void executeOnLoadSicList(ShopSic data) {
        // The loaded code fills the field only when no code is stored from a previous run, so a
        // remembered code is not overwritten.
        if (TextUtils.isEmpty(Application.getLastSellerCode())) {
            mEtCode.setText(data.getSic());
            mEtCode.setSelection(mEtCode.length());
        }
        executeOnHasCode();
    }

    /**
     * Leaves for the main screen with RESULT_OK, the same exit as a successful check, when the app
     * already holds a seller code.
     */
    private void executeOnHasCode() {
        if (Application.hasSellerCode()) {
            ActivityNavigator.goMain(this);
            setResult(RESULT_OK);
            finish();
        }
    }
}
