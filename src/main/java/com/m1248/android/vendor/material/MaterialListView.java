package com.m1248.android.vendor.material;

import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.mvp.ListView2;
import com.m1248.android.vendor.model.material.Material;

/**
 * A paged list of materials whose rows can be made favourites or taken out of them.
 */
public interface MaterialListView extends ListView2<GetBaseListPageResultV2<Material>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<Material>>> {

    /** The server took the change: the material is now a favourite when favorite is true. */
    void executeOnFavoriteChanged(Material material, boolean favorite);
}
