/*
 * Shows shop statistics in two parts that load separately. The figures (a total plus one line per
 * day) come from presenter.loadDaysData and arrive in executeOnLoadVisitDaysData. The goods rank
 * uses the list machinery of BaseListClientActivity, whose requests come from
 * getRequestObservable. mType and mDays are the state both parts read, so change() sets them
 * before clearing the views and starting either reload. The type comes from the KEY_TYPE extra,
 * and the day range starts at 7.
 */
package com.m1248.android.vendor.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.ShopDataRankAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.api.result.GetShopDaysDataResult;
import com.m1248.android.vendor.base.BaseListClientActivity;
import com.m1248.android.vendor.model.shop.ShopDataInfo;
import com.m1248.android.vendor.shopstats.ShopStatsPresenter;
import com.m1248.android.vendor.shopstats.ShopStatsPresenterContract;
import com.m1248.android.vendor.shopstats.ShopStatsView;
import com.m1248.android.vendor.util.PriceFormatter;
import com.tonlin.common.base.BaseListAdapter;

import rx.Observable;

/**
 * 店铺数据: visits, orders or income of the last 7 or 30 days (the total and one line per day)
 * over the shop's goods ranked by visits (visits tab) or by sales (orders and income tabs).
 * Switching the tab or the days reloads both. A pending withdraw shows "提现处理中".
 */
