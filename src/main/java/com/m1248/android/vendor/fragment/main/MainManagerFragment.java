/*
 * Shows the manager tab of the main screen. Four tappable entries each open a different screen
 * through ActivityNavigator, and initViews sizes a spacer view at the top to the status bar
 * height. The presenter is an empty MvpBasePresenter, so there is no presenter logic.
 */
package com.m1248.android.vendor.fragment.main;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.base.MBaseFragment;
import com.tonlin.common.kit.utils.DeviceUtils;

public class MainManagerFragment extends MBaseFragment {
    @BindView(R.id.status)
    View status;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_manager;
    }

    @Override
    protected void initViews(View rootView) {
        // The cast requires the status view's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) status.getLayoutParams();
        // From KitKat on, the spacer takes the status bar's height so the content below starts
        // lower by that amount; on older versions it collapses to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.height = DeviceUtils.getStatusBarHeight();
        } else {
            layoutParams.height = 0;
        }
        status.setLayoutParams(layoutParams);
    }

    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @OnClick(R.id.tv_goods_manager)
    void clickGoodsManager() {
        ActivityNavigator.openGoodsManager(getActivity());
    }

    @OnClick(R.id.tv_sale_order)
    void clickSaleOrder() {
        ActivityNavigator.openSaleOrder(getActivity());
    }

    @OnClick(R.id.tv_shop_settings)
    void clickShopSettings() {
        ActivityNavigator.openShopSettings(getActivity());
    }

    @OnClick(R.id.tv_client_list)
    void clickClientList() {
        ActivityNavigator.openClientList(getActivity());
    }
}
