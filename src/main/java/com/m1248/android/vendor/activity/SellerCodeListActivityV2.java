/*
 * Lists the user's seller codes from one unpaged request and runs in one of two modes chosen by
 * the launch intent. Opened through showSicList it is a picker: tapping a row marks it in
 * SellerCodeListAdapter, and the bottom button asks the presenter to change to that code, the
 * result going back to the caller through executeOnChangedSic. Opened without the select flag it
 * only lists codes, and the bottom button opens a dialog that submits a new code to the presenter,
 * with executeOnCheckSuccess reloading the list afterwards.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.SellerCodeListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.IPagerResult;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetInviteMemberResult;
import com.m1248.android.vendor.api.result.GetSicListResult;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.shop.template.SicPresenter;
import com.m1248.android.vendor.shop.template.SicPresenterImpl;
import com.m1248.android.vendor.shop.template.SicView;
import com.m1248.android.vendor.widget.CustomDialog;
import com.tonlin.common.base.BaseAdapter;

import rx.Observable;

public class SellerCodeListActivityV2 extends BaseListClientActivity<GetSicListResult, GetBaseListResultClientResponse<GetSicListResult>, SicView<GetSicListResult, GetBaseListResultClientResponse<GetSicListResult>>, SicPresenter<GetSicListResult, GetBaseListResultClientResponse<GetSicListResult>, SicView<GetSicListResult, GetBaseListResultClientResponse<GetSicListResult>>>> implements SicView<GetSicListResult, GetBaseListResultClientResponse<GetSicListResult>> {
    /**
     * Intent extra keys for the select-mode flag and for the code that is preset in that mode.
     */
    private static final String KEY_4_SELECT = "key_select";
    private static final String KEY_CODE = "key_code";
    private boolean forSelect;
    private String initCode;
    @BindView(R.id.tv_add)
    TextView mTvAdd;

    /**
     * Always starts select mode; the picked result comes back to the caller's onActivityResult
     * under reqCode.
     */
    public static void showSicList(Activity activity, String initCode, int reqCode) {
        Intent intent = new Intent(activity, SellerCodeListActivityV2.class);
        intent.putExtra(KEY_4_SELECT, true);
        intent.putExtra(KEY_CODE, initCode);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected BaseAdapter generateAdapter() {
        return new SellerCodeListAdapter(forSelect, initCode);
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetSicListResult>> getRequestObservable(ApiService apiService, int page, int count) {
        // page and count are ignored; because needLoadMore returns false as well, the whole list
        // arrives in a single request.
        return createApiService(ApiServiceClient.class).getSicListV2(Application.getAccessToken(), Application.getUID());
    }

    @Override
    public IPagerResult getGenerateUIData(GetBaseListResultClientResponse responseData) {
        return null;
    }

    @Override
    protected boolean needLoadMore() {
        return false;
    }

    @Override
    public String getListEmpty() {
        return "您还没有任何大优码哦~";
    }

    @NonNull
    @Override
    public SicPresenter<GetSicListResult, GetBaseListResultClientResponse<GetSicListResult>, SicView<GetSicListResult, GetBaseListResultClientResponse<GetSicListResult>>> createPresenter() {
        return new SicPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shop_code_list_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both values are read before super.init, so any base-class work inside it that reads
        // them, such as building the adapter, sees the intent values rather than false and null.
        forSelect = getIntent().getBooleanExtra(KEY_4_SELECT, false);
        initCode = getIntent().getStringExtra(KEY_CODE);
        super.init(savedInstanceState);
        // The title and the bottom button text follow the mode: a confirm label in select mode, an
        // add-code label otherwise.
        setActionBarTitle(forSelect ? "切换大优码" : "我的大优码");
        mTvAdd.setText(forSelect ? "确定" : "新增大优码");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (forSelect) {
            SellerCodeListAdapter adapter = (SellerCodeListAdapter) getAdapter();
            // Only select mode marks the tapped row; the adapter is redrawn so its selection
            // marker moves.
            adapter.selectItem(position);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_add})
    void clickAdd() {
        if (forSelect) {
            SellerCodeListAdapter adapter = (SellerCodeListAdapter) getAdapter();
            String code = adapter.getSelectedSic();
            long shopId = adapter.resolveShopId();
            // With no row tapped the preset code is used: initCode "A" and no selection send "A"
            // with the value from resolveShopId, as long as that value is above 0.
            code = TextUtils.isEmpty(code) ? initCode : code;
            // An empty code, or a shop id of 0 or less, ends in the prompt toast instead of a
            // request.
            if (!TextUtils.isEmpty(code) && shopId > 0) {
                presenter.changeSic(code, shopId);
            } else {
                Application.showToastShort("请选择要切换的大优码~");
            }
        } else {
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_view_edittext, null);
            final EditText editText = (EditText) contentView.findViewById(R.id.et_text);
            editText.setHint("请输入大优码");
            new CustomDialog.Builder(this)
                    .setTitle("新增大优码")
                    .setView(contentView)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String code = editText.getText().toString().trim();
                            // Blank input shows the hint as a toast and leaves the dialog open,
                            // since dismiss is only called after a code is submitted.
                            if (TextUtils.isEmpty(code)) {
                                Application.showToastShort(editText.getHint().toString());
                            } else {
                                presenter.checkSellerCode2(code);
                                dialog.dismiss();
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    @Override
    public void executeOnCheckSuccess() {
        // Reloads after a code is added, passing whether the list is currently empty as the first
        // argument to tryToRefresh.
        tryToRefresh(getAdapter().getDataSize() <= 0, true);
    }

    @Override
    public void executeOnChangedSic(GetInviteMemberResult result) {
        Intent intent = new Intent();
        // The change result reaches the caller as the "key_data" extra with RESULT_OK, and then
        // the screen closes.
        intent.putExtra("key_data", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
