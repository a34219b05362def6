/*
 * Ships an order identified by the order number passed through goDeliverGoods. It loads
 * prepare-deliver data through the presenter into a DeliverGoodsAdapter and lets the user pick an
 * express company on a separate screen. On submit it checks the shipping address and express
 * fields before asking the presenter to deliver. Results from the company picker and the address
 * editor come back through onActivityResult: the first updates the adapter, the second reloads. A
 * successful delivery returns RESULT_OK to the screen that started this one.
 */
package com.m1248.android.vendor.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.adapter.DeliverGoodsAdapter;
import com.m1248.android.vendor.api.result.GetPrepareDeliverGoodsResult;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.mvp.deliver.DeliverGoodsPresenter;
import com.m1248.android.vendor.mvp.deliver.DeliverGoodsPresenterImpl;
import com.m1248.android.vendor.mvp.deliver.DeliverGoodsView;
import com.m1248.android.vendor.model.Express;
import com.m1248.android.vendor.widget.CustomDialog;

import java.util.ArrayList;

public class DeliverGoodsActivity extends MBaseActivity<DeliverGoodsView, DeliverGoodsPresenter>
        implements DeliverGoodsAdapter.OnExpressSelectListener, DeliverGoodsView {
    /**
     * Intent extra carrying the order number that init reads into mSerialNumber.
     */
    private static final String KEY_NO = "key_no";
    /**
     * Request codes that let onActivityResult tell the express picker apart from the address
     * editor.
     */
    private static final int REQUEST_EXPRESS = 1;
    private static final int REQUEST_EDIT_ADDRESS = 2;

    @BindView(R.id.list_view)
    ListView mListView;
    private DeliverGoodsAdapter mAdapter;
    private String mSerialNumber;
    /**
     * Company list from the last loaded detail, handed to the picker; it stays null until a load
     * completes or the picker is opened.
     */
    private ArrayList<Express> mExpressList;

    /**
     * Starts this screen for a result from an activity; the fragment overload below does the same
     * so that the result goes back to the fragment.
     */
    public static void goDeliverGoods(Activity activity, String orderNo, int requestCode) {
        Intent intent = new Intent(activity, DeliverGoodsActivity.class);
        intent.putExtra(KEY_NO, orderNo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goDeliverGoods(Fragment fragment, String orderNo, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), DeliverGoodsActivity.class);
        intent.putExtra(KEY_NO, orderNo);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_deliver_goods;
    }

    @Override
    @NonNull
    public DeliverGoodsPresenter createPresenter() {
        return new DeliverGoodsPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("发货");
        mSerialNumber = getIntent().getStringExtra(KEY_NO);
        mListView.setDividerHeight(0);
        mAdapter = new DeliverGoodsAdapter(this);
        mListView.setAdapter(mAdapter);

        refresh(true);
    }

    @Override
    protected void requestData(int loadType, boolean showLoading, boolean new_) {
        super.requestData(loadType, showLoading, new_);
        presenter.requestPrepareDeliver(mSerialNumber);
    }

    @Override
    public void onClickSelectExpressCompany() {
        // Before the first load the list is still null, so an empty list is passed to the picker
        // instead.
        if (mExpressList == null) {
            mExpressList = new ArrayList<>();
        }
        ActivityNavigator.goSelectExpressCompany(this, mExpressList, REQUEST_EXPRESS);
    }

    @Override
    public void executeOnLoadDetail(GetPrepareDeliverGoodsResult result) {
        // Keeps the company list for the picker and gives the whole result to the adapter to
        // render.
        mExpressList = result.getExpressList();
        mAdapter.bindPrepareResult(result);
    }

    @Override
    public void executeDeliverSuccess() {
        Application.showToastShort("发货成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXPRESS && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen company's id under key_id (0 if absent) and its name
            // under key_name; the adapter stores both and redraws, so clickSubmit can read them.
            long expressId = data.getLongExtra("key_id", 0);
            String expressName = data.getStringExtra("key_name");
            mAdapter.setExpressId(expressId);
            mAdapter.setExpressCompany(expressName);
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_EDIT_ADDRESS && resultCode == RESULT_OK) {

            // After the address editor returns OK, the data is reloaded so the presenter's address
            // check sees the new address.
            refresh(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released after the base teardown.
        mAdapter.release();
    }

    @OnClick(R.id.tv_submit)
    void clickSubmit() {
        // the shipping address must be completed before goods can be delivered
        if (presenter.isAddressIncomplete()) {
            // The positive button opens the shop editor with REQUEST_EDIT_ADDRESS, whose OK result
            // reloads this screen; the submit itself stops here either way.
            new CustomDialog.Builder(this).setMessageText("您需要完善“发货地址”信息才能发货")
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton("立即完善", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityNavigator.goEditPartnerShop(DeliverGoodsActivity.this, null, REQUEST_EDIT_ADDRESS);
                        }
                    }).show();
            return;
        }
        // Values sent when the deliver type is not STATUS_NORMAL: no company name, no tracking
        // number and an id of -1.
        String expressName = null;
        long expressId = -1;
        String expressNo = null;
        int type = mAdapter.getDeliverType();
        // Only the normal type needs an express company and a tracking number; each missing one
        // shows a toast and aborts.
        if (type == DeliverGoodsAdapter.STATUS_NORMAL) {
            expressName = mAdapter.getExpressCompany();
            expressId = mAdapter.getExpressId();
            if (TextUtils.isEmpty(expressName)) {
                Application.showToastShort("请选择快递公司");
                return;
            }

            expressNo = mAdapter.getExpressNo();
            if (TextUtils.isEmpty(expressNo)) {
                Application.showToastShort("请输入快递单号");
                return;
            }
        }

        // The address id and order come from the adapter; the second argument is always null here.
        presenter.requestDeliver(type, null, mAdapter.getAddressId(), expressId, expressName, expressNo,
                mAdapter.getOrder());
    }
}
