/*
 * Lists one shop's groupons as a paged list on top of DiscoverShopListFragment, which keeps the
 * rows and the shop id and calls getRequestObservable for each page. The adapter calls back into
 * this fragment for its add and remove buttons. Adding goes straight to the presenter, while
 * removing first asks for confirmation in a CustomDialog. The presenter reports success through
 * executeOnAddSuccess or executeOnDeleteSuccess, which only toast and redraw the rows already
 * held, without asking the server again.
 */
package com.m1248.android.vendor.fragment;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.DiscoverShopGrouponListAdapter;
import com.m1248.android.vendor.agentgroupbuy2.AgentGroupBuyView;
import com.m1248.android.vendor.agentgroupbuy2.AgentGroupBuyPresenter2;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;
import com.m1248.android.vendor.widget.CustomDialog;
import com.tonlin.common.base.RecyclerBaseAdapter;

import rx.Observable;

/**
 * The supplier shop's groupon (同址团) tab: each groupon can be added to my shop or removed from
 * it (AgentGroupBuyPresenter2).
 */
public class DiscoverShopGrouponFragment extends DiscoverShopListFragment<AgentGroupBuy, AgentGroupBuyView, AgentGroupBuyPresenter2>
        implements AgentGroupBuyView, DiscoverShopGrouponListAdapter.GrouponActionListener {

    public static DiscoverShopGrouponFragment newInstance(long shopId) {
        // The shop id travels in the arguments bundle, so it survives the fragment being
        // recreated; the base initViews reads it back.
        return withShop(new DiscoverShopGrouponFragment(), shopId);
    }

    @NonNull
    @Override
    public AgentGroupBuyPresenter2 createPresenter() {
        return new AgentGroupBuyPresenter2();
    }

    @Override
    protected RecyclerBaseAdapter<?, AgentGroupBuy> generateAdapter() {
        // The fragment is the adapter's GrouponActionListener, so row buttons land in
        // onClickAddGrouponToShop and onClickRemoveGrouponFromShop.
        return new DiscoverShopGrouponListAdapter(this);
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>> getRequestObservable(ApiService service, int page, int pageSize) {
        // Reads mShopId, which the base initViews sets before it asks for the first page.
        return createApiService(ApiServiceClient.class).getShopGrouponList(mShopId, page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "该店铺暂无同址团";
    }

    @Override
    public void onClickAddGrouponToShop(AgentGroupBuy groupon) {
        presenter.addAgentGroupBuy(groupon);
    }

    @Override
    public void onClickRemoveGrouponFromShop(final AgentGroupBuy groupon) {
        new CustomDialog.Builder(getActivity())
                .setMessageText("您确认要从店铺删除该同址团吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The delete request is sent only from the positive button; the cancel
                        // button gets no listener, so nothing is sent from it.
                        presenter.deleteAgentGroupBuy(groupon);
                    }
                }).show();
    }

    @Override
    public void executeOnAddSuccess(AgentGroupBuy groupon) {
        Application.showToastShort("添加成功");
        // Redraws from the list the base class already holds; nothing is fetched again.
        notifyAdapter();
    }

    @Override
    public void executeOnDeleteSuccess(AgentGroupBuy groupon) {
        Application.showToastShort("删除成功");
        notifyAdapter();
    }
}
