/*
 * Presenter for a goods detail screen. It loads the detail through one of two API endpoints,
 * chosen by the args' proxy flag, keeps the response in result, and answers the view's queries
 * from it. Putaway, sold-out, delete, add-to-cart, consignment cancel and IM lookup each enqueue a
 * Retrofit call, and most report back only while the view is attached. Putaway, delete and the
 * detail load rewrite args, so later reloads and actions use the updated ids. Poster generation
 * downloads the first thumbnail and a logo off the main thread, caches both under hashed names and
 * hands the result to the view.
 */
package com.m1248.android.vendor.goods;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.AddToCartResultResponse;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetGoodsDetailResultResponse;
import com.m1248.android.vendor.api.response.GetIMInfoByPidResultResponse;
import com.m1248.android.vendor.api.response.PutawayResultResponse;
import com.m1248.android.vendor.api.result.GetGoodsDetailResult;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.model.Goods;
import com.m1248.android.vendor.model.GoodsDetailArgs;
import com.m1248.android.vendor.model.SkuSpec;
import com.m1248.android.vendor.model.User;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.model.shop.ShopProduct;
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

public class GoodsDetailPresenterImpl extends MvpBasePresenter<GoodsDetailView> implements GoodsDetailPresenter {
    /**
     * Screen input set through setArgs. loadGoodsDetail, putawayGoods and deleteGoods change its
     * ids and proxy flag.
     */
    private GoodsDetailArgs args;
    /**
     * Last loaded detail. It stays null until loadGoodsDetail succeeds with the view attached, and
     * several methods below read it without a null check.
     */
    private GetGoodsDetailResult result;
    private final static String TAG = "GoodsDetail";
    /**
     * IM account id filled in by loadImInfo. It stays null until that call succeeds.
     */
    private String imAccid;

    @Override
    public void setArgs(GoodsDetailArgs args) {
        // Must run before the other methods, since almost all of them read args.
        this.args = args;
    }

    @Override
    public GetGoodsDetailResult getResult() {
        return result;
    }

    @Override
    public boolean isFromNoEntry() {
        // A from value of -1 marks the no-entry case, the same test isFromNoEntryFlag makes.
        return args.getFrom() == -1;
    }

    @Override
    public PartnerShop getPartnerShop() {
        return result != null ? result.getPartnerShop() : null;
    }

    @Override
    public String getPartnerShopName() {
        return result != null && result.getPartnerShop() != null ? result.getPartnerShop().getName() : null;
    }

    @Override
    public String getShareUrl2(Context context) {
        // Takes the first share URL that is set: the detail's own, then the shop product's, then
        // the base product's. The context is not read, so getDefaultShareUrl passes null. Needs
        // result to be loaded.
        return !TextUtils.isEmpty(result.getShareUrl()) ? result.getShareUrl() : result.getShopProduct() != null ? result.getShopProduct().getShareUrl() : result.getProduct().getShareUrl();
    }

    public String getDefaultShareUrl() {
        return getShareUrl2(null);
    }

    @Override
    public String getTitle2() {
        // Gives an empty string rather than null before the detail is loaded.
        return result != null ? result.getProduct().getTitle() : "";
    }

    @Override
    public GoodsDetailArgs getArgs() {
        return args;
    }

