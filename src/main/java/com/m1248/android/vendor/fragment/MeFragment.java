/*
 * Shows the signed-in user's nickname and avatar plus per-status order count badges, and routes
 * taps to the login, address, order and refund screens. Each onResume redraws the header from
 * Application's current user and asks the presenter for counts for shopId. The presenter answers
 * through executeOnLoadedMeInfo. shopId stays 0 unless the host is ShopMeActivity, in which case
 * initViews reads it from the shop parcel in the launching intent. The avatar and address taps
 * check the same login condition as fillUI before navigating.
 */
package com.m1248.android.vendor.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.activity.ShopMeActivity;
import com.m1248.android.vendor.base.MBaseFragment;
import com.m1248.android.vendor.presenter.me.MePresenter;
import com.m1248.android.vendor.presenter.me.MePresenterImpl;
import com.m1248.android.vendor.presenter.me.MeView;
import com.m1248.android.vendor.util.CountFormatter;
import com.m1248.android.vendor.util.ImageLoader;
import com.m1248.android.vendor.util.ImageUrls;
import com.m1248.android.vendor.model.MeInfo;
import com.m1248.android.vendor.model.User;
import com.m1248.android.vendor.model.address.Consignee;
import com.m1248.android.vendor.model.order.Order;
import com.m1248.android.vendor.model.shop.PartnerShop;

public class MeFragment extends MBaseFragment<MeView, MePresenter> implements MeView {

    private static final int REQUEST_CODE_BIND = 1;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_msg_order_dfk)
    TextView mTvMsgDFK;
    @BindView(R.id.tv_msg_order_yfh)
    TextView mTvMsgYFH;
    @BindView(R.id.tv_msg_order_dfh)
    TextView mTvMsgDFH;
    @BindView(R.id.tv_msg_order_dpj)
    TextView mTvMsgDPJ;
    @BindView(R.id.tv_msg_order_tksh)
    TextView mTvMsgTKSH;
    /**
     * Stays 0 unless hosted by ShopMeActivity; it is passed with every info request.
     */
    private long shopId = 0L;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews(View createdView) {
        if (getActivity() instanceof ShopMeActivity) {
            // Requires ShopMeActivity's intent to carry a PartnerShop under the key_shop extra,
            // since getId is called on it directly.
            shopId = ((PartnerShop) getActivity().getIntent().getParcelableExtra("key_shop")).getId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is rebuilt from locally held user state on every resume, so a login or logout
        // made on another screen shows on return. The badges are filled in when the presenter
        // calls executeOnLoadedMeInfo.
        fillUI();
        presenter.requestMeInfo(shopId);
    }

    private void fillUI() {
        User currentUser = Application.getCurrentUser();
        // Both an access token and a cached user are needed. If either is missing, the logged-out
        // label is shown and the method returns before currentUser is read.
        if (!Application.hasAccessToken() || currentUser == null) {
            mTvNickname.setText("未登录");
            ImageLoader.loadHead(mIvAvatar, "");
            return;
        }

        // The nickname is preferred; an empty or null nickname falls back to the account user
        // name.
        if (!TextUtils.isEmpty(currentUser.getNickname())) {
            mTvNickname.setText(currentUser.getNickname());
        } else {
            mTvNickname.setText(currentUser.getUserName());
        }
        ImageLoader.loadHead(mIvAvatar, ImageUrls.getAvatarUrl(currentUser.getAvatar()));
    }

    @Override
    public MePresenter createPresenter() {
        return new MePresenterImpl();
    }

    @OnClick(R.id.iv_avatar)
    void clickAvatar() {
        User currentUser = Application.getCurrentUser();
        // Only logged-out users are sent to login; a tap while logged in does nothing.
        if (!Application.hasAccessToken() || currentUser == null) {
            ActivityNavigator.goLogin(getActivity(), 0);
        }
    }

    @OnClick(R.id.ly_address)
    void clickAddress() {
        User currentUser = Application.getCurrentUser();
        // Logged-out users are sent to login instead of the address list, using the same check as
        // fillUI.
        if (!Application.hasAccessToken() || currentUser == null) {
            ActivityNavigator.goLogin(getActivity(), 0);
        } else {
            ActivityNavigator.goAddressList((Activity) getActivity(), (Consignee) null, 0);
        }
    }

    @OnClick(R.id.ly_order_all)
    void clickOrderAll() {
        // The first argument is the status filter, as the Order status constants passed by the
        // per-status buttons below show.
        ActivityNavigator.goOrderList(getActivity(), 0, 1, 0L);
    }

    @OnClick(R.id.tv_order_dfk)
    void clickOrderDFK() {
        ActivityNavigator.goOrderList(getActivity(), Order.STATUS_NOT_PAID, 1, 0L);
    }

    @OnClick(R.id.tv_order_dfh)
    void clickOrderDFH() {
        ActivityNavigator.goOrderList(getActivity(), Order.STATUS_PAID, 1, 0L);
    }

    @OnClick(R.id.tv_order_yfh)
    void clickOrderYFH() {
        ActivityNavigator.goOrderList(getActivity(), Order.STATUS_SHIPPED, 1, 0L);
    }

    @OnClick(R.id.tv_order_tksh)
    void clickRefund() {
        ActivityNavigator.goRefundList(getActivity());
    }

    @OnClick(R.id.tv_order_dpj)
    void clickDPJ() {
        ActivityNavigator.goOrderList(getActivity(), -10, 1, 0L);
    }


    @Override
    public void executeOnLoadedMeInfo(MeInfo meInfo) {
        MeInfo.Orders order = meInfo.getOrders();
        mTvMsgDFH.setText(CountFormatter.format(order.paidCount));
        mTvMsgDFK.setText(CountFormatter.format(order.notPaidCount));
        mTvMsgDPJ.setText(CountFormatter.format(order.notCommentedCount));
        mTvMsgTKSH.setText(CountFormatter.format(order.refundingCount));
        mTvMsgYFH.setText(CountFormatter.format(order.shippedCount));

        mTvMsgDFH.setVisibility(order.paidCount > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvMsgDFK.setVisibility(order.notPaidCount > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvMsgDPJ.setVisibility(order.notCommentedCount > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvMsgTKSH.setVisibility(order.refundingCount > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvMsgYFH.setVisibility(order.shippedCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

}
