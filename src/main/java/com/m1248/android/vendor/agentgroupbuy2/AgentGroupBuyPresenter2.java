/*
 * Sends add and delete requests for an agent group-buy through the client API service, with a wait
 * dialog shown for as long as each request runs. When a request succeeds, the given AgentGroupBuy
 * is updated in place and the same object is handed back to the view. An add attaches an agent
 * product built from the response, and a delete clears it. When a request fails, the server
 * message is shown as a short toast. Each callback touches the view only while it is still
 * attached, so a result that arrives after detach is dropped.
 */
package com.m1248.android.vendor.agentgroupbuy2;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.AddAgentGroupBuyingResultResponse;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;

public class AgentGroupBuyPresenter2 extends BaseListPresenter<GetBaseListPageResultV2<AgentGroupBuy>, GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>, AgentGroupBuyView> implements AgentGroupBuyContract {
    @Override
    public void addAgentGroupBuy(final AgentGroupBuy groupon) {
        // With no attached view the method returns before the dialog or the request, so nothing is
        // sent.
        if (!isViewAttached()) {
            return;
        }
        // The view is captured once for the callbacks, which still recheck isViewAttached before
        // using it.
        final AgentGroupBuyView view = getView();
        view.showWaitDialog();
        // Adding is keyed by the partner product id (0 without a partner product). Deleting is
        // keyed by the agent product id that this call attaches.
        view.createApiService(ApiServiceClient.class).addAgentGroupOn(groupon.getPartnerProduct() == null ? 0 : groupon.getPartnerProduct().getId(), Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient<AddAgentGroupBuyingResultResponse>() {
            @Override
            public void onSuccess(AddAgentGroupBuyingResultResponse response) {
                if (isViewAttached()) {
                    view.hideWaitDialog();
                    //需要手动把返回的agentProducct设置到partnerProduct身上
                    if (groupon.getPartnerProduct() != null) {
                        // The status, id and thumbnail of the returned partner shop product are
                        // copied into a new AgentProduct, whose id deleteAgentGroupBuy later uses.
                        AgentGroupBuy.PartnerProduct partnerProduct = response.getData().getPartnerShopProduct();
                        AgentGroupBuy.PartnerProduct.AgentProduct agentProduct = new AgentGroupBuy.PartnerProduct.AgentProduct();
                        agentProduct.setStatus(partnerProduct.getStatus());
                        agentProduct.setId(partnerProduct.getId());
                        agentProduct.setMainThumbnail(partnerProduct.getMainThumbnail());
                        groupon.getPartnerProduct().setAgentProduct(agentProduct);
                    }
                    // Without a partner product the groupon comes back to the view unchanged.
                    view.executeOnAddSuccess(groupon);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isViewAttached()) {
                    // On failure the groupon is left untouched, so the view keeps its previous
                    // state.
                    view.hideWaitDialog();
                    Application.showToastShort(msg);
                }
            }
        });
    }

    @Override
    public void deleteAgentGroupBuy(final AgentGroupBuy groupon) {
        if (!isViewAttached()) {
            return;
        }
        final AgentGroupBuyView view = getView();
        view.showWaitDialog();
        // Expects a partner product with an attached agent product, as set by a successful
        // addAgentGroupBuy, because its id names the record to delete.
        view.createApiService(ApiServiceClient.class)
                .deleteAgentGroupon(groupon.getPartnerProduct().getAgentProduct().getId(), Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
                    @Override
                    public void onSuccess(EmptyResultClientResponse response) {
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                            if (groupon.getPartnerProduct() != null) {
                                // Clearing the agent product puts the groupon back in its
                                // not-added state, matching what an add expects to start from.
                                groupon.getPartnerProduct().setAgentProduct(null);
                            }
                            view.executeOnDeleteSuccess(groupon);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                            Application.showToastShort(msg);
                        }
                    }
                });
    }
}