    @Override
    public void loadGoodsDetail() {
        // Captured once, and the callbacks reuse it after checking isViewAttached.
        final GoodsDetailView view = getView();
        view.showLoading();
        ApiServiceClient service = view.createApiService(ApiServiceClient.class);
        Call<GetGoodsDetailResultResponse> call = null;
        // Proxy items load by target id through the proxy endpoint. The second argument is true
        // unless from is -1, and only the non-proxy call also sends the agent flag.
        if (args.isHasProxy()) {
            call = service.getGoodsDetail4Proxy(args.getTargetId(), args.getFrom() != -1, Application.getAccessToken(), Application.getUID(), 13);
        } else {
            call = service.getGoodsDetail(args.getTargetId(), args.getFrom() != -1, args.isFromAgent(), Application.getAccessToken(), Application.getUID(), 13);
        }
        call.enqueue(new BaseCallbackClient() {

            @Override
            public void onSuccess(ResultClient client) {
                handleDetail((GetGoodsDetailResultResponse) client);
            }

            public void handleDetail(GetGoodsDetailResultResponse response) {
                if (isViewAttached()) {
                    // Stored before the view is notified, so getters called from
                    // executeOnLoadDetail already see the new result.
                    result = response.getData();
                    if (result.getPartnerProduct() != null) {
                        //这里为args赋值partnerProductId是为了商品不是自己的时进行删除下架操作
                        args.setPartnerProductId(result.getPartnerProduct().getId());
                    } else if(result.getShopProduct() != null){
                        //这里为args赋值partnerProductId是为了商品不是自己的时进行删除下架操作
                        args.setPartnerProductId(result.getShopProduct().getPartnerProductId());
                    }
                    view.executeOnLoadDetail(response.getData());
                    view.showContent();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    view.showError(errorMsg, errorCode);
                }
            }
        });
    }

