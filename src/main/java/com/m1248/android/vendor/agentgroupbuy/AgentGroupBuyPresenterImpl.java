/*
 * Presenter for the agent group-buy list that adds or removes an agent product for one listed item
 * through the API and changes that item in place before handing it back to the view. Each
 * operation shows a wait dialog and sends the request with the current access token and UID. When
 * the reply arrives, it acts only if the view is still attached. On success the item's partner
 * product gains or loses its agent product; on error the message is shown as a short toast and the
 * item is left unchanged.
 */
package com.m1248.android.vendor.agentgroupbuy;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.AddAgentGroupBuyingResultResponse;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;

public class AgentGroupBuyPresenterImpl extends BaseListPresenter<GetBaseListPageResultV2<AgentGroupBuy>, GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>, AgentGroupBuyListView> implements AgentGroupBuyOperations {

    /**
     * Shows the wait dialog and requests the add. The view is captured before the request so the
     * callback can use it, and each reply step rechecks that it is still attached.
     */
    @Override
    public void addAgentGroupBuy(final AgentGroupBuy agentGroupBuy) {
        if (isViewAttached()) {
            final AgentGroupBuyListView view = getView();
            view.showWaitDialog();
            // Add is keyed by the partner product id, 0 without a partner product.
            view.createApiService(ApiServiceClient.class).addAgentGroupBuying(agentGroupBuy.getPartnerProduct() == null ? 0 : agentGroupBuy.getPartnerProduct().getId(), Application.getAccessToken(), Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient resultClientResponse) {
                            // The reply is cast to AddAgentGroupBuyingResultResponse, because this
                            // callback is attached only to the add request.
                            handleAddResponse((AddAgentGroupBuyingResultResponse) resultClientResponse);
                        }

                        public void handleAddResponse(AddAgentGroupBuyingResultResponse resultClientResponse) {
                            if (isViewAttached()) {
                                view.hideWaitDialog();
                                // Only an item with a partner product is updated. The status, id
                                // and main thumbnail of the returned partner shop product become a
                                // new agent product on that item, so the same object now reads as
                                // added.
                                if (agentGroupBuy.getPartnerProduct() != null) {
                                    AgentGroupBuy.PartnerProduct partnerShopProduct = resultClientResponse.getData().getPartnerShopProduct();
                                    AgentGroupBuy.PartnerProduct.AgentProduct agentProduct = new AgentGroupBuy.PartnerProduct.AgentProduct();
                                    agentProduct.setStatus(partnerShopProduct.getStatus());
                                    agentProduct.setId(partnerShopProduct.getId());
                                    agentProduct.setMainThumbnail(partnerShopProduct.getMainThumbnail());
                                    agentGroupBuy.getPartnerProduct().setAgentProduct(agentProduct);
                                }
                                // The view receives the changed item itself rather than a new
                                // object, so it can refresh that entry directly.
                                view.executeOnAddSuccess(agentGroupBuy);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            // A failure only hides the dialog and toasts the error message; the
                            // item keeps its previous agent product.
                            if (isViewAttached()) {
                                view.hideWaitDialog();
                                Application.showToastShort(errorMessage);
                            }
                        }
                    });
        }
    }

    /**
     * Expects the item to carry a partner product with an agent product, because the delete
     * request is keyed by that agent product's id.
     */
    @Override
    public void deleteAgentGroupBuy(final AgentGroupBuy agentGroupBuy) {
        if (isViewAttached()) {
            final AgentGroupBuyListView view = getView();
            view.showWaitDialog();
            view.createApiService(ApiServiceClient.class).deleteAgentGroupBuying(agentGroupBuy.getPartnerProduct().getAgentProduct().getId(), Application.getAccessToken(), Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient resultClientResponse) {
                            handleDeleteResponse((EmptyResultClientResponse) resultClientResponse);
                        }

                        public void handleDeleteResponse(EmptyResultClientResponse resultClientResponse) {
                            if (isViewAttached()) {
                                view.hideWaitDialog();
                                // Clearing the agent product marks the item as no longer added
                                // before the view is told.
                                if (agentGroupBuy.getPartnerProduct() != null) {
                                    agentGroupBuy.getPartnerProduct().setAgentProduct(null);
                                }
                                view.executeOnDeleteSuccess(agentGroupBuy);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            if (isViewAttached()) {
                                view.hideWaitDialog();
                                Application.showToastShort(errorMessage);
                            }
                        }
                    });
        }
    }

}
