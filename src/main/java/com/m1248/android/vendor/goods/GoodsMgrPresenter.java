/*
 * Drives the goods-management list: it picks which server list endpoint to page through, runs the
 * sold-out, put-away, delete and cancel-consignment requests, and builds a shareable QR poster for
 * a product. Every request reads the access token and UID from Application and shows the view's
 * wait dialog before enqueueing. Each callback returns early if the view has detached, so no UI is
 * touched after the screen goes away. The status argument separates the seller's own products (0)
 * from proxied ones, which also decides whether the product id or the partner product id is sent.
 */
package com.m1248.android.vendor.goods;

import android.text.TextUtils;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiService;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetBaseListResultClientResponse;
import com.m1248.android.vendor.api.response.PutawayResultResponse;
import com.m1248.android.vendor.api.result.GetBaseListPageResultV2;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.base.mvp.BaseListPresenter;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.SkuSpec;
import com.m1248.android.vendor.model.User;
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

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds no per-request state of its own; each operation reads the current view and session from
 * getView() and Application at the moment it is called.
 */
public class GoodsMgrPresenter extends BaseListPresenter<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>,
        GoodsMgrView<GetBaseListPageResultV2<Goods>, GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>>> implements GoodsListLoader<GetBaseListPageResultV2<Goods>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>, GoodsMgrView<GetBaseListPageResultV2<Goods>,
        GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>>> {
    /**
     * Log tag used by log(), which is called only from the poster pipeline in addGoods.
     */
    private static final String TAG = "GoodsMgr";

    /**
     * Returns the request Observable for one page without subscribing, so the caller decides when
     * it runs. Status 0 selects the seller's own products: type 0 uses the on-offer endpoint and
     * any other type the sold-out one, both passing 20. Any other status queries the proxy
     * endpoint with the current user's shop id, passing 10 for type 0 and 20 otherwise, so
     * Application.getCurrentUser() must be non-null on that path.
     */
    @Override
    public Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>> loadGoodsList(int status, int type, ApiService apiService,
                                                                                                     int pageSize, int page) {
        Observable<GetBaseListResultClientResponse<GetBaseListPageResultV2<Goods>>> observable = null;
        ApiServiceClient apiServiceClient = getView().createApiService(ApiServiceClient.class);
        if (status == 0) {
            // 自有产品
            if (type == 0) {
                observable = apiServiceClient.getGoodsMgrGoodsList4SelfOnOffer(Application.getAccessToken(), Application.getUID(),
                        20, pageSize, page);
            } else {
                observable = apiServiceClient.getGoodsMgrGoodsList4SelfSoldOut(Application.getAccessToken(), Application.getUID(),
                        20, pageSize, page);
            }
        } else {
            User user = Application.getCurrentUser();
            if (type == 0) {
                observable = apiServiceClient.getGoodsMgrGoodsList4Proxy(Application.getAccessToken(), Application.getUID(),
                        user.getShopId(), 10, pageSize, page);
            } else {
                observable = apiServiceClient.getGoodsMgrGoodsList4Proxy(Application.getAccessToken(), Application.getUID(),
                        user.getShopId(), 20, pageSize, page);
            }
        }
        return observable;
    }

    /**
     * Marks one product as sold out. The id is sent as a single-element array string, e.g. id 123
     * becomes "[123]": the product's own id for status 0, otherwise its partner product id. The
     * view is captured once up front; on success it receives the same Goods instance through
     * executeOnSoldOutSuccess, and on error the server message is toasted and the dialog closed.
     */
    @Override
    public void updateGoods(int status, int type, Goods goods) {
        final GoodsMgrView view = getView();
        ApiServiceClient apiServiceClient = view.createApiService(ApiServiceClient.class);
        Call<EmptyResultClientResponse> call = null;
        if (status == 0 ) {
            call = apiServiceClient.goodsSoldOut4SelfOffer(Application.getAccessToken(), Application.getUID(),
                    13 ,"["+goods.getId()+"]");
        } else {
            call = apiServiceClient.goodsSoldOut4Proxy(Application.getAccessToken(), Application.getUID(),
                    13, "[" + goods.getPartnerProductId() + "]");
        }
        if (call != null) {
            view.showWaitDialog();
            call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
                @Override
                public void onSuccess(EmptyResultClientResponse response) {
                    // The response can arrive after the screen is gone; checking attachment first
                    // keeps the captured view from being used once detached.
                    if (!isViewAttached()) return;
                    view.hideWaitDialog();
                    view.executeOnSoldOutSuccess(goods);
                }

                @Override
                public void onError(int code, String msg) {
                    if (!isViewAttached()) return;
                    Application.showToastShort(msg);
                    view.hideWaitDialog();
                }
            });
        }
    }

    /**
     * Puts one product on sale, using the same id choice and "[id]" format as updateGoods; success
     * goes to executeOnPutawaySuccess and the response body is not read.
     */
    @Override
    public void moveGoods(int status, int type, Goods goods) {
        final GoodsMgrView view = getView();
        ApiServiceClient apiServiceClient = view.createApiService(ApiServiceClient.class);
        Call<PutawayResultResponse> call = null;
        if (status == 0) {
            call = apiServiceClient.goodsPutaway4SelfOffer(Application.getAccessToken(), Application.getUID(),
                    13, "[" + goods.getId() + "]");
        } else {
            call = apiServiceClient.goodsPutaway4Proxy(Application.getAccessToken(), Application.getUID(),
                    13, "[" + goods.getPartnerProductId() + "]");
        }
        if (call != null) {
            view.showWaitDialog();
            call.enqueue(new BaseCallbackClient<PutawayResultResponse>() {
                @Override
                public void onSuccess(PutawayResultResponse response) {
                    if (!isViewAttached()) return;
                    view.hideWaitDialog();
                    view.executeOnPutawaySuccess(goods);
                }

                @Override
                public void onError(int code, String msg) {
                    if (!isViewAttached()) return;
                    Application.showToastShort(msg);
                    view.hideWaitDialog();
                }
            });
        }
    }

    /**
     * Deletes one product through the self-offer or proxy delete endpoint, chosen by status as in
     * updateGoods, and reports success through executeOnDeleteSuccess.
     */
    @Override
    public void replaceGoods(int status, int type, Goods goods) {
        final GoodsMgrView view = getView();
        ApiServiceClient apiServiceClient = view.createApiService(ApiServiceClient.class);
        Call<EmptyResultClientResponse> call = null;
        if (status == 0) {
            call = apiServiceClient.goodsDelete4SelfOffer(Application.getAccessToken(), Application.getUID(),
                    13, "[" + goods.getId() + "]");
        } else {
            call = apiServiceClient.goodsDelete4Proxy(Application.getAccessToken(), Application.getUID(),
                    13, "[" + goods.getPartnerProductId() + "]");
        }
        if (call != null) {
            view.showWaitDialog();
            call.enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
                @Override
                public void onSuccess(EmptyResultClientResponse response) {
                    if (!isViewAttached()) return;
                    view.hideWaitDialog();
                    view.executeOnDeleteSuccess(goods);
                }

                @Override
                public void onError(int code, String msg) {
                    if (!isViewAttached()) return;
                    Application.showToastShort(msg);
                    view.hideWaitDialog();
                }
            });
        }
    }

    /**
     * Cancels consignment using the product's own id. Unlike the three methods above, it checks
     * attachment before doing anything. On success it clears proxyPartnerProduct on the passed
     * Goods before calling executeOnCancelConsignment, so the view receives the already updated
     * object.
     */
    @Override
    public void removeGoods(final Goods goods) {
        if (!isViewAttached()) return;
        final GoodsMgrView view = getView();
        view.showWaitDialog();
        view.createApiService(ApiServiceClient.class).cancelConsignment(goods.getId(),50,
                Application.getAccessToken(),Application.getUID(),13).enqueue(new BaseCallbackClient<EmptyResultClientResponse>() {
            @Override
            public void onSuccess(EmptyResultClientResponse response) {
                if (!isViewAttached()) return;
                goods.setProxyPartnerProduct(false);
                view.executeOnCancelConsignment(goods);
                view.hideWaitDialog();
                Application.showToastShort(R.string.tip_cancel_consignment_success);
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached()) return;
                view.hideWaitDialog();
                Application.showToastShort(msg);
            }
        });
    }

    /**
     * Chooses the price printed on the poster and mixed into its cache key. With more than one SKU
     * the first SKU wins: its price if positive, else its skuPrice; a first SKU with price 0 and
     * skuPrice 1500 gives 1500. A null list, an empty list or a single SKU falls back to
     * goods.getPrice().
     */
    private int getDisplayPrice(Goods goods) {
        List<SkuSpec> skuList = goods.getSkuList();
        int price = 0;
        if (skuList != null && skuList.size() > 1) {
            // 多规格产品
            SkuSpec skuSpec = skuList.get(0);
            if (skuSpec.getPrice() > 0) {
                price = skuSpec.getPrice();
            } else {
                price = skuSpec.getSkuPrice();
            }
        } else {
            // 单规格
            price = goods.getPrice();
        }

        return price;
    }

    /**
     * Produces a poster from the product's first thumbnail and hands the resulting file to
     * executeOnGetPoster. The goods must have at least one thumbnail, because get(0) is called
     * unguarded. Only that thumbnail enters the pipeline, so it is the single emission and is
     * handled as index 0, the poster slot.
     */
    @Override
    public void addGoods(Goods goods) {
        if (!isViewAttached()) return;
        final GoodsMgrView view = getView();
        final List<String> thumbnailList = new ArrayList<>();
        thumbnailList.add(goods.getThumbnailsArray().get(0));
        final String title = goods.getTitle();
        final int displayPrice = getDisplayPrice(goods);
        final int originalPrice = goods.getMarketPrice();
        final String shareUrl = goods.getShareUrl();
        // 区分商品和头像，还有UID
        String keyForPoster = thumbnailList.get(0);
        String logoUrl = "";
        // Logo preference is the current shop's logo if non-empty, otherwise the user's avatar,
        // otherwise an empty string, which later means no logo is fetched.
        PartnerShop shop = Application.getCurrentShop();
        if (shop != null && !TextUtils.isEmpty(shop.getLogo())) {
            logoUrl = shop.getLogo();
        } else {
            User user = Application.getCurrentUser();
            logoUrl = user != null ? user.getAvatar() : "";
        }
        // Repeats the same choice so the key records the logo actually used; with no user the key
        // gets "logo_" with nothing after it.
        if (shop != null && !TextUtils.isEmpty(shop.getLogo())) {
            keyForPoster += "logo_"+shop.getLogo();
        } else {
            User user = Application.getCurrentUser();
            keyForPoster += "logo_"+(user == null ? "" : user.getAvatar());
        }
        keyForPoster += "t_"+title;
        keyForPoster += "p_"+displayPrice;
        keyForPoster += "op_"+originalPrice;
        keyForPoster += "uid_"+Application.getUID();
        final File posterFile = new File(AppConstants.CACHE_DIR, HashUtils.hash(keyForPoster)+"_qr.jpg");
        final String logoUrlF = logoUrl;
        // A fresh client per call with a 10 s connect and 20 s read timeout, shared by the
        // thumbnail and logo downloads below.
        final OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS).build();
        Observable.from(thumbnailList) // 获取图片，并从url加载到tempFile以备后用
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, PosterImage>() {
                    // Counts emissions through this mapper; 0 marks the image that becomes the
                    // poster, and higher values are plain cached images.
                    private int index;
                    @Override
                    public PosterImage call(String s) {
                        return loadImage(s);
                    }

                    // Returns a cache hit when possible: for index 0 the finished poster file, for
                    // later indices "<hash(url)>.jpg". Otherwise it downloads the URL
                    // synchronously and leaves the open body stream in the result for the next
                    // stage to save. The counter advances on every path, so each emission gets the
                    // next index. If the request fails or throws, both file and stream stay null.
                    public PosterImage loadImage(String url) {
                        File tempFile = new File(AppConstants.CACHE_DIR, HashUtils.hash(url)+".jpg");
                        PosterImage image = new PosterImage();
                        image.url = url;
                        image.index = index;
                        log("Index :"+index);
                        if (image.index > 0) {
                            if (tempFile.exists()) {
                                image.file = tempFile;
                                index++;
                                return image;
                            }
                        } else {
                            if (posterFile.exists()) {
                                image.file = posterFile;
                                index++;
                                return image;
                            }
                        }
                        index++;
                        try {
                            Request request = new Request.Builder().url(url).get().build();
                            Response response = httpClient.newCall(request).execute();
                            // Only a successful response keeps its body open; the stream is read
                            // and saved on the next stage's thread.
                            if (response != null && response.isSuccessful()) {
                                log("拉取网络图片成功:"+url);
                                image.stream = response.body().byteStream();
                            } else if (response != null) {
                                response.close();
                            }
                        } catch (IOException e) {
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
                             public PosterImage call(PosterImage posterImage) {
                                 return saveImage(posterImage);
                             }

                             // Acts only when the previous stage downloaded a stream and there is
                             // no existing file, so cache hits and failed downloads pass straight
                             // through. The download is first written to "<hash(url)>.jpg". Images
                             // after the first use that file directly; the index-0 image also
                             // fetches the logo and is composed into the poster.
                             public PosterImage saveImage(PosterImage posterImage) {
                                 if (posterImage != null && posterImage.stream != null
                                         && (posterImage.file == null || !posterImage.file.exists())) { // 当前下载了文件，本来没有缓存
                                     log("保存图片");
                                     // 首先保存图片
                                     new File(AppConstants.CACHE_DIR).mkdirs();
                                     File temp = new File(AppConstants.CACHE_DIR, HashUtils.hash(posterImage.url)+".jpg");
                                     try {
                                         FileUtils.save(temp, posterImage.stream);
                                         log("完成图片保存");
                                         if (posterImage.index > 0) {
                                             posterImage.file = temp; // 不用专门制作缓存
                                         } else {
                                             // 先拉取头像
                                             File logoFile = null;
                                             // The logo is cached as "<hash(logoUrl)>_logo.jpg"
                                             // and downloaded only when that file is absent. An
                                             // empty logo URL leaves logoFile null, and the poster
                                             // is then built without a logo.
                                             if (!TextUtils.isEmpty(logoUrlF)) {
                                                 logoFile = new File(AppConstants.CACHE_DIR, HashUtils.hash(logoUrlF)+"_logo.jpg");
                                             }
                                             if (logoFile != null) {
                                                 if (!logoFile.exists()) {
                                                     try {
                                                         Request request = new Request.Builder().url(logoUrlF).get().build();
                                                         Response response = httpClient.newCall(request).execute();
                                                         if (response == null || !response.isSuccessful()) {
                                                             log("无法拉取头像:"+logoUrlF);
                                                             if (response != null) response.close();
                                                         } else {
                                                             log("拉取头像成功:"+logoUrlF);
                                                             InputStream stream = response.body().byteStream();
                                                             if (stream != null) {
                                                                 FileUtils.save(logoFile, stream);
                                                             }
                                                         }
                                                     } catch (IOException e) {
                                                         e.printStackTrace();
                                                         // Removes a partly written logo so a later call does
                                                         // not find it and treat it as cached.
                                                         logoFile.delete();
                                                     } catch (Exception e) {
                                                         e.printStackTrace();
                                                     }
                                                 } else if (logoFile.exists()){
                                                     log("已拉取过头像:"+logoFile.getAbsolutePath());
                                                 }
                                             }
                                             // 再合成宣传图
                                             log("第一张图处理成宣传图:"+posterImage.url+" logo:"+(logoFile != null ? logoFile.getAbsolutePath() : null));
                                             // The poster is written to posterFile, whose name
                                             // comes from the key, so a later call with identical
                                             // fields finds it in loadImage and skips both
                                             // download and composition.
                                             if (QrPosterHelper.createPoster(title, displayPrice, originalPrice, temp.getAbsolutePath(),
                                                     logoFile != null ? logoFile.getAbsolutePath() : null, posterFile.getAbsolutePath(),
                                                     shareUrl)) {
                                                 log("成功完成宣传图处理");
                                                 posterImage.file = posterFile;
                                             } else {
                                                 // 失败，使用原图
                                                 posterImage.file = temp;
                                             }

                                         }
                                     } catch (IOException e) {
                                         // When saving fails, file stays null and the view
                                         // receives null for this image.
                                         e.printStackTrace();
                                     } catch (Exception e) {
                                         e.printStackTrace();
                                     }
                                 } else {
                                     log("跳过保存图片，可能下载失败或者已经下载");
                                 }
                                 return posterImage;
                             }
                         }
                )
                .observeOn(AndroidSchedulers.mainThread()) // 获得后发到主线程
                .subscribe(new rx.Subscriber<PosterImage>() {
                    @Override
                    public void onCompleted() {
                        if (!isViewAttached()) return;
                        view.hideWaitDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        view.hideWaitDialog();
                    }

                    @Override
                    public void onNext(PosterImage posterImage) {
                        onPosterReady(posterImage);
                    }

                    // image.file is null when neither the cache nor the download produced a file,
                    // and that null is passed on to the view unchanged.
                    public void onPosterReady(PosterImage image) {
                        if (!isViewAttached()) return;
                        view.executeOnGetPoster(image.file);
                        view.hideWaitDialog();
                    }
                });
    }

    /**
     * Carries one image between pipeline stages: url and index identify it, stream holds a
     * download not yet saved, and file is set once a usable file exists on disk.
     */
    static class PosterImage {
        public File file;
        public InputStream stream;
        public int index;
        public String url;
    }

    private void log(String text) {
        LogUtils.log(TAG, text);
    }


}
