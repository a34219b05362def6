/*
 * Shows the me tab. A profile header with avatar and nickname is refilled on every resume from
 * Application's current user and token. A background image grows taller while the scroll view is
 * dragged past its top. Entries open orders, address, binding, settings, info, code and a service
 * call. Handlers for address, binding and wholesale orders first check for a token and a current
 * user, and open login instead when either is missing. The background's first bounds are captured
 * once and reused to restore it.
 */
package com.m1248.android.vendor.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.activity.BindPlatformActivity;
import com.m1248.android.vendor.base.MBaseFragment;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.model.User;
import com.m1248.android.vendor.model.address.Consignee;
import com.m1248.android.vendor.model.order.Order;
import com.m1248.android.vendor.widget.DampingScrollView;
import com.m1248.android.vendor.widget.LayoutImageView;
import com.tonlin.common.kit.utils.DeviceUtils;

public class MainMeFragment extends MBaseFragment {

    private static final int REQUEST_CODE_BIND = 1;
    @BindView(R.id.iv_bg)
    LayoutImageView mIvBg;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.scroll)
    DampingScrollView scroll;
    @BindView(R.id.ly_code)
    View lyCode;

    /**
     * Bounds of the background image before its first stretch; captured once, never reset, and
     * used to put the image back when the drag offset returns to 0.
     */
    private Rect mOriginalRect;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_me_v2;
    }

    @Override
    protected void initViews(View rootView) {
        // Same status bar spacer sizing as the manager tab: bar height from KitKat on, 0 before;
        // the parent must be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) status.getLayoutParams();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            layoutParams.height = DeviceUtils.getStatusBarHeight();
        } else {
            layoutParams.height = 0;
        }
        status.setLayoutParams(layoutParams);
        scroll.setDragCallback(new DampingScrollView.DragCallback() {
            @Override
            public void onDrag(int scroll) {
                // top is the drag offset plus 125 dp. With a 400 px background and 125 dp = 375 px
                // at 3x density, a drag of 60 gives 435. That exceeds 400, so the bottom is moved
                // down by 35 px.
                int top = (int) (scroll + DeviceUtils.dp2px(125));
                if (top > mIvBg.getHeight()) {
                    Rect rect = mIvBg.getLayoutRect();
                    if (null == mOriginalRect) {
                        mOriginalRect = rect;
                    }
                    mIvBg.layout(rect.left, rect.top, rect.right, top - mIvBg.getHeight() + rect.bottom);
                } else if (scroll == 0) {
                    // If no stretch has happened yet, the current bounds are laid out again
                    // unchanged.
                    Rect rect = null != mOriginalRect ? mOriginalRect : mIvBg.getLayoutRect();
                    mIvBg.layout(rect.left, rect.top, rect.right, rect.bottom);
                }
            }
        });
    }

    /**
     * Refilling on every resume means a login or logout done on another screen shows up as soon as
     * this tab returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        fillUI();
    }

    private void fillUI() {
        User currentUser = Application.getCurrentUser();
        // Logged-out state: a fixed placeholder nickname, and the avatar cleared with Uri.EMPTY.
        if (!Application.hasAccessToken() || currentUser == null) {
            mTvNickname.setText("未登录");
            mIvAvatar.setImageURI(Uri.EMPTY);
        } else {
            // Prefers the nickname and falls back to the user name when the nickname is null or
            // empty, since TextUtils.isEmpty covers both.
            if (!TextUtils.isEmpty(currentUser.getNickname())) {
                mTvNickname.setText(currentUser.getNickname());
            } else {
                mTvNickname.setText(currentUser.getUserName());
            }
            ImageLoader.loadHead(mIvAvatar, ImageUrls.getAvatarUrl(currentUser.getAvatar()));
        }
    }

    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    /**
     * Acts only when logged out; a logged-in tap on the avatar does nothing.
     */
    @OnClick(R.id.iv_avatar)
    void clickAvatar() {
        User currentUser = Application.getCurrentUser();
        if (!Application.hasAccessToken() || currentUser == null) {
            ActivityNavigator.openLogin(getActivity(), 0);
        }
    }

    @OnClick(R.id.tv_bind)
    void clickBind() {
        User currentUser = Application.getCurrentUser();
        if (!Application.hasAccessToken() || currentUser == null) {
            ActivityNavigator.openLogin(getActivity(), 0);
        } else {
            Intent intent = new Intent(getContext(), BindPlatformActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_wholesale_order)
    void clickWholesaleOrder() {
        User currentUser = Application.getCurrentUser();
        if (!Application.hasAccessToken() || currentUser == null) {
            ActivityNavigator.openLogin(getActivity(), 0);
        } else {
            ActivityNavigator.openWholesaleOrder(getActivity());
        }
    }

    @OnClick(R.id.tv_address)
    void clickAddress() {
        User currentUser = Application.getCurrentUser();
        if (!Application.hasAccessToken() || currentUser == null) {
            ActivityNavigator.openLogin(getActivity(), 0);
        } else {
            // Opens the address screen with no consignee given and 0 as the last argument.
            ActivityNavigator.openAddress((Activity) getActivity(), (Consignee) null, 0);
        }
    }

    @OnClick(R.id.tv_service)
    void clickService() {
        // The number dialled comes from the service_number string resource.
        DeviceUtils.callPhone(getActivity(), getString(R.string.service_number));
    }

    @OnClick(R.id.tv_setting)
    void clickSettings() {
        ActivityNavigator.openSettings(getActivity());
    }

    @OnClick(R.id.tv_info)
    void clickInfo() {
        ActivityNavigator.openInfo(getActivity());
    }

    @OnClick(R.id.tv_order_all)
    void clickOrderAll() {
        // Status 0 is passed here, while the other three order entries pass Order status
        // constants; the 1 and 0L arguments are the same in all four calls.
        ActivityNavigator.openOrderList(getActivity(), 0, 1, 0L);
    }

    @OnClick(R.id.tv_dfk)
    void clickOrderDFK() {
        ActivityNavigator.openOrderList(getActivity(), Order.STATUS_NOT_PAID, 1, 0L);
    }

    @OnClick(R.id.tv_dfh)
    void clickOrderDFH() {
        ActivityNavigator.openOrderList(getActivity(), Order.STATUS_PAID, 1, 0L);
    }

    @OnClick(R.id.tv_yfh)
    void clickOrderYFH() {
        ActivityNavigator.openOrderList(getActivity(), Order.STATUS_SHIPPED, 1, 0L);
    }

    @OnClick(R.id.ly_code)
    void clickCode() {
        ActivityNavigator.openCode(getActivity());
    }


}
