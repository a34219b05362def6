/*
 * Lists the shop's clients page by page and lets the user give each client a mark name. The base
 * list activity drives loading through the presenter: it asks getRequestObservable for each page
 * and fills a ClientListAdapter. A tap opens a dialog prefilled with the client's current mark
 * name. Confirming sends the new name to the server; on success the adapter is told to update that
 * client's row, without reloading the list. A failed save is shown as a toast.
 */
package com.m1248.android.vendor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.ClientListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.ClientInfo;
import com.m1248.android.vendor.widget.CustomDialog;
import com.tonlin.common.base.BaseListAdapter;

import rx.Observable;

/**
 * 客户管理: the shop's clients, paged, with what each spent; a tapped client opens a dialog to set
 * its mark name, which the row then shows.
 */
public class ClientListActivity extends BaseListClientActivity<GetBaseListPageResultV2<ClientInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>,
        ListView2<GetBaseListPageResultV2<ClientInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>>,
        BaseListPresenter<GetBaseListPageResultV2<ClientInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>,
                ListView2<GetBaseListPageResultV2<ClientInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>>>> {

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @NonNull
    @Override
    public BaseListPresenter<GetBaseListPageResultV2<ClientInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>,
            ListView2<GetBaseListPageResultV2<ClientInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>>> createPresenter() {
        // A plain BaseListPresenter is used; what is specific to this list is the request in
        // getRequestObservable and the adapter from generateAdapter.
        return new BaseListPresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // super.init runs first, since it holds the base list activity's own setup.
        super.init(savedInstanceState);
        setActionBarTitle("客户管理");
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        return new ClientListAdapter();
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>> getRequestObservable(ApiService service, int page, int pageSize) {
        // The base list supplies page and pageSize. The access token and user id are read at each
        // call, so every page request uses the current session.
        return createApiService(ApiServiceClient.class).getClientList(page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "暂无客户";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ClientInfo client = (ClientInfo) getAdapter().getItem(position);
        // The view is inflated without a parent because the dialog hosts it, not a container in
        // this screen.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_view_edittext, null);
        final EditText editText = (EditText) contentView.findViewById(R.id.et_text);
        editText.setHint("请输入备注名");
        // The field is prefilled so the user can edit the current name instead of retyping it; a
        // null mark name leaves the field empty.
        editText.setText(client.getMarkName());
        new CustomDialog.Builder(this)
                .setTitle("设置备注名")
                .setView(contentView)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the save starts, and the text is sent
                        // exactly as typed, so an empty field sends an empty mark name.
                        setMarkName(client.getUserId(), editText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Saves the mark name on the server, then shows it in the client's row; errors are toasted.
     */
    private void setMarkName(final long userId, final String markName) {
        // The wait dialog opened here is hidden in both callbacks.
        showWaitDialog();
        createApiService(ApiServiceClient.class).setClientMarkName(userId, markName,
                Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
                    @Override
                    public void onSuccess(EmptyResultClientResponse result) {
                        hideWaitDialog();
                        // The new ClientInfo carries only an id and the new name, and its id is
                        // the client's user id. For example, userId 42 and the name Amy give
                        // updateMarkName an info with id 42 and mark name Amy.
                        ClientInfo info = new ClientInfo();
                        info.setId(userId);
                        info.setMarkName(markName);
                        ((ClientListAdapter) getAdapter()).updateMarkName(info);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On failure the row keeps its old name; only the server's message is
                        // shown.
                        hideWaitDialog();
                        Application.showToastShort(message);
                    }
                });
    }
}
