/*
 * Implements the group-buy list screen's item actions on top of BaseListPresenter, which supplies
 * the paged loading. Deleting sends one API request and, on success, hands the same item back to
 * the view so it can update its list. Poster creation first builds a cache file name from the
 * item's share data and the shop logo or user avatar. It then runs an RxJava chain that downloads
 * the share image on an I/O thread, saves it and draws the poster with QrPosterHelper on a new
 * thread, and delivers the resulting file to the view on the main thread. A wait dialog is shown
 * before each request and hidden in its callbacks.
 */
package com.m1248.android.vendor.agentgroupbuy;

import android.text.TextUtils;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.User;
import com.m1248.android.vendor.model.groupbuy.AgentGroupBuy;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * Loads the list of agent group buys and handles delete and share-poster creation per item. Each
 * callback re-checks isViewAttached() before it touches the view, since it runs only after the work is
 * finished.
 */
public class GroupBuyingDetailPresenterImpl extends BaseListPresenter<GetBaseListPageResultV2<AgentGroupBuy>,GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>,GroupBuyingDetailView>
        implements GroupBuyingDetailPresenter {
    /**
     * Tag that log() passes to LogUtils for every message from this presenter.
     */
    private static final String TAG = "GroupBuyingDetail";
    /**
     * With no attached view nothing happens, not even the wait dialog. The view is captured once
     * before the request so the callbacks can use it later. On failure the server's error message
     * is shown as a short toast.
     */
    @Override
    public void deleteGroupBuy(AgentGroupBuy groupBuy) {
        if (isViewAttached()){
            final GroupBuyingDetailView view = getView();
            view.showWaitDialog();
            // The delete request is keyed by the item's partner shop product id (0 without one),
            // not by a group-buy id.
            view.createApiService(ApiServiceClient.class)
                    .deleteAgentGroupBuying(groupBuy.getPartnerShopProduct() == null ? 0 : groupBuy.getPartnerShopProduct().getId(),Application.getAccessToken(),Application.getUID())
                    .enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
                        @Override
                        public void onSuccess(EmptyResultClientResponse response) {
                            if (isViewAttached()){
                                view.hideWaitDialog();
                                // The item object that was passed in goes back to the view so the
                                // view can find and drop it from its own list; this presenter
                                // starts no reload.
                                view.executeOnDeleteSuccess(groupBuy);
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
     * With no attached view nothing happens. Every poster input is copied into a final local
     * before the chain starts, because the map functions run later on other threads and can
     * capture only effectively final values.
     */
    @Override
    public void createPoster(AgentGroupBuy agentGroupBuy) {
        if (isViewAttached()){
            final GroupBuyingDetailView view = getView();
            view.showWaitDialog();
            // Exactly one URL goes into the list: the share image, or the product thumbnail when
            // the share image is empty. That URL is also used as productThumbnail below.
            List<String> imageUrls = new ArrayList<String>();
            imageUrls.add(TextUtils.isEmpty(agentGroupBuy.getShareImage())?agentGroupBuy.getProductThumbnail():agentGroupBuy.getShareImage());
            // The title falls back to the item name when no share title is set.
            final String shareTitle = TextUtils.isEmpty(agentGroupBuy.getShareTitle())?agentGroupBuy.getName():agentGroupBuy.getShareTitle();
            final int price = agentGroupBuy.getPrice();
            final int originPrice = agentGroupBuy.getSkuPrice();
            final String sharedLink = agentGroupBuy.getSharedLink();
            final String productThumbnail = imageUrls.get(0);
            final int limitCount = agentGroupBuy.getLimitMemberCount();
            // The shop logo is preferred. Without a shop, or with an empty logo, the current
            // user's avatar is used. With no user the logo URL is the empty string, and the save
            // stage then skips the logo download.
            final PartnerShop currentShop = Application.getCurrentShop();
            final String logoUrl;
            if (currentShop != null && !TextUtils.isEmpty(currentShop.getLogo())){
                logoUrl = currentShop.getLogo();
            } else {
                User currentUser = Application.getCurrentUser();
                logoUrl = currentUser != null ? currentUser.getAvatar() : "";
            }

            // The cache key repeats the same logo choice, so a changed logo gives a new poster
            // file. Example: thumbnail a.jpg, logo l.png, title T, price 990, origin 1290, limit 3,
            // link L, uid 7 give a.jpglogo_l.pngt_Tp_990op_1290q_3l_Luid_7, which is then hashed.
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
            // The poster sits in the cache directory under the hash of nameKey, so a repeat call
            // with identical inputs finds the same file and reuses it without any download.
            final File qrFile = new File(AppConstants.CACHE_DIR, HashUtils.hash(nameKey) + "_groupbuy_qrV2.jpg");
            // A client is built for each call with a 10 s connect timeout and a 20 s read timeout.
            // It serves both the image download and the logo download.
            final OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(20000, TimeUnit.MILLISECONDS).build();
            // Emits the single URL. subscribeOn puts the first map, which makes blocking network
            // calls, on the I/O scheduler.
            Observable.from(imageUrls)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, PosterImage>() {
                        // Counts the items this function instance has seen. A new instance is
                        // created on each createPoster call, so counting starts at 0 every time.
                        private int index;
                        @Override
                        public PosterImage call(String url) {
                            // Cache path for a plain image, named by the hash of its URL.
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
                                // When the poster for this exact key already exists, the file is
                                // set and the stream stays null, so the next stage skips saving
                                // and passes the item through.
                                if (qrFile.exists()){
                                    image.file = qrFile;
                                    index ++;
                                    return image;
                                }
                            }
                            // The counter advances on every path, including the early returns
                            // above, so each emitted item gets its own position.
                            index++;
                            try {
                                Request request = new Request.Builder().url(url).get().build();
                                // execute() blocks until the response arrives, which is why this
                                // stage runs on Schedulers.io().
                                Response response = client.newCall(request).execute();
                                // Only a successful response hands its body stream to the next
                                // stage. A failed one is closed, and the item leaves with neither
                                // file nor stream.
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
                            // Work happens only when a stream was downloaded and no existing file
                            // was found. Cached posters and failed downloads pass through
                            // unchanged.
                            if (image != null && image.stream != null && (image.file == null || !image.file.exists())){
                                log("保存图片");
                                // The cache directory is created first so the write below has a
                                // folder to write into.
                                new File(AppConstants.CACHE_DIR).mkdirs();
                                File output = new File(AppConstants.CACHE_DIR, HashUtils.hash(image.url) + ".jpg");
                                try {
                                    // The raw image is saved under its URL hash before any poster
                                    // work, because the poster helper reads the image from that
                                    // path.
                                    FileUtils.write(output, image.stream);
                                    log("完成图片保存");
                                    // The first item becomes the poster. An item at a later
                                    // position would be returned as its saved raw image.
                                    if (image.index <= 0){
                                        File logoTarget = null;
                                        if (!TextUtils.isEmpty(logoUrl)){
                                            // The logo is cached under the hash of its URL plus a
                                            // _logo suffix, so one download serves every later
                                            // poster that uses the same logo.
                                            logoTarget = new File(AppConstants.CACHE_DIR, HashUtils.hash(logoUrl)+"_logo.jpg");
                                        }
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
                                        // Stays null when there is no logo URL, and the helper
                                        // then receives no logo path.
                                        String logoFilePath = null;
                                        if (logoTarget != null){
                                            logoFilePath = logoTarget.getAbsolutePath();
                                        }
                                        log("第一张图处理成宣传图:"+productThumbnail+" logo:"+logoFilePath);
                                        // Draws the poster from the saved image, the logo, the
                                        // prices, the member limit and the shared link, writing it
                                        // to qrFile. A true result means qrFile now holds the
                                        // poster.
                                        if (QrPosterHelper.createGroupPoster(shareTitle,price,originPrice,limitCount,output.getAbsolutePath(),logoFilePath,qrFile.getAbsolutePath(),sharedLink)) {
                                            log("成功完成宣传图处理");
                                            image.file = qrFile;
                                        } else {
                                            // If drawing fails, the user still gets the plain
                                            // saved image.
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
                            // The dialog is hidden when the stream finishes, whether or not
                            // showPoster reached the view.
                            view.hideWaitDialog();
                        }
                        @Override
                        public void onError(Throwable e) {
                            // An error thrown outside the try blocks ends the chain here. Only the
                            // dialog is hidden, and the view receives no file.
                            view.hideWaitDialog();
                        }
                        // Does nothing when isViewAttached() is false; onCompleted still hides the dialog
                        // afterwards.
                        private void showPoster(PosterImage image){
                            if (isViewAttached()){
                                // image.file may be the drawn poster, the plain saved image, or
                                // null after a failed download.
                                view.executeOnGetPoster(image.file);
                                view.hideWaitDialog();
                            }
                        }
                    });
        }
    }

    /**
     * Writes one message through LogUtils under TAG.
     */
    private void log(String s){
        LogUtils.log(TAG, s);
    }
    /**
     * Carries one image between the stages. url and index are set in the first map, stream is set
     * by a successful download, and file is set once a cached or written file is known.
     */
    static class PosterImage {
        public File file;
        public InputStream stream;
        public String url;
        public int index;
    }
}
