/*
 * Shows the wholesale screen: a tab strip driving a pager of wholesale lists, plus a repayment
 * button, an overlaid tip and a one-button notice dialog. All three depend on the latest repayment
 * info. Loading runs from requestData to the presenter, and the answer arrives in
 * executeOnLoadRepaymentInfo, which keeps it in mData. tryShowTip reads mData after each answer
 * and on every resume, so the dialog and tip can reappear each time the screen returns while loan
 * money or loan size is above zero.
 */
package com.m1248.android.vendor.fragment.main;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.activity.view.WholesaleNoRightView;
import com.m1248.android.vendor.adapter.main.WholesaleListPagerAdapter;
import com.m1248.android.vendor.api.result.GetWholesaleCenterResult;
import com.m1248.android.vendor.base.MBaseFragment;
import com.m1248.android.vendor.mvp.wholesale.WholesalePresenter;
import com.m1248.android.vendor.mvp.wholesale.WholesalePresenterImpl;
import com.m1248.android.vendor.mvp.wholesale.WholesaleView;
import com.m1248.android.vendor.model.GetRepaymentInfoResult;
import com.m1248.android.vendor.widget.CustomDialog;
import com.tonlin.common.kit.utils.ScreenUtils;

public class MainWholesaleFragment extends MBaseFragment<WholesaleView, WholesalePresenter>
  implements WholesaleView {

  @BindView(R.id.tab_layout)
  TabLayout mTabLayout;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;
  @BindView(R.id.nrv)
  WholesaleNoRightView mNoRightView;
  @BindView(R.id.top_bar)
  View topBar;
  @BindView(R.id.tv_repayment)
  TextView mTvRepayment;
  @BindView(R.id.tv_tip)
  TextView mTvTip;
  @BindView(R.id.status)
  View status;


  private WholesaleListPagerAdapter mAdapter;
  private CustomDialog mDialogTip;
  /**
   * Null until the first repayment result arrives; clickRepayment and tryShowTip both return early
   * while it is null.
   */
  private GetRepaymentInfoResult mData;


  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_main_wholesale;
  }


  @Override
  protected void initViews(View view) {
    mNoRightView.setVisibility(View.GONE);
    // Uses the child fragment manager because the pager's pages live inside this fragment rather
    // than in the activity.
    mAdapter = new WholesaleListPagerAdapter(getActivity(), getChildFragmentManager());
    mViewPager.setAdapter(mAdapter);
    mTabLayout.setupWithViewPager(mViewPager);
    // INVISIBLE rather than GONE keeps the button's space in the layout until the data says
    // whether it is needed.
    mTvRepayment.setVisibility(View.INVISIBLE);

    refresh(true);
  }


  @Override
  protected void requestData(int pageIndex, boolean isRefresh, boolean showProgressBar) {
    super.requestData(pageIndex, isRefresh, showProgressBar);
    // Adds the repayment request on top of whatever loading the base class does for the same page
    // and flags.
    presenter.requestRepaymentInfo();
  }


  @Override
  public void executeOnLoadInfo(GetWholesaleCenterResult result) {
  }

  @Override
  public void executeOnLoadRepaymentInfo(GetRepaymentInfoResult data) {
    this.mData = data;
    if (this.mData.getLoanSize()>0){
      // highlight the order count, which starts at index 3 of the formatted text
      SpannableStringBuilder spannable = new SpannableStringBuilder(getString(R.string.repayment_order_count_format, data.getLoanSize()));
      // The end index is 3 plus the number of digits in the loan size: for 12 loans the span
      // covers indices 3 to 5, which is the two digits. The inclusive flags make text inserted at
      // either edge take the colour too.
      spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_red)), 3, (data.getLoanSize()+"").length() + 3, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
      mTvTip.setText(spannable);
      mTvRepayment.setVisibility(View.VISIBLE);
    }else {
      // With no loans the tip is removed and the button stays invisible; tryShowTip will not bring
      // the tip back, because it requires a loan size above zero.
      mTvTip.setVisibility(View.GONE);
      mTvRepayment.setVisibility(View.INVISIBLE);
    }
    tryShowTip();
  }

  @Override
  public WholesalePresenter createPresenter() {
    return new WholesalePresenterImpl();
  }

  @OnClick(R.id.tv_repayment)
  void clickRepayment() {
    // Navigation happens only when loan money is positive, so a positive loan size with zero money
    // leaves the button inert.
    if (mData == null || mData.getLoanMoney() <= 0) {
      return;
    }
    ActivityNavigator.goRepayment(getActivity());
    // Hiding the tip here is not permanent: the next tryShowTip call, for example on resume, shows
    // it again while the loan size stays positive.
    mTvTip.setVisibility(View.GONE);
  }

  @Override
  public void onResume() {
    super.onResume();
    tryShowTip();
  }

  @OnClick(R.id.tv_tip)
  void clickTip() {
    mTvTip.setVisibility(View.GONE);
  }


  private void tryShowTip() {
    // isVisible is false while the fragment is hidden or its view is not attached, so a result
    // that arrives then shows nothing until onResume tries again.
    if (!isVisible()) {
      return;
    }
    if (mData == null) {
      return;
    }
    // The dialog is built once and reused; its OK button only dismisses it, so the next call shows
    // it again while loan money is positive.
    if (mDialogTip == null) {
      View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_deposit_tip, null);

      mDialogTip = new CustomDialog.Builder(getActivity())
        .setTitle("通知")
        .setViewWithPadding(view, 0)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .create();
    }
    if (!mDialogTip.isShowing()) {
      if (mData.getLoanMoney() > 0) {
        mDialogTip.show();
      }
    }
    if (mTvTip.getVisibility() != View.VISIBLE&&mData.getLoanSize()>0) {
      // Places the tip 8 dp above the bottom of the top bar so it overlaps the bar slightly. For
      // example, a 144 px bar on a 3x screen makes 8 dp equal to 24 px, giving a margin of 120 px.
      // Before the bar is laid out its height is 0 and the margin is negative. The cast requires
      // the tip's parent to be a RelativeLayout.
      int topMargin = (int) (topBar.getHeight() - ScreenUtils.dpToPx(8.0F));
      ((RelativeLayout.LayoutParams) mTvTip.getLayoutParams()).topMargin = topMargin;
      mTvTip.setVisibility(View.VISIBLE);
    }
  }
}
