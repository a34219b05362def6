/*
 * Deletes an agent group-buy and builds a shareable poster image for one. For the poster,
 * loadPoster gathers the image, title, prices, quantity, link and logo, then hashes them into a
 * cache file name. An RxJava pipeline then runs three steps in turn. First, on an io thread, it
 * reuses that cached poster or downloads the image. Next, on a new thread, it saves the download,
 * fetches the logo and asks QrPosterHelper to draw the poster. Last, on the main thread, it hands
 * the resulting file to the view, and a wait dialog stays up over the whole run.
 */
package com.m1248.android.vendor.agentgroupbuy2;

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
import com.tonlin.common.kit.util.FileUtils;
import com.tonlin.common.kit.util.HashUtils;
import com.tonlin.common.kit.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.functions.Func1;
import rx.Observable;

public class PosterPresenter extends BaseListPresenter<GetBaseListPageResultV2<AgentGroupBuy>, GetBaseListResultClientResponse<GetBaseListPageResultV2<AgentGroupBuy>>, PosterView> implements AgentGroupBuyPresenter {
    /**
     * Tag under which log() writes every message of this presenter.
     */
    private static final String TAG = "AgentGrouponMgr";

    @Override
    public void deleteAgentGroupBuy(final AgentGroupBuy groupon) {
        if (!isViewAttached()) {
            return;
        }
        final PosterView view = getView();
        view.showWaitDialog();
        // This deletes by the partner shop product id (0 without one). AgentGroupBuyPresenter2
        // deletes by the agent product id instead.
        view.createApiService(ApiServiceClient.class)
                .deleteAgentGroupon(groupon.getPartnerShopProduct() == null ? 0 : groupon.getPartnerShopProduct().getId(), Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
                    @Override
                    public void onSuccess(EmptyResultClientResponse response) {
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                            // Unlike AgentGroupBuyPresenter2, no product field of the groupon is
                            // cleared before it is passed back.
                            view.executeOnDeleteSuccess(groupon);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (isViewAttached()) {
                            view.hideWaitDialog();
                            Application.showToastShort(msg);
                        }
                    }
                });
    }

    @Override
    public void loadPoster(final AgentGroupBuy groupon) {
        if (!isViewAttached()) {
            return;
        }
        final PosterView view = getView();
        view.showWaitDialog();
        // The list gets exactly one entry, so the pipeline emits a single item with index 0, the
        // item that takes the poster branch.
        List<String> images = new ArrayList<>();
        // A null or empty share image falls back to the product thumbnail, and the title below
        // falls back to the name in the same way.
        String imgUrl = TextUtils.isEmpty(groupon.getShareImage()) ? groupon.getProductThumbnail() : groupon.getShareImage();
        images.add(imgUrl);
        String title = TextUtils.isEmpty(groupon.getShareTitle()) ?
                groupon.getName() : groupon.getShareTitle();

        final int price = groupon.getPrice();
        // The SKU price is what the poster receives as its original price.
        final int originalPrice = groupon.getSkuPrice();
        final String url = groupon.getSharedLink();
        final String firstImg = images.get(0);
        final int quantity = groupon.getLimitTotalBuyQuantity();
        // The logo is the shop logo when a shop exists with a non-empty logo. Otherwise it is the
        // current user's avatar, or the empty string with no user, and an empty URL later means no
        // logo file.
        PartnerShop shop = Application.getCurrentShop();
        String logoUrl;
        if (shop != null&&!TextUtils.isEmpty(shop.getLogo())) {
            logoUrl = shop.getLogo();
        } else {
            User user = Application.getCurrentUser();
            if (user != null) {
                logoUrl = user.getAvatar();
            } else {
                logoUrl = "";
            }
        }
        String cacheImageKey;
        // The key repeats the same logo choice as logoUrl, so a changed logo yields a new poster
        // file; a null avatar is concatenated as the text "null".
        if (shop != null&&!TextUtils.isEmpty(shop.getLogo())) {
            cacheImageKey = firstImg + "logo_" + shop.getLogo();
        } else {
            User user = Application.getCurrentUser();
            cacheImageKey = firstImg + "logo_" + (user != null ? user.getAvatar() : "");
        }
        // Every value drawn on the poster goes into the key, so changing any of them gives a new
        // poster file. For example, image "a.jpg", logo "b.png", title "T", price 100, original price 200,
        // quantity 5, link "L" and uid 7 give "a.jpglogo_b.pngt_Tp_100op_200q_5l_Luid_7" before
        // hashing.
        cacheImageKey += "t_" + title;
        cacheImageKey += "p_" + price;
        cacheImageKey += "op_" + originalPrice;
        cacheImageKey += "q_" + quantity;
        cacheImageKey += "l_" + url;
        cacheImageKey += "uid_" + Application.getUID();
        // The poster's cache name depends only on the key. If this file exists, a later call with
        // identical inputs skips both downloading and drawing.
        final File groupPosterFile = new File(AppConstants.CACHE_DIR, HashUtils.hash(cacheImageKey) + "_groupon_qrV2.jpg");

        // A new client per call, with a 10 s connect and 20 s read timeout, serves both the image
        // and the logo downloads.
        final OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .build();
        // The anonymous Func1 classes capture these final copies of the values chosen above.
        final String finalLogoUrl = logoUrl;
        final String finalTitle = title;
        Observable.from(images)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new Func1<String, PosterImageData>() {
                    // Position of the current item, starting at 0. It is incremented on every
                    // path, so a second image would get 1, a third 2, and so on.
                    private int index;

                    @Override
                    public PosterImageData call(String url) {
                        // Images after the first are cached raw under the hash of their URL.
                        File cacheFile = new File(AppConstants.CACHE_DIR,
                                HashUtils.hash(url) + ".jpg");
                        PosterImageData posterImageData = new PosterImageData();
                        posterImageData.url = url;
                        posterImageData.index = index;
                        log("Index :" + posterImageData.index);

                        // the first image is turned into the poster, so its cache is the poster file
                        if (posterImageData.index > 0) {
                            if (cacheFile.exists()) {
                                posterImageData.file = cacheFile;
                                index++;
                                return posterImageData;
                            }
                        } else {
                            // A cached poster is returned with a file but no stream, so the next
                            // step skips saving and the view receives it directly.
                            if (groupPosterFile.exists()) {
                                posterImageData.file = groupPosterFile;
                                index++;
                                return posterImageData;
                            }
                        }
                        index++;
                        try {
                            Request request = new Request.Builder().url(url).get().build();
                            Response response;
                            // A blocking call on the io thread. On an unsuccessful response the
                            // body is closed and stream stays null, and exceptions are printed and
                            // swallowed, so the item is still emitted.
                            response = httpClient.newCall(request).execute();
                            if (response != null && response.isSuccessful()) {
                                log("拉取网络图片成功:" + url);
                                // The body stream is left open here because the next map step
                                // reads it into the cache file.
                                posterImageData.stream = response.body().byteStream();
                            } else if (response != null) {
                                response.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return posterImageData;
                    }
                })
                .observeOn(rx.schedulers.Schedulers.newThread())
                .map(new Func1<PosterImageData, PosterImageData>() {
                    @Override
                    public PosterImageData call(PosterImageData data) {
                        // Saves only when a stream was fetched and no existing file was chosen, so
                        // cache hits and failed downloads pass straight through.
                        if (data != null && data.stream != null && (data.file == null || !data.file.exists())) {
                            log("保存图片");
                            // Creates the cache directory if needed before the first write into
                            // it.
                            new File(AppConstants.CACHE_DIR).mkdirs();
                            File file = new File(AppConstants.CACHE_DIR,
                                    HashUtils.hash(data.url) + ".jpg");
                            try {
                                FileUtils.write(file, data.stream);
                                log("完成图片保存");
                                // Index 0 becomes the poster, while later images simply keep their
                                // saved file.
                                if (data.index <= 0) {
                                    File logoFile = null;
                                    if (!TextUtils.isEmpty(finalLogoUrl)) {
                                        // The logo is cached under the hash of its URL with a
                                        // _logo suffix, so each logo is downloaded once and reused
                                        // by later posters.
                                        logoFile = new File(AppConstants.CACHE_DIR,
                                                HashUtils.hash(finalLogoUrl) + "_logo.jpg");
                                    }
                                    if (logoFile != null) {
                                        if (!logoFile.exists()) {
                                            try {
                                                Request request = new Request.Builder().url(finalLogoUrl).get().build();
                                                Response response;
                                                response = httpClient.newCall(request).execute();
                                                if (response != null && response.isSuccessful()) {
                                                    log("拉取头像成功:" + finalLogoUrl);
                                                    InputStream inputStream = response.body().byteStream();
                                                    if (inputStream != null) {
                                                        FileUtils.write(logoFile, inputStream);
                                                    }
                                                } else {
                                                    log("无法拉取头像:" + finalLogoUrl);
                                                    if (response != null) {
                                                        response.close();
                                                    }
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else if (logoFile.exists()) {
                                            log("已拉取过头像:" + logoFile.getAbsolutePath());
                                        }
                                    }
                                    log("第一张图处理成宣传图:" + firstImg + " logo:" + (logoFile != null ? logoFile.getAbsolutePath() : null));
                                    // QrPosterHelper gets the title, price, original price,
                                    // quantity, saved image path, logo path or null, target poster
                                    // path and shared link, and reports success as a boolean.
                                    if (QrPosterHelper.createGrouponPoster(finalTitle, price, originalPrice, quantity, file.getAbsolutePath(), logoFile != null ? logoFile.getAbsolutePath() : null, groupPosterFile.getAbsolutePath(), url)) {
                                        log("成功完成宣传图处理");
                                        data.file = groupPosterFile;
                                    } else {
                                        // If drawing fails, the plain downloaded image is used, so
                                        // the view still has a file to show.
                                        data.file = file;
                                    }
                                } else {
                                    data.file = file;
                                }
                            } catch (IOException e) {
                                // A save error is printed and swallowed; data.file then stays null
                                // and the view receives null.
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            log("跳过保存图片，可能下载失败或者已经下载");
                        }
                        return data;
                    }
                })

                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<PosterImageData>() {
                    @Override
                    public void onNext(PosterImageData image) {
                        if (isViewAttached()) {
                            // The file may be null when both the download and the cache missed.
                            view.executeOnGetPoster(image.file);
                            view.hideWaitDialog();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        view.hideWaitDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error thrown in the pipeline ends here, closing the dialog without
                        // any file reaching the view.
                        view.hideWaitDialog();
                    }
                });
    }

    private void log(String msg) {
        LogUtils.log(TAG, msg);
    }

    /**
     * Carries one image through the pipeline: its position, its URL, the open download stream if
     * one was fetched, and the file to show once saved or found in the cache.
     */
    static class PosterImageData {
        public int index;
        public InputStream stream;
        public File file;
        public String url;
    }

}
