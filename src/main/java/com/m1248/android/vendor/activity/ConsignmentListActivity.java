/*
 * Shows the shop's consignment goods as a paged list and handles the two actions on each row. The
 * base list loads each page through getRequestObservable. The adapter calls back into this
 * activity, which it receives as its ConsignmentActionListener. The settings action opens the
 * settings screen for a result. The cancel action goes to the presenter's removeGoods, and the
 * presenter's answer arrives at executeOnCancelConsignment.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.adapter.ConsignmentListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.goods.GoodsListLoader;
import com.m1248.android.vendor.goods.GoodsMgrPresenter;
import com.m1248.android.vendor.goods.GoodsMgrView;
import com.m1248.android.vendor.model.Goods;
import com.tonlin.common.base.BaseListAdapter;

import java.io.File;

import rx.Observable;

/**
 * The shop's goods that others may sell on consignment: each row shows the retail and consignment
 * prices; "代销设置" opens ConsignmentSettingsActivity, "不再代销" cancels the consignment through the
 * goods presenter. The list reloads after either change.
 */
public class ConsignmentListActivity extends BaseListClientActivity<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>, GoodsMgrView<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>>, GoodsListLoader<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>, GoodsMgrView<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>>>>
        implements GoodsMgrView<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>>, ConsignmentListAdapter.ConsignmentActionListener {

    /**
     * The request code that lets onActivityResult recognise a return from the settings screen.
     */
    private static final int REQUEST_SETTINGS = 1;

    @NonNull
    @Override
    public GoodsListLoader<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>, GoodsMgrView<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>>> createPresenter() {
        // GoodsMgrPresenter is returned as the list loader and also carries the goods actions, so
        // one presenter both pages the list and cancels consignment.
        return new GoodsMgrPresenter();
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setActionBarTitle("代销商品");
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        // The adapter gets this activity as the listener for the two buttons on each row.
        return new ConsignmentListAdapter(this);
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>> getRequestObservable(ApiService apiService, int page, int pageSize) {
        // The access token and user id are read for each request, so every page uses the current
        // session.
        return createApiService(ApiServiceClient.class).getConsignmentGoodsList(page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "没有在售的商品";
    }

    @Override
    public void onCancelConsignment(Goods goods) {
        presenter.removeGoods(goods);
    }

    @Override
    public void onSetConsignment(Goods goods) {
        Intent intent = new Intent(this, ConsignmentSettingsActivity.class);
        // The whole goods object goes into the intent, which requires Goods to be Parcelable or
        // Serializable.
        intent.putExtra(ConsignmentSettingsActivity.KEY_DATA, goods);
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads the list; backing out of the settings screen leaves it as it
        // was.
        if (requestCode == REQUEST_SETTINGS && resultCode == Activity.RESULT_OK) {
            refresh(false);
        }
    }

    @Override
    public void executeOnCancelConsignment(Goods goods) {
        // The whole list is reloaded instead of removing the one row, and the goods argument is
        // not used.
        refresh(false);
    }

    // The goods presenter's other answers belong to the goods manager's actions, which this list
    // does not offer.

    @Override
    public void executeOnSoldOutSuccess(Goods goods) {
    }

    @Override
    public void executeOnPutawaySuccess(Goods goods) {
    }

    @Override
    public void executeOnDeleteSuccess(Goods goods) {
    }

    @Override
    public void executeOnGetPoster(File posterFile) {
    }
}
