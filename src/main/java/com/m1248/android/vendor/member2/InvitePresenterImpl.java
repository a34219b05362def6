/*
 * Presents the invite screen: loadInviteMember fetches invite data from ApiServiceClient into
 * InviteView, savePoster downloads an image into the pictures cache and adds it to the gallery,
 * and createPoster renders a poster file from the invite result and the current user and shop.
 * savePoster and createPoster run as RxJava chains that do their work off the main thread and
 * switch back to the Android main thread before touching the UI. The nested PosterImage carries
 * the stream, target file and URL between savePoster's stages.
 */
package com.m1248.android.vendor.member2;

import android.content.Context;
import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.GetInviteMemberResultClientResponse;
import com.m1248.android.vendor.api.result.GetInviteMemberResult;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.model.User;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.util.GalleryUtils;
import com.m1248.android.vendor.util.InvitePoster;
import com.tonlin.common.kit.util.FileUtils;
import com.tonlin.common.kit.util.HashUtils;
import com.tonlin.common.kit.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.functions.Func1;
import rx.Observable;

public class InvitePresenterImpl extends MvpBasePresenter<InviteView> implements InvitePresenter {
    @Override
    public void loadInviteMember() {
        // The view must be attached when this is called, because getView() is used right away to
        // show loading and create the service.
        final InviteView view = getView();
        view.showLoading();
        view.createApiService(ApiServiceClient.class).getInviteMemberInfo(Application.getAccessToken(), Application.getUID())
                .enqueue(new BaseCallbackClient() {
                    @Override
                    public void onSuccess(ResultClient resultResponse) {
                        handleInviteMemberResponse((GetInviteMemberResultClientResponse) resultResponse);
                    }

                    public void handleInviteMemberResponse(GetInviteMemberResultClientResponse evt) {
                        if (isViewAttached()) {
                            // The data is handed to the view before it switches from loading to
                            // content, so the content appears already filled.
                            view.executeOnLoadInviteMember(evt.getData());
                            view.showContent();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMessage) {
                        if (isViewAttached()) {
                            // The error code is passed to the view together with the message.
                            view.showError(errorMessage,code);
                        }
                    }
                });
    }

    @Override
    public void savePoster(final Context activity, final String logoImgUrl) {
        // A new client is built for each call, with a 10 s connect and a 20 s read timeout; the
        // download uses its blocking execute, which runs on the io scheduler.
        final OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();

        // Three stages: download on the io scheduler, write to disk on a new thread, then report
        // the result on the main thread.
        Observable.just(logoImgUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(new Func1<String, PosterImage>() {
                    @Override
                    public PosterImage call(String imgUrl) {
                        return downloadImage(imgUrl);
                    }

                    public PosterImage downloadImage(String logoUrl) {
                        //根据图片选择远程或本地资源路径
                        PosterImage posterImage = new PosterImage();
                        posterImage.url = logoUrl;
                        // The pictures directory is created before a file path under it is used.
                        File cacheDir = new File(AppConstants.PICTURES_DIR);
                        cacheDir.mkdirs();
                        // The file name is the hash of the URL plus .jpg, so the same URL always
                        // maps to the same file, which works as a cache key.
                        posterImage.file = new File(AppConstants.PICTURES_DIR,
                                HashUtils.hash(posterImage.url) + ".jpg");
                        // If a file for this URL already exists, no request is made and stream
                        // stays null, which tells the next stage to skip writing.
                        if (!posterImage.file.exists()) {
                            try {
                                Request request = new Request.Builder()
                                        .url(logoUrl)
                                        .get()
                                        .build();

                                Response response = okHttpClient.newCall(request).execute();
                                // Only a successful response leaves its body stream open for the
                                // next stage to write; any other response is closed here and
                                // stream stays null.
                                if (response != null && response.isSuccessful()) {
                                    LogUtils.log("拉取网络图片成功:" + logoUrl);
                                    posterImage.stream = response.body().byteStream();
                                } else if (response != null) {
                                    response.close();
                                }
                            } catch (IOException e) {
                                // An I/O failure is logged and the PosterImage continues with a
                                // null stream, so unless a cached file exists it ends as the
                                // failure toast.
                                e.printStackTrace();
                            }
                        }
                        return posterImage;
                    }
                })
                .observeOn(rx.schedulers.Schedulers.newThread())
                .map(new Func1<PosterImage, PosterImage>() {
                    @Override
                    public PosterImage call(PosterImage posterImage) {
                        return saveImage(posterImage);
                    }

                    public PosterImage saveImage(PosterImage posterImage) {
                        // Nothing was downloaded: a file saved before stays as it is.
                        if (posterImage.stream == null) return posterImage;
                        LogUtils.log("保存图片");
                        try {
                            // Copies the downloaded body into the cache file named above.
                            FileUtils.writeStream(posterImage.file, posterImage.stream);
                            LogUtils.log("完成图片保存");
                        } catch (IOException e) {
                            e.printStackTrace();
                            // a partly written file is not a saved image
                            posterImage.file.delete();
                        }
                        return posterImage;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())//指定下面的事件执行在ui线程
                .subscribe(new rx.Subscriber<PosterImage>() {
                    @Override
                    public void onNext(PosterImage posterImage) {
                        showResult(posterImage);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            Application.showToastShort("图片保存失败");
                        }
                    }

                    public void showResult(PosterImage posterImage) {
                        if (isViewAttached()) {
                            // Success is judged by the file existing on disk, which covers both a
                            // fresh save and one cached earlier; a failed download with no cached
                            // file shows the failure toast.
                            if (posterImage != null && posterImage.file.exists()) {
                                Application.showToastShort("图片已保存至：" + posterImage.file.getAbsolutePath());
                                // The file is passed to GalleryUtils.addToGallery together with
                                // the context given to savePoster.
                                GalleryUtils.addToGallery(activity, posterImage.file);
                            } else {
                                Application.showToastShort("图片保存失败");
                            }
                        }
                    }
                });
    }

    @Override
    public void createPoster(final GetInviteMemberResult inviteMember) {
        final InviteView view = getView();
        view.showWaitDialog("正在生成海报...");
        // The empty string only starts the chain; buildPoster ignores its argument.
        Observable.just("")
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String s) {
                        return buildPoster(s);
                    }

                    public File buildPoster(String o) {
                        String shareImg = null;
                        // The title is the shop name plus a dash, followed by the nickname, or the
                        // user name if there is no nickname; shop A and nickname B give A-B, and
                        // with no shop name it is just B.
                        String cardTitle = "";
                        User currentUser=Application.getCurrentUser();
                        PartnerShop shop= Application.getCurrentShop();
                        if(inviteMember!=null&&!TextUtils.isEmpty(inviteMember.getShopName()))
                            cardTitle=inviteMember.getShopName()+"-";
                        if(!TextUtils.isEmpty(currentUser.getNickname()))
                            cardTitle+=currentUser.getNickname();
                        else if(!TextUtils.isEmpty(currentUser.getUserName()))
                            cardTitle+=currentUser.getUserName();
                        // The shop logo is the preferred image; the user's avatar is used when
                        // there is no shop or its logo is empty.
                        if(shop!=null)
                            shareImg=shop.getLogo();
                        if(TextUtils.isEmpty(shareImg))
                            shareImg=currentUser.getAvatar();
                        // InvitePoster.createPoster does the rendering on this background thread
                        // and returns the poster file.
                        return InvitePoster.createPoster(shareImg,cardTitle,inviteMember.getShareUrl());
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())//指定下面的事件执行在ui线程
                .subscribe(new rx.Subscriber<File>() {
                    @Override
                    public void onNext(File file) {
                        showPoster(file);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown while building the poster ends up here; the dialog
                        // is closed and an apology toast is shown.
                        view.hideWaitDialog();
                        Application.showToastShort("很抱歉!无法生成海报~");
                    }

                    public void showPoster(File file) {
                        view.hideWaitDialog();
                        // A null or missing file counts as a failure, just like an error.
                        if (file!=null&&file.exists()) {
                            view.executeOnGetPoster(file);
                        } else {
                            Application.showToastShort("很抱歉!无法生成海报~");
                        }
                    }
                });

    }

    /**
     * Mutable holder passed along savePoster's stages: url is the source, file the cache target,
     * and stream the open download body, or null when nothing was fetched.
     */
    static class PosterImage {
        public InputStream stream;
        public File file;
        public String url;
    }
}
