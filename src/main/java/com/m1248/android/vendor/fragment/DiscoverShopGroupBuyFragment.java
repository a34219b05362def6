/*
 * Lists a supplier shop's group buys page by page, with paging from DiscoverShopListFragment. Each
 * page is fetched through ApiServiceClient with the shop id plus the signed-in user's token and
 * id. Adding goes straight to the presenter; removing needs a confirm dialog first. On either
 * success, a toast shows and the list is redrawn.
 */
package com.m1248.android.vendor.fragment;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.DiscoverShopGroupBuyListAdapter;
import com.m1248.android.vendor.agentgroupbuy.AgentGroupBuyListView;
import com.m1248.android.vendor.agentgroupbuy.AgentGroupBuyPresenterImpl;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;
import com.m1248.android.vendor.widget.CustomDialog;
import com.tonlin.common.base.RecyclerBaseAdapter;

import rx.Observable;

/**
 * The supplier shop's group-buy (拼团) tab: each group buy can be added to my shop or removed from
 * it (AgentGroupBuyPresenterImpl).
 */
public class DiscoverShopGroupBuyFragment extends DiscoverShopListFragment<AgentGroupBuy, AgentGroupBuyListView, AgentGroupBuyPresenterImpl>
        implements AgentGroupBuyListView, DiscoverShopGroupBuyListAdapter.GroupBuyActionListener {

    /**
     * Builds the fragment for one shop via withShop; getRequestObservable asks for mShopId's group
     * buys.
     */
    public static DiscoverShopGroupBuyFragment newInstance(long shopId) {
        return withShop(new DiscoverShopGroupBuyFragment(), shopId);
    }

    @NonNull
    @Override
    public AgentGroupBuyPresenterImpl createPresenter() {
        return new AgentGroupBuyPresenterImpl();
    }

    @Override
    protected RecyclerBaseAdapter<?, AgentGroupBuy> generateAdapter() {
        return new DiscoverShopGroupBuyListAdapter(this);
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>> getRequestObservable(ApiService service, int page, int pageSize) {
        return createApiService(ApiServiceClient.class).getShopGroupBuyList(mShopId, page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "该店铺暂无拼团";
    }

    @Override
    public void onClickAddToShop(AgentGroupBuy groupBuy) {
        // Adds at once with no confirmation, unlike removal below.
        presenter.addAgentGroupBuy(groupBuy);
    }

    @Override
    public void onClickRemoveFromShop(final AgentGroupBuy groupBuy) {
        // Nothing is deleted until the positive button is tapped; the negative button has no
        // listener.
        new CustomDialog.Builder(getActivity())
                .setMessageText("您确认要从店铺删除该拼团吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is closed before the presenter starts the delete.
                        presenter.deleteAgentGroupBuy(groupBuy);
                    }
                }).show();
    }

    @Override
    public void executeOnAddSuccess(AgentGroupBuy groupBuy) {
        Application.showToastShort("添加成功");
        // Redraws the current list rather than requesting it again.
        notifyAdapter();
    }

    @Override
    public void executeOnDeleteSuccess(AgentGroupBuy groupBuy) {
        Application.showToastShort("删除成功");
        // Same redraw as after an add; the list is not reloaded after a delete.
        notifyAdapter();
    }
}