    @Override
    public void putawayGoods() {
        if (!isViewAttached()) return;
        final GoodsDetailView view = getView();
        ApiServiceClient service = view.createApiService(ApiServiceClient.class);
        Call<PutawayResultResponse> call = null;
        // The proxy putaway runs only when the item came from an agent or already has a proxy, and
        // a partner product id is known. Otherwise the own-offer endpoint gets the target id. Ids
        // go out as a one-element bracket list, so partner product id 42 becomes "[42]".
        if ((args.isFromAgent() || args.isHasProxy()) && args.getPartnerProductId() > 0) {
            call = service.goodsPutaway4Proxy(Application.getAccessToken(), Application.getUID(), 13, "[" + args.getPartnerProductId() + "]");
        } else {
            call = service.goodsPutaway4SelfOffer(Application.getAccessToken(), Application.getUID(), 13, "[" + args.getTargetId() + "]");
        }
        if (call != null) {
            view.showWaitDialog();
            call.enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient client) {
                    handlePutaway((PutawayResultResponse) client);
                }

                public void handlePutaway(PutawayResultResponse response) {
                    if (isViewAttached()) {
                        // An agent putaway creates a proxy copy. The flag is set and the target id
                        // switches to the first id the server returned, so the refresh below loads
                        // through the proxy endpoint.
                        if (args.isFromAgent() && args.getPartnerProductId() > 0) {
                            args.setHasProxy(true);
                            if (args.getPartnerProductId() > 0 && response.getData().getIds() != null && response.getData().getIds().size() > 0) {
                                args.setTargetId(response.getData().getIds().get(0));
                            }
                        }
                        view.hideWaitDialog();
                        // The bottom bar is rebuilt before the reload so it reflects the changed
                        // args.
                        view.setupBottomUI();
                        view.refresh(true);
                        view.onPutawaySuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (isViewAttached()) {
                        // On failure only the server message is shown and the dialog closed, and
                        // args stay unchanged.
                        Application.showToastShort(errorMsg);
                        view.hideWaitDialog();
                    }
                }
            });
        }

    }

    @Override
    public void soldOutGoods() {
        final GoodsDetailView view = getView();
        ApiServiceClient service = view.createApiService(ApiServiceClient.class);
        Call<EmptyResultClientResponse> call = null;
        // Proxy items are taken off sale by partner product id and own offers by target id, both
        // as a bracket list.
        if (args.isHasProxy()) {
            call = service.goodsSoldOut4Proxy(Application.getAccessToken(), Application.getUID(), 13, "[" + args.getPartnerProductId() + "]");
        } else {
            call = service.goodsSoldOut4SelfOffer(Application.getAccessToken(), Application.getUID(), 13, "[" + args.getTargetId() + "]");
        }
        if (call != null) {
            view.showWaitDialog();
            call.enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient client) {
                    handleSoldOut((EmptyResultClientResponse) client);
                }

                public void handleSoldOut(EmptyResultClientResponse response) {
                    if (isViewAttached()) {
                        view.hideWaitDialog();
                        view.setupBottomUI();
                        view.refresh(true);
                        view.executeOnSoldOutSuccess();
                        Application.showToastShort("下架成功");
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (isViewAttached()) {
                        Application.showToastShort(errorMsg);
                        view.hideWaitDialog();
                    }
                }
            });
        }

    }

    @Override
    public void deleteGoods() {
        if (!isViewAttached()) return;
        final GoodsDetailView view = getView();
        ApiServiceClient service = view.createApiService(ApiServiceClient.class);
        Call<EmptyResultClientResponse> call = null;
        // Chooses the id the same way soldOutGoods does.
        if (args.isHasProxy()) {
            call = service.goodsDelete4Proxy(Application.getAccessToken(), Application.getUID(), 13, "[" + args.getPartnerProductId() + "]");
        } else {
            call = service.goodsDelete4SelfOffer(Application.getAccessToken(), Application.getUID(), 13, "[" + args.getTargetId() + "]");
        }
        if (call != null) {
            view.showWaitDialog();
            call.enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient client) {
                    handleDelete((EmptyResultClientResponse) client);
                }

                public void handleDelete(EmptyResultClientResponse response) {
                    if (isViewAttached()) {
                        // Deleting the proxy copy leaves the base product. The flag is cleared and
                        // the target id reset to the product id before the reload.
                        if (args.isHasProxy()) {
                            args.setHasProxy(false);
                            args.setTargetId(args.getProductId());
                        }
                        view.hideWaitDialog();
                        view.refresh(true);
                        Application.showToastShort("删除成功");
                        view.executeOnDeleteSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (isViewAttached()) {
                        Application.showToastShort(errorMsg);
                        view.hideWaitDialog();
                    }
                }
            });
        }
    }

    @Override
    public void checkPutawayAndGo() {
        if (!isViewAttached()) return;
        GoodsDetailView view = getView();
        // Shows the putaway dialog in two cases. The first is when the screen was opened with from
        // 1, without a proxy, while the base product is on sale. The second is when a shop product
        // exists that is not on sale. Otherwise it navigates to the current target id. Needs
        // result to be loaded.
        if (args.getFrom() == 1 && !args.isHasProxy() && result.getProduct().getStatus() == Goods.STATUS_ON_SALE) {
            view.showNeedPutawayFirstDialog(needsPutawayFirst());
        } else {
            if (result.getShopProduct() != null && result.getShopProduct().getStatus() != ShopProduct.STATUS_ON_SALE) {
                view.showNeedPutawayFirstDialog(needsPutawayFirst());
            } else {
                view.goGoodsDetail(args.getTargetId());
            }
        }
    }

    /**
     * Computes the dialog flag, which is only ever true for from 1. With a proxy it is true when
     * the shop product status is STATUS_OFF, and without one when the base product is on sale.
     * Every other case, including a missing shop product, gives false.
     */
    private boolean needsPutawayFirst() {
        if (1 == args.getFrom()) {
            if (args.isHasProxy()) {
                ShopProduct shopProduct = result.getShopProduct();
                if (shopProduct != null) {
                    switch (shopProduct.getStatus()) {
                        case ShopProduct.STATUS_OFF:
                            return true;
                        default:
                            return false;
                    }
                }
            } else {
                switch (result.getProduct().getStatus()) {
                    case Goods.STATUS_ON_SALE:
                        return true;
                    default:
                        return false;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isPartnerOffline() {
        // Counts as offline when nothing is loaded, when the partner shop or shop product is
        // missing, or when the shop product is off.
        return result == null || result.getPartnerShop() == null || result.getShopProduct() == null || result.getShopProduct().getStatus() == ShopProduct.STATUS_OFF;
    }

    @Override
    public void loadImInfo() {
        final GoodsDetailView view = getView();
        ApiServiceClient client = view.createApiService(ApiServiceClient.class);
        // The lookup uses the base product id, not the target id.
        Call<GetIMInfoByPidResultResponse> call = client.getIMInfoByPID(args.getProductId(), Application.getAccessToken(), Application.getUID());
        call.enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleImInfo((GetIMInfoByPidResultResponse) client);
            }

            public void handleImInfo(GetIMInfoByPidResultResponse response) {
                if (isViewAttached()) {
                    // Kept so getImAccid can return it later without a new request.
                    imAccid = response.getData().getNetsea_to_accid();
                    view.executeOnLoadIMInfo(imAccid);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isViewAttached()) {
                }
            }
        });
    }

    @Override
    public String getImAccid() {
        return imAccid;
    }

    /**
     * Picks the poster price. With more than one SKU spec it reads the first one: its price if it
     * has a spec name, otherwise its SKU price if it has a specs string. With zero or one spec, or
     * a first spec having neither, the base product price is used. For example, two specs whose
     * first is named give that spec's price.
     */
    private int getDisplayPrice() {
        List<SkuSpec> skuSpecs = result.getProductSkuReward();
        if (skuSpecs!=null&&skuSpecs.size()>1) {
            SkuSpec spec = skuSpecs.get(0);
            if (!TextUtils.isEmpty(spec.getSkuSpecsName())) {
                return spec.getPrice();
            }else if(!TextUtils.isEmpty(spec.getSkuSpecs())){
                return spec.getSkuPrice();
            }
        }
        return result.getProduct().getPrice();
    }

    @Override
    public void generatePoster() {
        final GoodsDetailView view = getView();
        view.showWaitDialog();
        final List<String> thumbnails = new ArrayList<>();
        // Only the first thumbnail goes into the pipeline, and an empty thumbnail list fails at
        // this line.
        thumbnails.add(result.getProduct().getThumbnailsArray().get(0));
        final String title = result.getProduct().getTitle();
        final int price = getDisplayPrice();
        final int opprice = result.getProduct().getMarketPrice();
        final String shareUrl = getDefaultShareUrl();
        // The key joins thumbnail URL, logo, title, price, market price and user id, and its hash
        // names the poster file. Identical inputs reuse the cached poster, while any change in
        // them yields a new file.
        String cachekey = "";
        final String originFileName = thumbnails.get(0);
        cachekey += originFileName;
        String logo = "";
        PartnerShop mShop = Application.getCurrentShop();
        // Prefers the current shop's logo, then the user's avatar, then an empty string when there
        // is no user.
        if (mShop != null && !TextUtils.isEmpty(mShop.getLogo())) {
            cachekey += "logo_" + mShop.getLogo();
            logo = mShop.getLogo();
        } else {
            User user = Application.getCurrentUser();
            cachekey += "logo_" + (user != null ? user.getAvatar() : "");
            logo = user != null ? user.getAvatar() : "";
        }
        cachekey += "t_" + title;
        cachekey += "p_" + price;
        cachekey += "op_" + opprice;
        cachekey += "uid_" + Application.getUID();
        String qrFileName = HashUtils.hash(cachekey) + "_qr.jpg";
        final File qrFile = new File(AppConstants.CACHE_DIR, qrFileName);
        // Each poster run builds its own client with a 10 s connect timeout and a 20 s read
        // timeout.
        final OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS).build();
        // Copied into a final local so the anonymous stages can read it.
        final String logoUrl = logo;
        // download the images in the background, then turn the first one into the QR poster
        Observable.from(thumbnails)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, PosterImage>() {
                    // Counts the items passing this stage. With a single thumbnail, the only item
                    // gets index 0.
                    private int index = 0;

                    @Override
                    public PosterImage call(String imgUrl) {
                        File file = new File(AppConstants.CACHE_DIR, HashUtils.hash(imgUrl) + ".jpg");
                        PosterImage image = new PosterImage();
                        image.url = imgUrl;
                        image.index = index;
                        logDebug("Index :" + index);
                        // Index 0 reuses an existing poster file, and other indexes reuse their
                        // hashed image file. A reused item carries a file but no stream, so the
                        // next stage passes it through.
                        if (image.index > 0) {
                            if (file.exists()) {
                                image.file = file;
                                index++;
                                return image;
                            }
                        } else if (qrFile.exists()) {
                            image.file = qrFile;
                            index++;
                            return image;
                        }
                        // On a successful download the body stream stays open for the next stage.
                        // On failure or an exception, neither stream nor file is set.
                        index++;
                        try {
                            Request request = new Request.Builder().url(imgUrl).get()
                                    .build();
                            Response response = client.newCall(request).execute();
                            if (response != null && response.isSuccessful()) {
                                logDebug("拉取网络图片成功:" + imgUrl);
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
                    public PosterImage call(PosterImage image) {

                        // Writes only items that have a stream and no existing file. Failed
                        // downloads and cached items pass straight through.
                        if (image != null && image.stream != null && (image.file == null || !image.file.exists())) {
                            logDebug("保存图片");
                            // Creates the cache directory if needed before the first write.
                            new File(AppConstants.CACHE_DIR).mkdirs();
                            File file = new File(AppConstants.CACHE_DIR, HashUtils.hash(image.url) + ".jpg");
                            try {
                                FileUtils.writeToFile(file, image.stream);
                                logDebug("完成图片保存");
                                // Only the first image becomes a poster. The logo is downloaded
                                // once and then cached under its own hashed name.
                                if (image.index <= 0) {
                                    File logoFile = null;
                                    String logoPath = null;
                                    if (!TextUtils.isEmpty(logoUrl)) {
                                        logoFile = new File(AppConstants.CACHE_DIR, HashUtils.hash(logoUrl) + "_logo.jpg");
                                    }
                                    if (logoFile != null) {
                                        if (!logoFile.exists()) {
                                            try {
                                                Request request = new Request.Builder().url(logoUrl).get()
                                                        .build();
                                                Response response = client.newCall(request).execute();
                                                if (response != null && response.isSuccessful()) {
                                                    logDebug("拉取头像成功:" + logoUrl);
                                                    InputStream inputStream = response.body().byteStream();
                                                    if (inputStream != null) {
                                                        FileUtils.writeToFile(logoFile, inputStream);
                                                    }
                                                } else {
                                                    logDebug("无法拉取头像:" + logoUrl);
                                                    if (response != null) response.close();
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                // Deletes a partly written logo so a later run
                                                // downloads it again rather than reusing it.
                                                logoFile.delete();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else if (logoFile.exists()) {
                                            logDebug("已拉取过头像:" + logoFile.getAbsolutePath());
                                        }
                                        logoPath = logoFile.getAbsolutePath();
                                    }
                                    logDebug("第一张图处理成宣传图:" + originFileName + " logo:" + logoPath);
                                    // When poster creation fails, the plain downloaded image is
                                    // handed on instead.
                                    boolean hasGenerate = QrPosterHelper.createPoster(title, price, opprice, file.getAbsolutePath(), logoPath, qrFile.getAbsolutePath(), shareUrl);
                                    if (hasGenerate) {
                                        logDebug("成功完成宣传图处理");
                                        image.file = qrFile;
                                    } else {
                                        image.file = file;
                                    }
                                } else {
                                    image.file = file;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            logDebug("跳过保存图片，可能下载失败或者已经下载");
                        }
                        return image;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber() {
            @Override
            public void onNext(Object o) {
                handlePoster((PosterImage) o);
            }

            @Override
            public void onCompleted() {
                // Completion and error both close the wait dialog, and handlePoster hides it too.
                view.hideWaitDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.hideWaitDialog();
            }

            // Runs on the main thread. The file is null when the download failed.
            public void handlePoster(PosterImage o) {
                if (isViewAttached()) {
                    view.executeOnGetPoster(o.file);
                    view.hideWaitDialog();
                }
            }

        });
    }

    private void logDebug(String s) {
        LogUtils.debug(TAG, s);
    }

    @Override
    public void addToCart(final int skuId, int productId, boolean needChooseSku) {
        final GoodsDetailView view = getView();
        ApiServiceClient client = view.createApiService(ApiServiceClient.class);
        // The shop product id is sent only for proxy items that have a shop product, and the shop
        // id only when a partner shop exists. Otherwise each is 0.
        long shopProductId = args.isHasProxy() && result.getShopProduct() != null ? result.getShopProduct().getPartnerProductId() : 0;
        long shopId = result.getPartnerShop() != null ? result.getPartnerShop().getId() : 0;
        // The shop type is 10 when either id is zero or below, 30 when the shop product's category
        // is 10, and 40 otherwise. For example, shop product id 7, shop id 3 and category 10 give
        // 30.
        int shopTypeId = (shopProductId <= 0 || shopId <= 0) ? 10 : (result.getShopProduct() != null && result.getShopProduct().getCategory() == 10) ? 30 : 40;
        Call<AddToCartResultResponse> call = client.addCart(skuId, productId, needChooseSku, shopProductId, shopId, shopTypeId, 13, Application.getAccessToken(), Application.getUID());
        view.showWaitDialog();
        call.enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleAddToCart((AddToCartResultResponse) client);
            }

            public void handleAddToCart(AddToCartResultResponse response) {
                // Hands back the skuId captured when the call was made, together with the cart
                // result.
                view.executeOnDirectBuy(response.getData(), skuId);
                view.hideWaitDialog();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Application.showToastShort(errorMsg);
                view.hideWaitDialog();
            }
        });
    }


    @Override
    public boolean isFromNoEntryFlag() {
        return args.getFrom() == -1;
    }

    @Override
    public boolean canConsign() {
        // Consignment needs a partner product with a positive product id and a user who is not a
        // shop agent.
        return result != null && result.getPartnerProduct() != null&&result.getPartnerProduct().getProductId()>0&&!result.isShopAgentUser();
    }

    @Override
    public void cancelConsignment2() {
        // Does nothing unless the partner product has a positive product id.
        if (result != null && result.getPartnerProduct() != null&& result.getPartnerProduct().getProductId()>0) {
            if (!isViewAttached()) return;
            final GoodsDetailView view = getView();
            view.showWaitDialog();
            ApiServiceClient client = view.createApiService(ApiServiceClient.class);
            Call<EmptyResultClientResponse> call = client.cancelConsignment(result.getPartnerProduct().getProductId(), 50, Application.getAccessToken(), Application.getUID(), 13);
            call.enqueue(new BaseCallbackClient() {
                @Override
                public void onSuccess(ResultClient client) {
                    handleCancel((EmptyResultClientResponse) client);
                }

                public void handleCancel(EmptyResultClientResponse response) {
                    if (isViewAttached()) {
                        // Reloads without showing the loading state.
                        view.refresh(false);
                        view.hideWaitDialog();
                        Application.showToastShort(R.string.tip_cancel_consignment_success);
                        view.executeOnCancelConsignment();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (isViewAttached()) {
                        view.hideWaitDialog();
                        Application.showToastShort(errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Carries one image between the poster stages: its source URL, the open download stream, the
     * resolved file and its position.
     */
    static class PosterImage {

        public String url;
        public InputStream stream;
        public File file;
        public int index;
    }

    @Override
    public long getProductId2() {
        return args.getProductId();
    }

    @Override
    public long getPartnerShopId() {
        // Gives -1 when no partner shop is known.
        return result != null && result.getPartnerShop() != null ? result.getPartnerShop().getId() : -1;
    }
}
