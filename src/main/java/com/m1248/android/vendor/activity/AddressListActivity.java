/*
 * Shows the signed-in user's addresses through the shared list base class, and either manages them
 * or, when a Consignee came in under KEY_DATA, lets the user pick one. The whole list arrives in
 * one request, with paging turned off. Adapter rows report actions through the AddressDelegate
 * methods. Edit and add go through AddressEditActivity under REQUEST_EDIT, and the list reloads
 * only when that returns RESULT_OK. Delete and set-default share request(), which reloads after
 * the server confirms.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.AddressListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListResultV2;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.address.Consignee;
import com.tonlin.common.base.BaseListAdapter;

import retrofit2.Call;
import rx.Observable;

/**
 * 收货地址: the user's addresses, default first, with add, edit, delete and set-default. When the
 * caller passed a Consignee under KEY_DATA it is checked, and a tapped row goes back under
 * KEY_DATA with RESULT_OK.
 */
public class AddressListActivity extends BaseListClientActivity<GetBaseListResultV2<Consignee>, GetBaseListResultClientResponse<GetBaseListResultV2<Consignee>>,
        ListView2<GetBaseListResultV2<Consignee>, GetBaseListResultClientResponse<GetBaseListResultV2<Consignee>>>,
        BaseListPresenter<GetBaseListResultV2<Consignee>, GetBaseListResultClientResponse<GetBaseListResultV2<Consignee>>,
                ListView2<GetBaseListResultV2<Consignee>, GetBaseListResultClientResponse<GetBaseListResultV2<Consignee>>>>>
        implements AddressListAdapter.AddressDelegate {
    public static final String KEY_DATA = "key_data";
    /**
     * One request code serves both add and edit, since either outcome is handled by reloading the
     * list.
     */
    private static final int REQUEST_EDIT = 1;
    /**
     * Non-null means picking mode; its id marks the checked row, and row taps return a result.
     */
    private Consignee mSelected;

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address_list;
    }

    @NonNull
    @Override
    public BaseListPresenter<GetBaseListResultV2<Consignee>, GetBaseListResultClientResponse<GetBaseListResultV2<Consignee>>,
            ListView2<GetBaseListResultV2<Consignee>, GetBaseListResultClientResponse<GetBaseListResultV2<Consignee>>>> createPresenter() {
        return new BaseListPresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // This is read before super.init, so mSelected is already set if the base setup builds the
        // adapter; the title below depends on it too.
        mSelected = getIntent().getParcelableExtra(KEY_DATA);
        super.init(savedInstanceState);
        setActionBarTitle(mSelected != null ? "选择收货地址" : "收货地址");
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        // The adapter gets the picking flag and the id to check, or 0 when the screen is not
        // picking.
        return new AddressListAdapter(mSelected != null, mSelected != null ? mSelected.getId() : 0, this);
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListResultV2<Consignee>>> getRequestObservable(ApiService service, int page, int pageSize) {
        // page and pageSize are ignored; the call always fetches the full list, which is why
        // needLoadMore returns false.
        return createApiService(ApiServiceClient.class).getAddressList(Application.getAccessToken(), Application.getUID());
    }

    @Override
    protected boolean needLoadMore() {
        return false;
    }

    @Override
    public String getListEmpty() {
        return "您还没有收货地址哦~";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside picking mode a row tap does nothing; changes happen only through the adapter's
        // edit, delete and default callbacks.
        if (mSelected != null) {
            Intent data = new Intent();
            // The tapped row goes back under the same KEY_DATA key the caller used to pass the
            // current choice.
            data.putExtra(KEY_DATA, (Consignee) getAdapter().getItem(position));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick(R.id.tv_add)
    void clickAdd() {
        // Passing null opens the editor in add mode.
        AddressEditActivity.open(this, null, REQUEST_EDIT);
    }

    @Override
    public void onEdit(Consignee consignee) {
        AddressEditActivity.open(this, consignee, REQUEST_EDIT);
    }

    @Override
    public void onDelete(Consignee consignee) {
        // There is no local removal; the row disappears only when refresh reloads the list after
        // the server confirms the delete.
        request(createApiService(ApiServiceClient.class).deleteAddress(consignee.getId(),
                Application.getAccessToken(), Application.getUID()), "已删除");
    }

    @Override
    public void onSetDefault(Consignee consignee) {
        // The default flag is changed on the server, and the list is reloaded from the server
        // instead of being reordered locally.
        request(createApiService(ApiServiceClient.class).setDefaultAddress(consignee.getId(),
                Application.getAccessToken(), Application.getUID()), "已设为默认地址");
    }

    /**
     * Sends a change, toasts done on success and reloads the list; errors are toasted.
     */
    private void request(Call<EmptyResultClientResponse> call, final String done) {
        // For example, onDelete passes "已删除": on success that text is toasted and refresh reloads
        // the list. On failure the server's message is toasted and the list is left as it was.
        showWaitDialog();
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                hideWaitDialog();
                Application.showToastShort(done);
                refresh();
            }

            @Override
            public void onError(int code, String message) {
                hideWaitDialog();
                Application.showToastShort(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the editor returns RESULT_CANCELED, so nothing is reloaded.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }
}
