package com.m1248.android.vendor.fragment.material;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.model.material.Material;

import rx.Observable;

/**
 * The "收藏" tab of the materials: the user's favourites, latest first, each with the time it was
 * made a favourite. Taking a favourite out removes its row; a favourite made on the other tab
 * reloads the list.
 */
public class FavoriteMaterialFragment extends DiscoverMaterialFragment {

    @Override
    protected boolean forFavorite() {
        return true;
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Material>>> getRequestObservable(ApiService service, int page, int pageSize) {
        return createApiService(ApiServiceClient.class).getFavoriteMaterialList(page, pageSize,
                Application.getAccessToken(), Application.getUID());
    }

    @Override
    public String getListEmpty() {
        return "还没有收藏的素材哦~";
    }

    @Override
    public void executeOnFavoriteChanged(Material material, boolean favorite) {
        if (!favorite) {
            mMaterials.remove(material);
            if (mMaterials.isEmpty()) {
                showEmpty(getListEmpty());
            }
        }
        super.executeOnFavoriteChanged(material, favorite);
    }

    @Override
    protected void onFavoriteChangedElsewhere(Material material, boolean favorite) {
        refresh(false, false);
    }
}
