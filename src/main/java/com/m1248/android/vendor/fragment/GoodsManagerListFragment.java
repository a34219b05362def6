/*
 * Lists the vendor's goods for one soldType and soldStatus taken from the arguments, ten per page,
 * with cached pages parsed by parseCacheData under a key built from type, status, user and page
 * size. Taps on an item open its detail, and option callbacks from the adapter ask for
 * confirmation in a dialog before calling a presenter method. The executeOn… callbacks then update
 * the list, toast a message and send a local broadcast. Several instances with different filters
 * keep in step through that broadcast: each sender tags it with its own type and status, and a
 * receiver skips it when both match its own filter. The broadcast receiver and EventBus are
 * registered in initViews and released in onDestroyView, and ProductEvent posts also reload or
 * adjust the list.
 */
package com.m1248.android.vendor.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.adapter.GoodsManagerListAdapter;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.base.BaseListClientFragment;
import com.m1248.android.vendor.goods.GoodsListLoader;
import com.m1248.android.vendor.goods.GoodsMgrPresenter;
import com.m1248.android.vendor.goods.GoodsMgrView;
import com.m1248.android.vendor.util.GalleryUtils;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.GoodsDetailArgs;
import com.m1248.android.vendor.event.ProductEvent;
import com.m1248.android.vendor.widget.CustomDialog;
import com.m1248.android.vendor.widget.ShareHelper;
import com.tonlin.common.kit.utils.FileUtils;
import com.tonlin.common.kit.utils.LogUtils;
import com.tonlin.common.kit.utils.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class GoodsManagerListFragment extends BaseListClientFragment<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>, GoodsMgrView<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>>, GoodsListLoader<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>, GoodsMgrView<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>>>> implements GoodsManagerListAdapter.OnGoodsOptionListener, GoodsMgrView<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>> {

    /**
     * Log tag, used when a broadcast with this list's own filter is skipped.
     */
    private static final String TAG = "G_L_TAG";

    private static final String KEY_SOLD_TYPE = "key_sold_type";
    private static final String KEY_SOLD_STATUS = "key_sold_status";

    /**
     * Filter values read in onCreate. They go into the cache key, the adapter, every presenter
     * call and the broadcast extras. soldType 0 or 1 also decides how detail pages open and
     * whether consignment is checked.
     */
    private int soldType;
    private int soldStatus;

    private static final int REQUEST_CODE_DETAIL = 1;
    private static final int REQUEST_EDIT = 2;

    /**
     * Goods waiting while the user picks a client; onActivityResult uses it for
     * REQUEST_SELECT_CLIENT to build the SMS text.
     */
    private Goods mPendingShareGoods;
    private static final int REQUEST_SELECT_CLIENT = 3;
    /**
     * This list's cache key, captured in onCreate. A ProductEvent whose source equals it came from
     * this list.
     */
    private String mSource;

    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.m1248.android.microshop.goods_list".equals(intent.getAction())) {
                final int type = intent.getIntExtra("type", 0);
                int status = intent.getIntExtra("status", 0);
                // A broadcast with the same type and status comes from a list with this same
                // filter, which has already updated itself, so a reload is skipped.
                if (type == soldType && soldStatus == status) {
                    LogUtils.log(TAG, "from myself skip...");
                } else {
                    // The first argument is true only when the adapter holds no items. For
                    // example, 0 items gives true and 3 items gives false.
                    tryToRefresh(getAdapter().getDataSize() <= 0, true);
                }
            }

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProxyGoodsChanged(ProductEvent event) {
        // EventBus delivers each ProductEvent to both @Subscribe methods of this object, so this
        // reload runs alongside the item handling in onEventDiscoverShopProductEvent.
        tryToRefresh(getAdapter().getDataSize() <= 0, true);
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        IntentFilter intentFilter = new IntentFilter("com.m1248.android.microshop.goods_list");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRefreshReceiver, intentFilter);
        // Registration is tied to the view and paired with the unregister in onDestroyView.
        // EventBus throws if the same subscriber is registered twice, so the pairing is what
        // allows the view to be created again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected com.tonlin.common.base.BaseListAdapter generateAdapter() {
        // The adapter receives the same filter values so it can present items for this type and
        // status.
        return new GoodsManagerListAdapter(getView(), soldType, soldStatus, this);
    }

    @Override
    public GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>> parseCacheData(String data) {
        // Gson needs a concrete subclass whose superclass type arguments are fixed. Without it,
        // the generic list type is erased and the items would not be parsed as Goods.
        return new Gson().fromJson(data, GoodsListResponse.class);
    }

    static class GoodsListResponse extends GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>> {

    }


    public void tryToRefreshOutside() {
        tryToRefresh(getAdapter().getDataSize() <= 0, true);
    }

    @Override
    public String getCacheKey() {
        // For example, soldType 1, soldStatus 2, user id 55 and page size 10 give
        // "1_g_l2u_55_p10". Changing this format also changes mSource, which ProductEvent matching
        // relies on.
        return soldType + "_g_l" + soldStatus + "u_" + Application.getUID() + "_p" + getPageSize();
    }

    @Override
    public int getPageSize() {
        // The page size is part of the cache key, so changing it leaves earlier cached pages
        // unused.
        return 10;
    }

    @Override
    public void executeOnSoldOutSuccess(Goods goods) {
        // The goods no longer fits this filter, so it is removed locally and the empty state is
        // shown when it was the last item. The broadcast then makes lists with other filters
        // reload.
        getAdapter().removeItem(goods);
        if (getAdapter().getDataSize() <= 0) {
            showEmpty(getListEmpty());
        }
        Application.showToastShort("下架成功");
        sendRefreshBroadcast();
    }

    @Override
    public void executeOnPutawaySuccess(Goods goods) {
        getAdapter().removeItem(goods);
        if (getAdapter().getDataSize() <= 0) {
            showEmpty(getListEmpty());
        }
        Application.showToastShort("上架成功");
        sendRefreshBroadcast();
    }

    @Override
    public void executeOnDeleteSuccess(Goods goods) {
        getAdapter().removeItem(goods);
        if (getAdapter().getDataSize() <= 0) {
            showEmpty(getListEmpty());
        }
        Application.showToastShort("刪除成功");
        sendRefreshBroadcast();
    }

    @Override
    public void executeOnCancelConsignment(Goods goods) {
        // Only redraws the rows; the item stays in the list.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void executeOnGetPoster(File poster) {
        // Only the poster path is given to the share helper; the text fields are empty.
        new ShareHelper(getActivity(), "", "", "", poster.getAbsolutePath(), new ShareHelper.EmptyListener() {
            @Override
            public void onSaveImage(File file) {
                // The poster is copied into the pictures directory and then media-scanned so it
                // appears in the gallery. A failed copy is told to the user.
                File dest = new File(AppConstants.PICTURES_DIR, file.getName());
                try {
                    // Creates the pictures directory before copying, so that the first save does
                    // not fail.
                    dest.getParentFile().mkdirs();
                    FileUtils.copyFile(file, dest);
                    GalleryUtils.scanFile(getActivity(), dest);
                    Application.showToastShort("海报已保存在：" + dest.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    Application.showToastShort("海报保存失败");
                }
            }
        }).showPoster(poster);
    }

    private void sendRefreshBroadcast() {
        Intent intent = new Intent("com.m1248.android.microshop.goods_list");
        // The extras identify the sender's filter, so that receivers with the same filter can skip
        // the reload.
        intent.putExtra("type", soldType);
        intent.putExtra("status", soldStatus);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>> getRequestObservable(ApiService apiService, int page, int pageSize) {
        // The presenter takes the page size before the page number, the reverse of this method's
        // parameters.
        return presenter.loadGoodsList(soldType, soldStatus, apiService, pageSize, page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Goods goods = (Goods) getAdapter().getItem(position);
        if (goods != null) {

            // For product status 20 or 30 a dialog replaces the detail page, and its delete button
            // goes through replaceGoods, the same call the delete option uses.
            if (goods.getProductStatus() == 20 || goods.getProductStatus() == 30) {
                new CustomDialog.Builder(getContext())
                        .setMessageText("供货商已经停止分销该商品。")
                        .setNegativeButton(R.string.ok, null)
                        .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                presenter.replaceGoods(soldType, soldStatus, goods);
                            }
                        })
                        .show();
                return;
            }


            // soldType 0 opens the detail by goods id, and soldType 1 opens it by product id with
            // both flags true. Any other type does nothing on tap.
            if (soldType == 0) {
                ActivityNavigator.goGoodsDetail(this, new GoodsDetailArgs(goods.getId(), 0, false, false, goods.getId()), REQUEST_CODE_DETAIL);
            } else if (soldType == 1) {
                ActivityNavigator.goGoodsDetail(this, new GoodsDetailArgs(goods.getProductId(), 1, true, true, goods.getId()), REQUEST_CODE_DETAIL);
            }
        }
    }

    @Override
    public void onOptGoodsEdit(Goods goods) {
        // Opens the editor only when handleConsignment did not show its dialog; opt 1 picks the
        // edit wording, and 2 picks the delete wording.
        if (!handleConsignment(goods, 1)) {
            ActivityNavigator.goGoodsEdit(this, goods.getId(), REQUEST_EDIT);
        }
    }

    // Returns true when the goods is a consignment product and a dialog was shown instead of the operation
    private boolean handleConsignment(final Goods goods, final int opt) {
        boolean handled = false;
        // Only soldType 0 items marked as proxy partner products are intercepted; in every other
        // case the caller carries on with its own action.
        if (soldType == 0 && goods.isProxyPartnerProduct()) {
            handled = true;
            SpannableString spannableString = new SpannableString("该商品已经被设置为“代销商品”，你需要“不再供给代销”该商品才能" + (opt == 1 ? "编辑" : "删除") + "。");
            new CustomDialog.Builder(getActivity())
                    .setMessage(spannableString)
                    .setPositiveButton("不再供给代销", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handleCancelConsignment(goods);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();

        }
        return handled;
    }

    private void handleCancelConsignment(final Goods goods) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancel_consignment, null);
        // Second step of the consignment flow: confirming the dialog built from
        // dialog_cancel_consignment calls removeGoods on the presenter.
        new CustomDialog.Builder(getActivity())
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.removeGoods(goods);
                        dialog.dismiss();
                    }
                })
                .show();

    }

    @Override
    public void onOptGoodsSoldOut(final Goods goods) {
        // Sold-out confirmation; only the positive button reaches the presenter's updateGoods.
        new CustomDialog.Builder(getActivity())
                .setMessageText("您确认要下架该商品吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.updateGoods(soldType, soldStatus, goods);
                    }
                }).show();
    }

    @Override
    public void onOptPutaway(final Goods goods) {
        // Putaway confirmation; only the positive button reaches the presenter's moveGoods.
        new CustomDialog.Builder(getActivity())
                .setMessageText("您确认要上架该商品吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.putaway, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.moveGoods(soldType, soldStatus, goods);
                    }
                }).show();
    }

    @Override
    public void onOptGoodsDelete(final Goods goods) {
        //删除代销商品，需要取消代销
        if (handleConsignment(goods, 2)) {
            return;
        }

        new CustomDialog.Builder(getActivity())
                .setMessageText("您确认要删除该商品吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.replaceGoods(soldType, soldStatus, goods);
                    }
                }).show();
    }

    @Override
    public void onOptGoodsShare(final Goods goods) {

        // The share text starts with a fixed phrase followed by the title, together with the
        // goods' share URL and main thumbnail.
        ShareHelper shareHelper = new ShareHelper(getActivity(), "推荐你看看这个：" + goods.getTitle(), goods.getShareUrl(), goods.getTitle(), goods.getMainThumbnail(), new ShareHelper.EmptyListener() {
            @Override
            public void onShareToClient() {
                // Stored because the chosen client arrives later in onActivityResult, where the
                // goods is no longer in scope.
                mPendingShareGoods = goods;
                ActivityNavigator.goSelectClient(GoodsManagerListFragment.this, REQUEST_SELECT_CLIENT);
            }

            @Override
            public void onShareSms() {
                //短信
                ScreenUtils.sendSms(getActivity(), getShareSMSContent(goods));
            }

            @Override
            public void onSharePoster() {
                super.onSharePoster();
                // After the default poster handling, the presenter is called with the goods.
                presenter.addGoods(goods);

            }
        });
        shareHelper.show();
    }

    private String getShareSMSContent(Goods goods) {
        // Fills a string resource with the goods title and share URL; both SMS paths use it.
        return getString(R.string.share_goods_sms_format_2, goods.getTitle(), goods.getShareUrl());
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public String getListEmpty() {
        return "没有可用商品信息！";
    }

    public static GoodsManagerListFragment newInstance(int soldType, int soldStatus) {
        GoodsManagerListFragment fragment = new GoodsManagerListFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_SOLD_TYPE, soldType);
        b.putInt(KEY_SOLD_STATUS, soldStatus);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public GoodsListLoader<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>, GoodsMgrView<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>>> createPresenter() {
        return new GoodsMgrPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        soldType = extras.getInt(KEY_SOLD_TYPE);
        soldStatus = extras.getInt(KEY_SOLD_STATUS);
        // Runs after soldType and soldStatus are read, because getCacheKey includes them; the user
        // id is taken as it is at this moment.
        mSource = getCacheKey();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_DETAIL || requestCode == REQUEST_EDIT) {
                // A soldType 1 list does not reload itself here. Its own broadcast is also skipped
                // by its own receiver, so only lists with other filters reload.
                if (soldType != 1) {
                    refresh(false);
                }
                sendRefreshBroadcast();
            } else if (requestCode == REQUEST_SELECT_CLIENT) {
                if (mPendingShareGoods != null) {
                    // The selected recipient comes from the "key_data" extra of the result.
                    ScreenUtils.sendSmsTo(getActivity(), data.getStringExtra("key_data"), getShareSMSContent(mPendingShareGoods));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDiscoverShopProductEvent(ProductEvent event) {
        // Scans for items with the event's product id. Events from this list only redraw and keep
        // scanning. From other sources, action 0 stops the scan, and action 1 removes the item and
        // reloads when the list becomes empty. Any other action keeps scanning.
        List<Goods> list = getAdapter().getDataList();
        if (list == null) {
            return;
        }
        for (Goods item : list) {
            if (item.getProductId() == event.productId) {
                if (mSource.equals(event.source)) {
                    getAdapter().notifyDataSetChanged();
                    continue;
                }
                switch (event.action) {
                    case 0:
                        return;
                    case 1:
                        getAdapter().removeItem(item);
                        if (getAdapter().getDataSize() <= 0) {
                            refresh(false);
                        }
                        return;
                    default:
                        break;
                }
            }
        }
    }
}
