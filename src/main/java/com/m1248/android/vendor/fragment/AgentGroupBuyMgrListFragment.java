/*
 * Shows the user's agent group buys as a paged list and handles tapping, deleting, sharing and
 * saving posters for them. The base list fragment pages through getRequestObservable and draws
 * rows with the adapter from generateAdapter. Row buttons reach onOptDelete and onOptShare through
 * the adapter's OptListener. Deletes and poster creation go to a GroupBuyingDetailPresenter, which
 * answers through the GroupBuyingDetailView callbacks executeOnDeleteSuccess and
 * executeOnGetPoster. The list reloads when a ProxyGroupBuyChangedEvent arrives on the event bus,
 * or when the detail screen closes with RESULT_OK.
 */
package com.m1248.android.vendor.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.adapter.AgentGroupBuyMgrListAdapter;
import com.m1248.android.vendor.agentgroupbuy.GroupBuyingDetailPresenter;
import com.m1248.android.vendor.agentgroupbuy.GroupBuyingDetailPresenterImpl;
import com.m1248.android.vendor.agentgroupbuy.GroupBuyingDetailView;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.base.BaseListClientFragment;
import com.m1248.android.vendor.event.ProxyGroupBuyChangedEvent;
import com.m1248.android.vendor.util.GalleryUtils;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;
import com.m1248.android.vendor.widget.CustomDialog;
import com.m1248.android.vendor.widget.ShareHelper;
import com.tonlin.common.base.BaseListAdapter;
import com.tonlin.common.kit.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class AgentGroupBuyMgrListFragment extends BaseListClientFragment<GetBaseListPageResultV2<AgentGroupBuy>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>,
        GroupBuyingDetailView, GroupBuyingDetailPresenter> implements AgentGroupBuyMgrListAdapter.OptListener,
        GroupBuyingDetailView {
    /**
     * Request code for the detail screen started from onItemClick; onActivityResult refreshes only
     * for this code.
     */
    private static final int REQUEST_DETAIL = 1;
    private static final int REQUEST_SELECT_CLIENT = 2;

    /**
     * Delivered on the main thread, because it reads the adapter and reloads the list. The first
     * refresh argument is true only while the adapter holds no rows; onActivityResult always
     * passes false there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProxyGroupbuyChanged(ProxyGroupBuyChangedEvent event) {
        tryToRefresh(getAdapter().getDataSize() <= 0, true);
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        // Registration happens after the base views exist and pairs with the unregister in
        // onDestroyView. Events therefore reach the fragment only while it has a view. EventBus
        // rejects a second register of the same subscriber without an unregister in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering after the view is gone stops the bus from keeping this fragment and
        // refreshing a list that no longer exists.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BaseListAdapter generateAdapter() {
        // The fragment passes itself as the OptListener, which is how the row delete and share
        // buttons reach onOptDelete and onOptShare below.
        return new AgentGroupBuyMgrListAdapter(getView(), this);
    }

    @Override
    public GroupBuyingDetailPresenter createPresenter() {
        return new GroupBuyingDetailPresenterImpl();
    }

    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>> getRequestObservable(ApiService service, int page, int rows) {
        // Page and rows come from the base list's paging. The access token and user id are read
        // from Application on each call, so every page request carries the current login.
        return createApiService(ApiServiceClient.class).getMgrAgentGroupBuyList(page, rows, Application.getAccessToken(), Application.getUID());
    }

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // A null item is ignored, so nothing happens for that tap.
        final AgentGroupBuy groupBuy = (AgentGroupBuy) getAdapter().getItem(position);
        if (groupBuy != null) {
            // product no longer distributed by the supplier: only offer to delete it
            if (groupBuy.getProductStatus() == 20 || groupBuy.getProductStatus() == 30
                    || (groupBuy.getPartnerShopProduct() != null && groupBuy.getPartnerShopProduct().getValid() != 10)) {
                // The negative button only closes the dialog. With delete, the row stays in the
                // list until the presenter reports success through executeOnDeleteSuccess.
                new CustomDialog.Builder(getContext()).
                        setMessageText("\u4f9b\u8d27\u5546\u5df2\u7ecf\u505c\u6b62\u5206\u9500\u8be5\u5546\u54c1\u3002").setNegativeButton(R.string.ok, null).
                        setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                presenter.deleteGroupBuy(groupBuy);
                            }
                        }).show();
            } else {
                // Without a partner shop product both its ids go as 0. The detail screen is started
                // for a result, so onActivityResult can refresh after it closes.
                AgentGroupBuy.PartnerProduct shopProduct = groupBuy.getPartnerShopProduct();
                ActivityNavigator.goAgentGroupBuyDetail(this, groupBuy.getId(), shopProduct == null ? 0 : shopProduct.getPartnerProductId(), shopProduct == null ? 0 : shopProduct.getId(), REQUEST_DETAIL);
            }
        }
    }

    @Override
    public String getListEmpty() {
        // Shown by the base list when the first load is empty, and again by executeOnDeleteSuccess
        // once the last row is deleted.
        return "\u60a8\u8fd8\u672a\u6dfb\u52a0\u4ee3\u7406\u62fc\u56e2\u54e6~";
    }

    @Override
    public void onOptDelete(final AgentGroupBuy agentGroupBuy) {
        // Deleting asks for confirmation first. The presenter does the delete, and the row is
        // removed only in executeOnDeleteSuccess, so a failed delete leaves the list unchanged.
        new CustomDialog.Builder(getActivity()).setMessageText("\u786e\u5b9a\u8981\u5220\u9664\u8be5\u62fc\u56e2\u5417\uff1f")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        presenter.deleteGroupBuy(agentGroupBuy);
                    }
                }).show();


    }

    @Override
    public void onOptShare(final AgentGroupBuy groupBuy) {
        // Each blank share field falls back to a product field: an empty share title uses the
        // name, an empty description uses the product title, and an empty image uses the product
        // thumbnail. The shared link has no fallback.
        new ShareHelper(getActivity()
                , TextUtils.isEmpty(groupBuy.getShareTitle()) ? groupBuy.getName() : groupBuy.getShareTitle()
                , groupBuy.getSharedLink()
                , TextUtils.isEmpty(groupBuy.getShareDesc()) ? groupBuy.getProductTitle() : groupBuy.getShareDesc()
                , TextUtils.isEmpty(groupBuy.getShareImage()) ? groupBuy.getProductThumbnail() : groupBuy.getShareImage()
                , new ShareHelper.EmptyListener() {
            @Override
            public void onCreatePoster() {
                super.onCreatePoster();
                // Calling super first keeps the EmptyListener's own handling. The presenter then
                // builds the poster and hands the file back through executeOnGetPoster.
                presenter.createPoster(groupBuy);
            }
        }).onMore();
    }

    @Override
    public void executeOnDeleteSuccess(AgentGroupBuy groupBuy) {
        // The adapter must be notified after removeItem or the list keeps drawing the deleted row.
        // The size check then shows the same empty text the first load would show.
        getAdapter().removeItem(groupBuy);
        getAdapter().notifyDataSetChanged();
        Application.showToastShort("\u5220\u9664\u6210\u529f\uff01");
        if (getAdapter().getDataSize() <= 0) {
            showEmpty(getListEmpty());
        }
    }

    @Override
    public void executeOnGetPoster(final File file) {
        // Only the poster path is given, as the image; title, link and description go as empty
        // strings.
        new ShareHelper(getActivity(), "", "", "", file.getAbsolutePath(), new ShareHelper.EmptyListener() {
            @Override
            public void onSaveImage(File file) {
                // Here file is the onSaveImage parameter, which hides the poster file of the outer
                // method, so the copy keeps the saved file's own name inside PICTURES_DIR. mkdirs
                // makes the folder if it is missing. The copy is then added to the gallery and its
                // full path is shown.
                File shareQRCodeFile = new File(AppConstants.PICTURES_DIR, file.getName());
                try {
                    shareQRCodeFile.getParentFile().mkdirs();
                    FileUtils.copyFile(file, shareQRCodeFile);
                    GalleryUtils.addToGallery(AgentGroupBuyMgrListFragment.this.getActivity(), shareQRCodeFile);
                    Application.showToastShort("\u6d77\u62a5\u5df2\u4fdd\u5b58\u5728\uff1a" + shareQRCodeFile.getAbsolutePath());
                } catch (IOException e) {
                    // A failed save is logged and told instead of the saved path.
                    e.printStackTrace();
                    Application.showToastShort("\u6d77\u62a5\u4fdd\u5b58\u5931\u8d25");
                }
            }
        }).showPoster(file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when both the request code and RESULT_OK match. Any other result, such as
        // the user backing out, leaves the list as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_DETAIL) {
            tryToRefresh(false, true);
        }
    }
}
