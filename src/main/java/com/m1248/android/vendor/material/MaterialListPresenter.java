/*
 * Adds a favourite toggle for one material to the shared list paging. The toggle reads the
 * material's current flag and picks the add call or the remove call. It then shows the wait dialog
 * until the server answers. On success the view gets the material and its new state, and on error
 * a toast shows the server's message.
 */
package com.m1248.android.vendor.material;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.material.Material;

import retrofit2.Call;

/**
 * Pages a material list for its MaterialListView and turns a material's favourite on or off.
 */
public class MaterialListPresenter extends BaseListPresenter<GetBaseListPageResultV2<Material>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<Material>>, MaterialListView> {

    /**
     * A favourite is taken out, any other material is made a favourite.
     */
    public void toggleFavorite(final Material material) {
        if (!isViewAttached()) {
            return;
        }
        // The new state is fixed before the request and the material itself is not changed here.
        // For example, if isHasInFavorite is false, favorite is true, the add call is sent, and
        // the view later hears true.
        final boolean favorite = !material.isHasInFavorite();
        ApiServiceClient client = getView().createApiService(ApiServiceClient.class);
        Call<EmptyResultClientResponse> call = favorite
                ? client.addMaterialFavorite(material.getId(), Application.getAccessToken(), Application.getUID())
                : client.removeMaterialFavorite(material.getId(), Application.getAccessToken(), Application.getUID());
        getView().showWaitDialog();
        call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse result) {
                // After a detach the reply is ignored, so the dialog is not hidden and no toast
                // appears.
                if (!isViewAttached()) return;
                getView().hideWaitDialog();
                getView().executeOnFavoriteChanged(material, favorite);
            }

            @Override
            public void onError(int code, String message) {
                if (!isViewAttached()) return;
                getView().hideWaitDialog();
                Application.showToastShort(message);
            }
        });
    }
}
