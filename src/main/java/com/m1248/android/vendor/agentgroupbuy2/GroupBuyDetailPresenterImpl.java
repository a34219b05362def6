/*
 * Drives the group-buy detail screen: it keeps the group-buy, partner product and agent product
 * ids, loads the detail and the IM account, adds or deletes the group-buy and renders a shareable
 * poster. setIds seeds the ids, and every successful detail load overwrites them from the reply,
 * calling loadIM when the group-buy id is new. generatePoster and getSharedLink3 read the stored
 * detail, so a detail load must have succeeded before either runs. Network replies arrive through
 * callbacks that recheck isViewAttached. The poster is built by an RxJava chain that downloads on
 * an io thread, saves and composes on a new thread, and delivers on the main thread.
 */
package com.m1248.android.vendor.agentgroupbuy2;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.AddAgentGroupBuyingResultResponse;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetGroupBuyingInfoResultResponse;
import com.m1248.android.vendor.api.response.GetIMInfoByGroupBuyingResultResponse;
import com.m1248.android.vendor.api.result.GetGroupBuyingInfoResult;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.model.User;
import com.m1248.android.vendor.model.groupbuy.GroupBuyInfo;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.util.QrPosterHelper;
import com.tonlin.common.kit.utils.FileUtils;
import com.tonlin.common.kit.utils.HashUtils;
import com.tonlin.common.kit.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GroupBuyDetailPresenterImpl extends MvpBasePresenter<GroupBuyDetailView> implements GroupBuyDetailPresenter {

    private static final String TAG = "GrouponDetail";
    /**
     * Holds the last loaded detail. It is null until the first successful fetchDetail reply and is
     * replaced on every later one.
     */
    private GetGroupBuyingInfoResult detail;
    /**
     * These ids start from setIds and are refreshed by fetchDetail. partnerProductId is the key
     * that loadDetail sends to the server.
     */
    private long partnerProductId;
    private long groupOnId;
    private long agentProductId;

    /**
     * Takes the group-buy id, then the partner product id, then the agent product id, and stores
     * the third argument as agentProductId.
     */
    @Override
    public void setIds(long groupOnId, long partnerProductId, long productId) {
        this.partnerProductId = partnerProductId;
        this.groupOnId = groupOnId;
        this.agentProductId = productId;
    }

    @Override
    public long getAgentProductId() {
        return agentProductId;
    }

    @Override
    public long getPartnerProductId() {
        return partnerProductId;
    }

    /**
     * Fetches the IM account for the current group-buy and passes the value of getNetsea_to_accid
     * to the view. It is skipped while groupOnId is still 0 or negative, and errors are dropped
     * without notifying the view.
     */
    @Override
    public void loadIM(){
        if(isViewAttached()&&groupOnId>0){
            final GroupBuyDetailView view = getView();
            view.createApiService(ApiServiceClient.class).getAgentGrouponIM(groupOnId,Application.getAccessToken(),Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient resultClientResponse) {
                            handleIMResponse((GetIMInfoByGroupBuyingResultResponse)resultClientResponse);
                        }

                        public void handleIMResponse(GetIMInfoByGroupBuyingResultResponse response){
                            if(isViewAttached()){
                                view.executeOnLoadIM(response.getData().getNetsea_to_accid());
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {

                        }
                    });
        }
    }

    @Override
    public GetGroupBuyingInfoResult getDetail() {
        return detail;
    }

    /**
     * Returns the agent product's shared link. It returns null when the detail has no partner
     * product, no agent product, or an empty link. It reads detail directly, so it must not run
     * before a detail has loaded.
     */
    private String getSharedLink3() {
        String link = null;
        GroupBuyInfo.PartnerProduct partnerProduct = detail.getInfo().getPartnerProduct();
        if (partnerProduct != null && partnerProduct.getAgentProduct() != null) {
            String tmpLink = partnerProduct.getAgentProduct().getSharedLink();
            if (!TextUtils.isEmpty(tmpLink)) {
                link = tmpLink;
            }
        }
        return link;
    }

    @Override
    public void generatePoster() {
        if (isViewAttached()) {
            final GroupBuyDetailView view = getView();
            // The wait dialog stays up until the subscriber delivers a poster, completes or
            // errors.
            view.showWaitDialog();
            final List<String> images = new ArrayList<>();
            // The poster picture is the share image, or the product thumbnail when the share image
            // is empty. This single URL is the only element of images.
            images.add(TextUtils.isEmpty(detail.getInfo().getShareImage()) ? detail.getInfo().getProductThumbnail() : detail.getInfo().getShareImage());
            GroupBuyInfo info = detail.getInfo();
            final String title;
            // The share title is used when present; otherwise the product name is used.
            if (TextUtils.isEmpty(info.getShareTitle())) {
                title = info.getName();
            } else {
                title = info.getShareTitle();
            }
            // Both prices are integers passed unchanged to the poster helper and into the cache
            // key.
            final int price = detail.getInfo().getPrice();
            final int originalPrice = detail.getInfo().getSkuPrice();
            final String sharedLink = getSharedLink3();
            final String firstImageUrl = images.get(0);
            final int limitTotalBuyQuantity = detail.getInfo().getLimitTotalBuyQuantity();
            final PartnerShop shop = Application.getCurrentShop();
            // The logo comes from the shop logo when a shop with a non-empty logo exists,
            // otherwise from the current user's avatar. With no user it is an empty string, and
            // logoPath then stays null later on.
            String logo = "";
            if (shop != null && !TextUtils.isEmpty(shop.getLogo())) {
                logo = shop.getLogo();
            } else {
                User user = Application.getCurrentUser();
                if (user != null)
                    logo = user.getAvatar();
            }
            final String logoUrl = logo;
            // The key chains the inputs drawn on the poster plus the UID. For example, image
            // a.jpg, logo s.png, title T, price 990, sku price 1290, quantity 5, link L and uid 7
            // give a.jpglogo_s.pngt_Tp_990op_1290q_5l_Luid_7 before hashing.
            String logoKey;
            // Repeats the logo choice above so the key changes whenever the logo source changes;
            // with no user the logo part of the key is empty.
            if (shop != null && !TextUtils.isEmpty(shop.getLogo())) {
                logoKey = firstImageUrl + "logo_" + shop.getLogo();
            } else {
                User user = Application.getCurrentUser();
                logoKey = firstImageUrl + "logo_" + (user != null ? user.getAvatar() : "");
            }
            String titleKey = logoKey + "t_" + title;
            String priceKey = titleKey + "p_" + price;
            String originalPriceKey = priceKey + "op_" + originalPrice;
            // A null shared link is concatenated as the text null, so a missing link still
            // produces a stable key.
            String posterKey = originalPriceKey + "q_" + limitTotalBuyQuantity + "l_" + sharedLink + "uid_" + Application.getUID();
            // The poster file is named by the hash of the key. A cached poster is reused only when
            // every input and the UID match, and any change produces a new file name rather than
            // overwriting the old file.
            final File groupPosterFile = new File(AppConstants.CACHE_DIR, HashUtils.hash(posterKey) + "_groupon_qrV2.jpg");
            // Built once per call with a 10 s connect timeout and a 20 s read timeout, and shared
            // by the image and logo downloads below.
            final OkHttpClient httpClient = new OkHttpClient().newBuilder().connectTimeout(10000, TimeUnit.MILLISECONDS).readTimeout(20000,
                    TimeUnit.MILLISECONDS).build();
            // images has one entry, so a single PosterItem with index 0 flows through the chain.
            // The index > 0 paths would treat any further URLs as plain images cached by their URL
            // hash.
            Observable.from(images)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1() {
                        /*获取网络图片*/
                        private int position = 0;

                        @Override
                        public Object call(Object input) {
                            return fetchImage((String) input);
                        }

                        // Resolves one URL to a PosterItem. position lives in this Func1, numbers
                        // items in emission order and is increased on every path. Item 0 is
                        // satisfied by an existing composed poster, and later items by an existing
                        // image cached under the URL hash. Such items carry a file but no stream,
                        // so savePoster passes them through unchanged.
                        public PosterItem fetchImage(String url) {
                            File file = new File(AppConstants.CACHE_DIR, HashUtils.hash(url) + ".jpg");
                            PosterItem item = new PosterItem();
                            item.url = url;
                            item.index = position;
                            logDebug("Index :" + position);
                            if (item.index > 0) {
                                if (file.exists()) {
                                    item.file = file;
                                    position++;
                                    return item;
                                }
                            } else {
                                if (groupPosterFile.exists()) {
                                    item.file = groupPosterFile;
                                    position++;
                                    return item;
                                }
                            }
                            // On a cache miss the image is downloaded synchronously on the io
                            // thread. A successful body stream is left open for savePoster to
                            // read, while a failed response is closed and the item leaves with
                            // neither stream nor file.
                            position++;
                            /*拉取网络图片*/
                            try {
                                Request request = new Request.Builder()
                                        .url(url).get()
                                        .build();
                                Response response = httpClient
                                        .newCall(request)
                                        .execute();
                                if (response != null && response.isSuccessful()) {
                                    logDebug("\u62c9\u53d6\u7f51\u7edc\u56fe\u7247\u6210\u529f:" + url);
                                    item.stream = response.body().byteStream();
                                } else if (response != null) {
                                    response.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The item is returned even after a failed download or a swallowed
                            // exception, so the chain always emits one item per URL.
                            return item;
                        }
                    })
                    .observeOn(Schedulers.newThread())
                    .map(new Func1() {
                        /*保存网络图片*/
                        @Override
                        public Object call(Object posterItem) {
                            return savePoster((PosterItem) posterItem);
                        }

                        // Writes a fresh download to the URL-hash file and, for item 0, turns it
                        // into the composed poster. Items without a stream, or whose file already
                        // exists, pass through unchanged.
                        public PosterItem savePoster(PosterItem item) {
                            if (item != null && item.stream != null && (item.file == null || !item.file.exists())) {
                                logDebug("\u4fdd\u5b58\u56fe\u7247");
                                // Creates the cache directory before the first write, because both
                                // the image and the logo files are written into it.
                                File file = new File(AppConstants.CACHE_DIR);
                                file.mkdirs();
                                File imageFile = new File(AppConstants.CACHE_DIR, HashUtils.hash(item.url) + ".jpg");
                                try {
                                    FileUtils.writeToFile(imageFile, item.stream);
                                    logDebug("\u5b8c\u6210\u56fe\u7247\u4fdd\u5b58");
                                    // Only the first item becomes a poster; later items end up as
                                    // plain saved images.
                                    if (item.index <= 0) {
                                        String logoPath = null;
                                        file = null;
                                        // The logo is cached under its own URL hash with a _logo
                                        // suffix and downloaded only when that file is missing, so
                                        // repeated posters reuse it.
                                        if (!TextUtils.isEmpty(logoUrl)) {
                                            file = new File(AppConstants.CACHE_DIR, HashUtils.hash
                                                    (logoUrl) + "_logo.jpg");
                                        }
                                        if (file != null) {
                                            if (!file.exists()) {
                                            /*处理网络头像*/
                                                try {
                                                    Request request = new Request.Builder()
                                                            .url(logoUrl).get()
                                                            .build();
                                                    Response response = httpClient
                                                            .newCall(request)
                                                            .execute();
                                                    if (response != null && response.isSuccessful()) {
                                                        logDebug("\u62c9\u53d6\u5934\u50cf\u6210\u529f:" + logoUrl);
                                                        InputStream stream = response.body().byteStream();
                                                        if (stream != null) {
                                                            FileUtils.writeToFile(file, stream);
                                                        }
                                                    } else {
                                                        logDebug("\u65e0\u6cd5\u62c9\u53d6\u5934\u50cf:" + logoUrl);
                                                        if (response != null) {
                                                            response.close();
                                                        }
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                if (file.exists()) {
                                                    logDebug("\u5df2\u62c9\u53d6\u8fc7\u5934\u50cf:" + file.getAbsolutePath());
                                                }
                                            }
                                            logoPath = file.getAbsolutePath();
                                        }
                                        // createPiecePoster receives the title, both prices, the
                                        // quantity limit, the downloaded picture, the optional
                                        // logo path, the output path groupPosterFile and the
                                        // shared link. A true result selects the poster file;
                                        // false falls back to the plain downloaded picture.
                                        logDebug("\u7b2c\u4e00\u5f20\u56fe\u5904\u7406\u6210\u5ba3\u4f20\u56fe:" + firstImageUrl + " logo:" + logoPath);
                                    /*处理成传单*/
                                        if (QrPosterHelper.createPiecePoster(title, price,
                                                originalPrice,limitTotalBuyQuantity, imageFile.getAbsolutePath(), logoPath,
                                                groupPosterFile.getAbsolutePath(), sharedLink)) {
                                            logDebug("\u6210\u529f\u5b8c\u6210\u5ba3\u4f20\u56fe\u5904\u7406");
                                            item.file = groupPosterFile;
                                        } else {
                                            item.file = imageFile;
                                        }
                                    } else {
                                        item.file = imageFile;
                                    }
                                } catch (IOException e) {
                                    // If writing fails, the item keeps its earlier file, which is
                                    // null for a fresh download, and that value is what reaches
                                    // the view.
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                logDebug("\u8df3\u8fc7\u4fdd\u5b58\u56fe\u7247\uff0c\u53ef\u80fd\u4e0b\u8f7d\u5931\u8d25\u6216\u8005\u5df2\u7ecf\u4e0b\u8f7d");
                            }
                            return item;
                        }
                    })
                    .observeOn(AndroidSchedulers
                            .mainThread())
                    .subscribe(new rx.Subscriber() {

                        @Override
                        public void onCompleted() {
                            // The dialog is hidden on completion and on error, which covers the
                            // case where no poster reaches onNext.
                            view.hideWaitDialog();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.hideWaitDialog();
                        }

                        @Override
                        public void onNext(Object o) {
                            showPoster((PosterItem) o);
                        }

                        // Hands the resolved file to the view only while the view is attached.
                        public void showPoster(PosterItem item) {
                            if (isViewAttached()) {
                                view.executeOnGetPoster(item.file);
                                view.hideWaitDialog();
                            }
                        }
                    });
        }
    }

    /**
     * Reloads the detail for the stored partnerProductId. With putHands true the screen switches
     * to its loading state first; with false the data is refetched without that state.
     */
    @Override
    public void loadDetail(boolean putHands) {
        fetchDetail(putHands,partnerProductId,agentProductId);
    }

    public void fetchDetail(boolean putHands,long productId,long agentId){
        if (isViewAttached()) {
            final GroupBuyDetailView view = getView();
            if (putHands) view.showLoading();
            view.createApiService(ApiServiceClient.class).getAgentGrouponDetail(productId, Application.getAccessToken(), Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient resultClientResponse) {
                            handleDetailResponse((GetGroupBuyingInfoResultResponse) resultClientResponse);
                        }

                        public void handleDetailResponse(GetGroupBuyingInfoResultResponse resultClientResponse){
                            if (isViewAttached()) {
                                // Stores the reply for getDetail, generatePoster and
                                // getSharedLink3 before the view sees it.
                                detail = resultClientResponse.getData();
                                // agentProductId and partnerProductId are overwritten only when
                                // the reply contains those objects; otherwise the previous values
                                // stay.
                                if (detail.getInfo().getPartnerProduct() != null && detail.getInfo().getPartnerProduct().getAgentProduct() != null) {
                                    agentProductId = detail.getInfo().getPartnerProduct().getAgentProduct().getId();
                                }
                                if (detail.getInfo().getPartnerProduct() != null) {
                                    partnerProductId = detail.getInfo().getPartnerProduct().getId();
                                }
                                // Adopts the reply's group-buy id and fetches IM when no id was
                                // set or the id changed. For example, setIds with group-buy id 0
                                // followed by a reply with id 42 sets groupOnId to 42 and calls
                                // loadIM once; later reloads that return 42 skip the IM fetch.
                                if (groupOnId <= 0 || groupOnId != detail.getInfo().getId()) {
                                    groupOnId = detail.getInfo().getId();
                                    loadIM();
                                }
                                // The view receives the detail before showContent replaces the
                                // loading or error state.
                                view.executeOnLoadDetail(resultClientResponse.getData());
                                view.showContent();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            if (isViewAttached()) {
                                // Failures put the view into its error state with the message and
                                // code.
                                view.showError(errorMessage,errorCode);
                            }
                        }
                    });
        }
    }

    /**
     * Deletes the group-buy by id. On success the view is told first, then the detail is reloaded
     * with the loading state so the stored ids and detail reflect the removal. On failure the
     * dialog is hidden and the message is toasted.
     */
    @Override
    public void deleteGroupon(long grouponId){
        if(isViewAttached()){
            final GroupBuyDetailView view = getView();
            view.showWaitDialog();
            view.createApiService(ApiServiceClient.class).deleteAgentGroupon(grouponId,Application.getAccessToken(),Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient resultClientResponse) {
                            handleDeleteResponse((EmptyResultClientResponse)resultClientResponse);
                        }

                        public void handleDeleteResponse(EmptyResultClientResponse response){
                            if(isViewAttached()){
                                view.hideWaitDialog();
                                view.executeOnDeleteSuccess();
                                loadDetail(true);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            if(isViewAttached()){
                                view.hideWaitDialog();
                                Application.showToastShort(errorMessage);
                            }
                        }
                    });
        }
    }

    /**
     * Adds the group-buy by id. On success the view is told first, then the detail is reloaded
     * with the loading state, which also refreshes agentProductId from the new agent product. On
     * failure the dialog is hidden and the message is toasted.
     */
    @Override
    public void addGroupon(long grouponId){
        if(isViewAttached()){
            final GroupBuyDetailView view = getView();
            view.showWaitDialog();
            view.createApiService(ApiServiceClient.class).addAgentGroupOn(grouponId,Application.getAccessToken(),Application.getUID())
                    .enqueue(new BaseCallbackClient() {
                        @Override
                        public void onSuccess(ResultClient resultClientResponse) {
                            handleAddResponse((AddAgentGroupBuyingResultResponse)resultClientResponse);
                        }

                        public void handleAddResponse(AddAgentGroupBuyingResultResponse response){
                            if(isViewAttached()){
                                view.hideWaitDialog();
                                view.executeOnAddSuccess();
                                loadDetail(true);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            if(isViewAttached()){
                                view.hideWaitDialog();
                                Application.showToastShort(errorMessage);
                            }
                        }
                    });
        }
    }

    private void logDebug(String message) {
        LogUtils.debug(TAG, message);
    }

    /**
     * Carries one image through the poster chain: index is its emission order, url is its source,
     * stream is the open download body when one was fetched, and file is the image or poster
     * finally handed to the view.
     */
    static class PosterItem {
        public int index;
        public InputStream stream;
        public File file;
        public String url;
    }

}
