/*
 * Lists shop updates, one row per shop, loaded in a single request with paging disabled. Tapping a
 * row marks all of that shop's messages read through the presenter and opens its message stream
 * under REQUEST_LIST. When the read finishes or the stream returns RESULT_OK, the list reloads and
 * RESULT_OK is passed on to this screen's own caller, so unread state stays in step up the chain.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.ShopMessageAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetShopMessageResult;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.event.MessageReadEvent;
import com.m1248.android.vendor.message.ShopMessagePresenter;
import com.m1248.android.vendor.message.ShopMessagePresenterImpl;
import com.m1248.android.vendor.message.ShopMessageView;
import com.m1248.android.vendor.model.ShopMessage;
import com.tonlin.common.base.BaseListAdapter;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class MessageShopListActivity extends BaseListClientActivity<GetShopMessageResult,GetBaseListResultClientResponse<GetShopMessageResult>,ShopMessageView, ShopMessagePresenter> implements ShopMessageView {

    private static final int REQUEST_LIST = 1;



    @NonNull
    @Override
    public ShopMessagePresenter createPresenter() {
        return new ShopMessagePresenterImpl();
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
    public Observable<GetBaseListResultClientResponse<GetShopMessageResult>> getRequestObservable(ApiService pService, int pPage, int pPagesize) {
        // Page and page size are ignored, which matches needLoadMore returning false.
        return createApiService(ApiServiceClient.class).getShopMessage(Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "暂无相关动态哦~";
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        return new ShopMessageAdapter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setActionBarTitle("商家动态");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        ShopMessage item = (ShopMessage) getAdapter().getItem(position);
        if (item!=null) {
            // Category 3010 is the one MessageListActivity uses for a single shop's stream; the
            // read and the navigation start together, without waiting for each other.
            presenter.readAllShopMessages(3010,item.getSourceId());
            ActivityNavigator.goMessageList(this,item, REQUEST_LIST);
        }
    }

    @Override
    protected boolean needLoadMore() {
        return false;
    }

    @Override
    public void executeOnAllReaded() {
        // Reloads the whole list so the shop's unread state is fetched again, and posts the event
        // with the same category 3010.
        setResult(Activity.RESULT_OK);
        refresh(false);
        Application.setRefreshMessageCenter(true);
        EventBus.getDefault().post(new MessageReadEvent(3010));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the shop stream matters; any other result code leaves the list
        // untouched.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_LIST:
                        setResult(Activity.RESULT_OK);
                        refresh(false);
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
