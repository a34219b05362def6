/*
 * Loads the client list page by page through the base list screen. The list view is switched to
 * multiple choice, so tapping a row toggles its checked state rather than opening anything. The
 * right-hand action text reads the checked positions back from the ListView. With none checked, it
 * shows a toast and stays open; otherwise it returns the mobiles and finishes.
 */
package com.m1248.android.vendor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.ClientListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.ClientInfo;
import com.tonlin.common.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 选择客户: the shop's clients in a multiple-choice list; "确定" closes it with RESULT_OK and the
 * picked clients' mobiles joined by ";" under KEY_DATA.
 */
public class SelectClientActivity extends BaseListClientActivity<GetBaseListPageResultV2<ClientInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>,
        ListView2<GetBaseListPageResultV2<ClientInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>>,
        BaseListPresenter<GetBaseListPageResultV2<ClientInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>,
                ListView2<GetBaseListPageResultV2<ClientInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>>>> {
    /**
     * Result extra key. Its value is one string; for example, clients with mobiles a and b give
     * "a;b".
     */
    public static final String KEY_DATA = "key_data";

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getActionBarCustomView() {
        // This toolbar layout is used so that init can set the 确定 (confirm) action text on the
        // right.
        return R.layout.toolbar_simple_back_with_right_text;
    }

    @NonNull
    @Override
    public BaseListPresenter<GetBaseListPageResultV2<ClientInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>,
            ListView2<GetBaseListPageResultV2<ClientInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>>> createPresenter() {
        return new BaseListPresenter<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setActionBarTitle("选择客户");
        setActionBarRight("确定");
        // The ListView itself tracks which positions are checked, and onActionRightClick reads
        // them back from there.
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        return new ClientListAdapter();
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<ClientInfo>>> getRequestObservable(ApiService service, int page, int pageSize) {
        return createApiService(ApiServiceClient.class).getClientList(page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "暂无客户";
    }

    @Override
    protected void onActionRightClick(View v) {
        super.onActionRightClick(v);
        List<String> mobiles = new ArrayList<>();
        // getCheckedItemPositions also keeps rows that were checked and then unchecked, with the
        // value false, so valueAt filters them out. For example, rows 0 and 3 checked and row 1
        // toggled off give keys {0,1,3} with values {true,false,true}, which yields two mobiles.
        SparseBooleanArray checked = getListView().getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                // keyAt gives the row position, used directly as the adapter index.
                ClientInfo client = (ClientInfo) getAdapter().getItem(checked.keyAt(i));
                mobiles.add(client.getMobile());
            }
        }
        // An empty selection keeps the screen open, so RESULT_OK never goes back without mobiles.
        if (mobiles.isEmpty()) {
            Application.showToastShort("请选择客户");
            return;
        }
        Intent data = new Intent();
        // TextUtils.join puts ";" only between items: one client gives just its mobile, with no
        // trailing separator.
        data.putExtra(KEY_DATA, TextUtils.join(";", mobiles));
        setResult(RESULT_OK, data);
        finish();
    }
}
