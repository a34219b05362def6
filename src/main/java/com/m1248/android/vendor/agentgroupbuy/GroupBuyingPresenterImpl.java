/*
 * Drives the detail screen for one agent group buy. Its shared state is the ids set by setIds and
 * the detail from the last successful load. refresh loads the detail by partner product id; on
 * success it stores the result and replaces both product ids with those in the response, so later
 * refreshes follow the server's values. Adding or deleting shows a wait dialog, calls the API and
 * reloads on success, and loadIM fetches a chat account for the view. createPoster reads the
 * stored detail, downloads the share image, draws a QR poster with the shop logo or user avatar,
 * caches it under a hash of its inputs and hands the file to the view on the main thread.
 */
package com.m1248.android.vendor.agentgroupbuy;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.AddAgentGroupBuyingResultResponse;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetGroupBuyingInfoResultResponse;
import com.m1248.android.vendor.api.response.GetIMInfoByGroupBuyingResultResponse;
import com.m1248.android.vendor.api.result.GetGroupBuyingInfoResult;
import com.m1248.android.vendor.model.User;
import com.m1248.android.vendor.model.groupbuy.GroupBuyInfo;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.base.AppConstants;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class GroupBuyingPresenterImpl extends MvpBasePresenter<AgentGroupBuyView>  implements GroupBuyingPresenter{
    /**
     * Tag that log() passes to LogUtils.
     */
    private static final String TAG = "GroupBuying";
    /**
     * Detail from the last successful load. It is null until a load succeeds and is read by
     * createPoster, getSharedLink2 and getGroupBuyingInfo.
     */
    private GetGroupBuyingInfoResult groupBuyingInfo;
    /**
     * Key for the detail request in refresh. It is set by setIds and overwritten by each
     * successful load whose response has a partner product.
     */
    private long partnerProductId;
    /**
     * Set by setIds and replaced by the agent product id from each successful load whose response
     * carries one.
     */
    private long agentProductId;
    /**
     * Read only by loadIM. Loads never change it, and deleteGroupBuying uses its own argument
     * instead.
     */
    private long groupBuyingId;

    /**
     * Call this before refresh or loadIM, which read these fields. Unset fields stay at Java's
     * default of 0.
     */
    @Override
    public void setIds(long groupBuyingId,long partnerProductId, long agentProductId) {
        this.partnerProductId = partnerProductId;
        this.groupBuyingId = groupBuyingId;
        this.agentProductId = agentProductId;
    }

    @Override
    public long getAgentProductId(){
        return this.agentProductId;
    }
    @Override
    public long getPartnerProductId() {
        return this.partnerProductId;
    }

    /**
     * Asks for the chat account tied to the stored group-buy id and passes its accid to the view.
     * A failed call leaves the view unchanged.
     */
    @Override
    public void loadIM() {
        if (isViewAttached()){
            final AgentGroupBuyView view = getView();
            view.createApiService(ApiServiceClient.class)
                    .getAgentGroupBuyingIM(groupBuyingId, Application.getAccessToken(), Application.getUID())
                    .enqueue(new BaseCallbackClient<GetIMInfoByGroupBuyingResultResponse>() {
                        @Override
                        public void onSuccess(GetIMInfoByGroupBuyingResultResponse response) {
                            if (isViewAttached()){
                                view.executeOnLoadIM(response.getData().getNetsea_to_accid());
                            }
                        }
                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    });
        }
    }

    /**
     * Returns null until a detail load has succeeded.
     */
    @Override
    public GetGroupBuyingInfoResult getGroupBuyingInfo() {
        return groupBuyingInfo;
    }

    /**
     * Returns the agent product's shared link, or null when the partner product, its agent product
     * or a non-empty link is missing. A null result enters the poster cache key as the text
     * "null".
     */
    private String getSharedLink2(){
        GroupBuyInfo.PartnerProduct partnerProduct = groupBuyingInfo.getInfo().getPartnerProduct();
        String sharedLink = null;
        if (partnerProduct != null && partnerProduct.getAgentProduct() != null){
            String tempSharedLink = partnerProduct.getAgentProduct().getSharedLink();
            if (!TextUtils.isEmpty(tempSharedLink)){
                sharedLink = tempSharedLink;
            }
        }
        return sharedLink;
    }

    /**
     * Needs groupBuyingInfo from a successful load, because its info is read without a null check.
     * Unlike the list screen, the inputs come from the one loaded detail, and the link comes from
     * getSharedLink2.
     */
    @Override
    public void createPoster() {
        if (isViewAttached()){
            final AgentGroupBuyView view = getView();
            view.showWaitDialog();
            List<String> imageUrls = new ArrayList<String>();
            // Exactly one URL is added: the share image when set, otherwise the product thumbnail.
            // The poster code below treats it as the first and only item.
            imageUrls.add(TextUtils.isEmpty(groupBuyingInfo.getInfo().getShareImage())?groupBuyingInfo.getInfo().getProductThumbnail():groupBuyingInfo.getInfo().getShareImage());
            // The title falls back to the product name when no share title is set.
            final String shareTitle = TextUtils.isEmpty(groupBuyingInfo.getInfo().getShareTitle())?groupBuyingInfo.getInfo().getName():groupBuyingInfo.getInfo().getShareTitle();
            final int price = groupBuyingInfo.getInfo().getPrice();
            final int originPrice = groupBuyingInfo.getInfo().getSkuPrice();
            final String sharedLink = getSharedLink2();
            final String productThumbnail = imageUrls.get(0);
            final int limitCount = groupBuyingInfo.getInfo().getLimitMemberCount();
            // The shop logo wins when present and non-empty. Otherwise the user's avatar is used,
            // and with no user the logo URL is empty, so no logo is fetched later.
            final PartnerShop currentShop = Application.getCurrentShop();
            final String logoUrl;
            if (currentShop != null && !TextUtils.isEmpty(currentShop.getLogo())){
                logoUrl = currentShop.getLogo();
            } else {
                User currentUser = Application.getCurrentUser();
                logoUrl = currentUser != null ? currentUser.getAvatar() : "";
            }

            // The cache key repeats the same logo choice. Example: thumbnail a.jpg, logo l.png,
            // title T, price 990, origin 1290, limit 3, link L, uid 7 give
            // a.jpglogo_l.pngt_Tp_990op_1290q_3l_Luid_7, which is then hashed.
            String nameKey;
            if (currentShop != null && !TextUtils.isEmpty(currentShop.getLogo())){
                nameKey = productThumbnail +"logo_"+ currentShop.getLogo();
            } else {
                User currentUser = Application.getCurrentUser();
                nameKey = productThumbnail +"logo_"+ (currentUser != null ? currentUser.getAvatar() : "");
            }
            nameKey += "t_" + shareTitle;
            nameKey += "p_" + price;
            nameKey += "op_" + originPrice;
            nameKey += "q_" + limitCount;
            nameKey += "l_" + sharedLink;
            nameKey += "uid_" + Application.getUID();
            // Same inputs give the same hashed file name, so an existing poster is found and
            // returned without downloading anything.
            final File qrFile = new File(AppConstants.CACHE_DIR, HashUtils.hash(nameKey) + "_groupbuy_qrV2.jpg");
            // A new client for this call, with a 10 s connect timeout and a 20 s read timeout,
            // used for both the image and the logo requests.
            final OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(20000, TimeUnit.MILLISECONDS).build();
            // Emits the single URL. subscribeOn moves the blocking download stage onto the I/O
            // scheduler.
            Observable.from(imageUrls)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, PosterImage>() {
                        // Position counter that starts at 0 for each createPoster call, because
                        // each call creates a new function instance.
                        private int index;
                        @Override
                        public PosterImage call(String url) {
                            // Where a plain image with this URL is cached, named by the hash of
                            // the URL.
                            File output = new File(AppConstants.CACHE_DIR, HashUtils.hash(url) + ".jpg");
                            PosterImage image = new PosterImage();
                            image.url = url;
                            image.index = index;
                            log("Index :" + index );
                            // the first image becomes the poster, so a cached poster is reused for it
                            if (image.index > 0){
                                if (output.exists()){
                                    image.file = output;
                                    index ++;
                                    return image;
                                }
                            } else {
                                // A cached poster is returned with file set and stream null, which
                                // makes the save stage skip it.
                                if (qrFile.exists()){
                                    image.file = qrFile;
                                    index ++;
                                    return image;
                                }
                            }
                            // The counter is bumped on this path as well as in the early returns,
                            // so every item gets a distinct position.
                            index++;
                            try {
                                Request request = new Request.Builder().url(url).get().build();
                                // Synchronous call that blocks this I/O thread until the response
                                // arrives or a timeout fires.
                                Response response = client.newCall(request).execute();
                                // A successful response passes its body stream on. Any other
                                // response is closed, and the item continues with no stream and no
                                // file.
                                if (response != null && response.isSuccessful()){
                                    log("拉取网络图片成功:" + url);
                                    image.stream = response.body().byteStream();
                                } else if (response != null){
                                    response.close();
                                }
                            } catch (IOException e){
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return image;
                        }
                    })
                    .observeOn(Schedulers.newThread())
                    .map(new Func1<PosterImage, PosterImage>() {
                        @Override
                        public PosterImage call(PosterImage image) {
                            // Proceeds only with a downloaded stream and no usable file. Cached
                            // posters and failed downloads skip straight to the return.
                            if (image != null && image.stream != null && (image.file == null || !image.file.exists())){
                                log("保存图片");
                                // Creates the cache directory if needed before writing into it.
                                new File(AppConstants.CACHE_DIR).mkdirs();
                                File output = new File(AppConstants.CACHE_DIR, HashUtils.hash(image.url) + ".jpg");
                                try {
                                    // Saves the raw download under its URL hash. The poster helper
                                    // then reads this file by path.
                                    FileUtils.write(output, image.stream);
                                    log("完成图片保存");
                                    // Position 0 is drawn into the poster. A later position would
                                    // keep the plain saved image.
                                    if (image.index <= 0){
                                        File logoTarget = null;
                                        if (!TextUtils.isEmpty(logoUrl)){
                                            // Logo cache name: hash of the logo URL plus
                                            // _logo.jpg.
                                            logoTarget = new File(AppConstants.CACHE_DIR, HashUtils.hash(logoUrl)+"_logo.jpg");
                                        }
                                        // A logo already on disk is reused; only a missing one is
                                        // downloaded.
                                        if (logoTarget != null && !logoTarget.exists()){
                                            try {
                                                Request request = new Request.Builder().url(logoUrl).get().build();
                                                Response response = client.newCall(request).execute();
                                                if (response != null && response.isSuccessful()){
                                                    log("拉取头像成功:"+logoUrl);
                                                    InputStream ins = response.body().byteStream();
                                                    if (ins != null){
                                                        FileUtils.write(logoTarget,ins);
                                                    }
                                                } else{
                                                    log("无法拉取头像:"+logoUrl);
                                                    if (response != null){
                                                        response.close();
                                                    }
                                                }
                                            } catch (IOException e){
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else if (logoTarget != null && logoTarget.exists()){
                                            log("已拉取过头像:"+logoTarget.getAbsolutePath());
                                        }
                                        // Null when no logo URL was chosen, so the helper draws
                                        // without a logo.
                                        String logoFilePath = null;
                                        if (logoTarget != null){
                                            logoFilePath = logoTarget.getAbsolutePath();
                                        }
                                        log("第一张图处理成宣传图:"+productThumbnail+" logo:"+logoFilePath);
                                        // Writes the finished poster to qrFile from the saved
                                        // image, logo, title, prices, member limit and link. True
                                        // means qrFile now holds the poster.
                                        if (QrPosterHelper.createGroupPoster(shareTitle,price,originPrice,limitCount,output.getAbsolutePath(),logoFilePath,qrFile.getAbsolutePath(),sharedLink)) {
                                            log("成功完成宣传图处理");
                                            image.file = qrFile;
                                        } else {
                                            // If drawing fails, the plain image is handed out
                                            // instead.
                                            image.file = output;
                                        }
                                    } else {
                                        image.file = output;
                                    }
                                } catch (IOException e){
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return image;
                            } else {
                                log("跳过保存图片，可能下载失败或者已经下载");
                            }
                            return image;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PosterImage>() {
                        @Override
                        public void onNext(PosterImage posterImage) {
                            showPoster(posterImage);
                        }
                        @Override
                        public void onCompleted() {
                            // Hides the dialog once the stream ends.
                            view.hideWaitDialog();
                        }
                        @Override
                        public void onError(Throwable e) {
                            // A failure outside the try blocks only hides the dialog; no file
                            // reaches the view.
                            view.hideWaitDialog();
                        }
                        // Passes the file on only while a view is attached. The file is null after
                        // a failed download.
                        private void showPoster(PosterImage image){
                            if (isViewAttached()){
                                view.executeOnGetPoster(image.file);
                                view.hideWaitDialog();
                            }
                        }
                    });
        }
    }

    /**
     * Reloads by the current partner product id, which an earlier load may have replaced with the
     * server's value.
     */
    @Override
    public void refresh(boolean showLoading) {
        loadDetail(showLoading,partnerProductId,agentProductId);
    }

    /**
     * showLoading decides whether the loading state is shown first; add and delete pass true
     * through refresh. The request is keyed by partnerProductId.
     */
    public void loadDetail(boolean showLoading,long partnerProductId,long agentProductId){
        if (isViewAttached()){
            final AgentGroupBuyView view = getView();
            if (showLoading){
                view.showLoading();
            }
            view.createApiService(ApiServiceClient.class)
                    .getAgentGroupbuyingDetail(partnerProductId,Application.getAccessToken(),Application.getUID())
                    .enqueue(new BaseCallbackClient<GetGroupBuyingInfoResultResponse>() {
                        @Override
                        public void onSuccess(GetGroupBuyingInfoResultResponse response) {
                            if (isViewAttached()){
                                // The result is stored before the view is told, so createPoster
                                // and getGroupBuyingInfo already see the new data when the view
                                // reacts.
                                groupBuyingInfo = response.getData();
                                // Ids are replaced only when the response carries them; otherwise
                                // the previous values stay.
                                if (groupBuyingInfo.getInfo().getPartnerProduct() != null && groupBuyingInfo.getInfo().getPartnerProduct().getAgentProduct() != null){
                                    GroupBuyingPresenterImpl.this.agentProductId = groupBuyingInfo.getInfo().getPartnerProduct().getAgentProduct().getId();
                                }
                                if (groupBuyingInfo.getInfo().getPartnerProduct() != null){
                                    GroupBuyingPresenterImpl.this.partnerProductId = groupBuyingInfo.getInfo().getPartnerProduct().getId();
                                }
                                view.executeOnLoadDetail(response.getData());
                                view.showContent();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            // The error message and code go to the view's error state rather than
                            // to a toast.
                            if (isViewAttached()){
                                view.showError(errorMsg,errorCode);
                            }
                        }
                    });
        }
    }
    /**
     * Deletes by the id given, not by the stored groupBuyingId. On success the view is told and
     * the detail is reloaded with the loading state; on failure a toast shows the message.
     */
    @Override
    public void deleteGroupBuying(long groupBuyingId) {
        if (isViewAttached()){
            final AgentGroupBuyView view = getView();
            view.showWaitDialog();
            view.createApiService(ApiServiceClient.class)
                    .deleteAgentGroupBuying(groupBuyingId,Application.getAccessToken(),Application.getUID())
                    .enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
                        @Override
                        public void onSuccess(EmptyResultClientResponse response) {
                            if (isViewAttached()){
                                view.hideWaitDialog();
                                view.executeOnDeleteSuccess();
                                // Reloads so the screen shows the state after the deletion.
                                refresh(true);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            if (isViewAttached()){
                                view.hideWaitDialog();
                                Application.showToastShort(errorMsg);
                            }
                        }
                    });
        }
    }

    /**
     * Adds a group buy for the given partner product. On success the detail is reloaded so the
     * screen shows it; on failure a toast shows the message.
     */
    @Override
    public void addGroupBuying(long partnerProductId) {
        if (isViewAttached()){
            final AgentGroupBuyView view = getView();
            view.showWaitDialog();
            view.createApiService(ApiServiceClient.class)
                    .addAgentGroupBuying(partnerProductId,Application.getAccessToken(),Application.getUID())
                    .enqueue(new BaseCallbackClient<AddAgentGroupBuyingResultResponse>() {

                        @Override
                        public void onSuccess(AddAgentGroupBuyingResultResponse response) {
                            if (isViewAttached()){
                                view.hideWaitDialog();
                                view.executeOnAddSuccess();
                                refresh(true);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            if (isViewAttached()){
                                view.hideWaitDialog();
                                Application.showToastShort(errorMsg);
                            }
                        }
                    });
        }
    }

    /**
     * Writes one message through LogUtils under TAG.
     */
    private void log(String s){
        LogUtils.log(TAG,s);
    }
    /**
     * Carries one image through the poster chain: url and index from the first stage, stream from
     * a successful download, and file once a cached or written file is known.
     */
    static class PosterImage {
        public File file;
        public InputStream stream;
        public String url;
        public int index;
    }
}