public class ShopStatsActivity extends BaseListClientActivity<GetBaseListPageResultV2<ShopDataInfo>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>,
        ShopStatsView<GetBaseListPageResultV2<ShopDataInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>>,
        ShopStatsPresenterContract<GetBaseListPageResultV2<ShopDataInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>,
                ShopStatsView<GetBaseListPageResultV2<ShopDataInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>>>>
        implements ShopStatsView<GetBaseListPageResultV2<ShopDataInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>> {

    /**
     * KEY_TYPE carries one of the TYPE_ values; a missing extra means visits. Another number, such
     * as 5, would select no tab and rank sold goods, because getRankType returns 2 for anything
     * but TYPE_VISIT.
     */
    public static final String KEY_TYPE = "key_type";
    public static final int TYPE_VISIT = 1;
    public static final int TYPE_ORDER = 2;
    public static final int TYPE_INCOME = 3;

    private int mType = TYPE_VISIT;
    /**
     * Only 7 and 30 are ever set, by the field's initial value and the two day switches.
     */
    private int mDays = 7;
    private TextView mTvTypeVisit;
    private TextView mTvTypeOrder;
    private TextView mTvTypeIncome;
    private TextView mTvDays7;
    private TextView mTvDays30;
    private TextView mTvTotal;
    private TextView mTvWithdraw;
    private TextView mTvRankTitle;
    private LinearLayout mLyDays;

    @NonNull
    @Override
    public ShopStatsPresenterContract<GetBaseListPageResultV2<ShopDataInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>,
            ShopStatsView<GetBaseListPageResultV2<ShopDataInfo>, GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>>> createPresenter() {
        return new ShopStatsPresenter();
    }

    @Override
    public boolean isNeedSignIn() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shop_stats;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_VISIT);
        mTvTypeVisit = (TextView) findViewById(R.id.tv_type_visit);
        mTvTypeOrder = (TextView) findViewById(R.id.tv_type_order);
        mTvTypeIncome = (TextView) findViewById(R.id.tv_type_income);
        mTvDays7 = (TextView) findViewById(R.id.tv_days_7);
        mTvDays30 = (TextView) findViewById(R.id.tv_days_30);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mTvWithdraw = (TextView) findViewById(R.id.tv_withdraw);
        mTvRankTitle = (TextView) findViewById(R.id.tv_rank_title);
        mLyDays = (LinearLayout) findViewById(R.id.ly_days);
        // One listener serves all five switches. A type switch keeps the current day range, and a
        // day switch keeps the current type.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_type_visit:
                        change(TYPE_VISIT, mDays);
                        break;
                    case R.id.tv_type_order:
                        change(TYPE_ORDER, mDays);
                        break;
                    case R.id.tv_type_income:
                        change(TYPE_INCOME, mDays);
                        break;
                    case R.id.tv_days_7:
                        change(mType, 7);
                        break;
                    case R.id.tv_days_30:
                        change(mType, 30);
                        break;
                }
            }
        };
        mTvTypeVisit.setOnClickListener(listener);
        mTvTypeOrder.setOnClickListener(listener);
        mTvTypeIncome.setOnClickListener(listener);
        mTvDays7.setOnClickListener(listener);
        mTvDays30.setOnClickListener(listener);
        // mType is read and the switches marked before super.init, so anything the base class
        // builds through generateAdapter or getRequestObservable sees the requested type.
        updateSwitches();
        super.init(savedInstanceState);
        setActionBarTitle("店铺数据");
        // The figures and the withdraw status are requested separately from the rank list.
        presenter.loadDaysData(mType, mDays);
        presenter.checkWithdrawStatus();
    }

    /**
     * Takes the new type and days, marks them and reloads the figures and the rank, the rank into
     * a new, empty adapter made for them.
     */
    private void change(int type, int days) {
        // Tapping the already selected switch does nothing and triggers no reload.
        if (type == mType && days == mDays) {
            return;
        }
        mType = type;
        mDays = days;
        updateSwitches();
        // Old figures are removed at once, so those of the previous type or range do not show
        // while the new ones load.
        mTvTotal.setText("");
        mLyDays.removeAllViews();
        // The old adapter is emptied, then replaced through generateAdapter with the new values.
        // For example, visits/7 to orders/7 builds ShopDataRankAdapter(2, 7).
        getAdapter().clear();
        resetAdapter();
        presenter.loadDaysData(mType, mDays);
        // The rank request reads mType and mDays through getRequestObservable, so both must
        // already hold the new values here.
        refresh(true);
    }

    private void updateSwitches() {
        mTvTypeVisit.setSelected(mType == TYPE_VISIT);
        mTvTypeOrder.setSelected(mType == TYPE_ORDER);
        mTvTypeIncome.setSelected(mType == TYPE_INCOME);
        mTvDays7.setSelected(mDays == 7);
        mTvDays30.setSelected(mDays == 30);
        // The title follows the rank type, not the tab: orders and income both show the sales
        // title.
        mTvRankTitle.setText(getRankType() == 1 ? "访客最多的商品" : "销量最多的商品");
    }

    /**
     * The rank knows visited goods (1) and sold goods (2); orders and income rank the sold goods.
     */
    private int getRankType() {
        // For example, TYPE_INCOME (3) gives 2, and TYPE_VISIT (1) gives 1.
        return mType == TYPE_VISIT ? 1 : 2;
    }

    private String formatValue(long value) {
        // Only income goes through PriceFormatter with the yuan unit; visits and orders print as
        // plain numbers, so a count of 12 shows "12".
        return mType == TYPE_INCOME ? PriceFormatter.formatWithYuan(value) : String.valueOf(value);
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        // Called again from resetAdapter after each switch, so the adapter is always built from
        // the current rank type and days.
        return new ShopDataRankAdapter(getRankType(), mDays);
    }

    /**
     * The whole rank arrives as one page.
     */
    @Override
    protected boolean needLoadMore() {
        return false;
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<ShopDataInfo>>> getRequestObservable(ApiService service, int page, int pageSize) {
        // The rank type and day range go to the presenter along with the paging values supplied by
        // the base class.
        return presenter.requestPage(getRankType(), mDays, service, page, pageSize);
    }

    @Override
    public String getListEmpty() {
        return "暂无商品数据";
    }

    @Override
    public void executeOnLoadVisitDaysData(GetShopDaysDataResult result) {
        // The total is formatted by the type selected when the result arrives.
        mTvTotal.setText(formatValue(result.getTotal()));
        // Cleared again here so that a reload replaces the day lines instead of appending to them.
        mLyDays.removeAllViews();
        // With no per-day list, only the total is shown.
        if (result.getDatas() == null) {
            return;
        }
        for (GetShopDaysDataResult.DayData day : result.getDatas()) {
            TextView line = new TextView(this);
            line.setTextColor(getResources().getColor(R.color.text_dark));
            // Each line is the date, four spaces, then the value, such as the date followed by "
            // 12".
            line.setText(day.getDate() + "    " + formatValue(day.getCount()));
            mLyDays.addView(line);
        }
    }

    @Override
    public void executeOnCheckWithdraw(boolean hasWithdraw) {
        // GONE rather than INVISIBLE, so the hidden label takes no space.
        mTvWithdraw.setVisibility(hasWithdraw ? View.VISIBLE : View.GONE);
    }
}
