/*
 * Presenter contract for loading one SecKill goods detail by its id.
 */
package com.m1248.android.vendor.message;

import com.m1248.android.vendor.base.mvp.BasePresenter;

public interface SecKillDetailPresenter extends BasePresenter<SecKillDetailView> {
    void loadSecKillDetail(boolean pullToRefresh, int secKillId);
}
