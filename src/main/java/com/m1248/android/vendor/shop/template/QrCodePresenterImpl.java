/*
 * Downloads a QR code image in the background, writes it to the pictures directory and reports the
 * outcome with a toast on the main thread. An RxJava chain carries an ImageHolder through three
 * schedulers. The io thread fetches, a new thread writes, and the main thread checks whether the
 * file exists and adds it to the gallery.
 */
package com.m1248.android.vendor.shop.template;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.util.GalleryUtils;

import com.tonlin.common.kit.utils.FileUtils;
import com.tonlin.common.kit.utils.HashUtils;
import com.tonlin.common.kit.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

public class QrCodePresenterImpl extends MvpBasePresenter<QrCodeView> implements QrCodePresenter {
    @Override
    public void saveQrCode(final Context context, String qrCodeUrl) {
        if (isViewAttached()) {
            // A new client is built on each call, with a 10 second connect timeout and a 20 second
            // read timeout.
            final OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(10000, TimeUnit.MILLISECONDS).
                    readTimeout(20000, TimeUnit.MILLISECONDS)
                    .build();
            // download the image (unless cached), write it to disk, then report on the main thread
            Observable.just(qrCodeUrl).subscribeOn(rx.schedulers.Schedulers.io()).map(new rx.functions.Func1<String, ImageHolder>() {
                @Override
                public ImageHolder call(String url) {
                    ImageHolder holder = new ImageHolder();
                    holder.url = url;
                    // Creates the pictures directory before the file path is used; when it already
                    // exists this does nothing.
                    new File(AppConstants.PICTURES_DIR).mkdirs();
                    // The file name is a hash of the URL, so saving the same URL twice maps to the
                    // same file and the second call skips the download.
                    holder.file = new File(AppConstants.PICTURES_DIR, HashUtils.hash(holder.url) + ".jpg");
                    if (!holder.file.exists()) {
                        try {
                            Request request = new Request.Builder()
                                    .url(url)
                                    .get()
                                    .build();
                            // execute blocks, which is why this stage runs on the io scheduler.
                            Response response = client.newCall(request).execute();
                            // Only a successful response leaves a stream for the next stage. An
                            // unsuccessful one is closed and the stream stays null, so no file is
                            // written and the failure toast is shown.
                            if (response != null && response.isSuccessful()) {
                                LogUtils.log("拉取网络图片成功:" + url);
                                holder.stream = response.body().byteStream();
                            } else if (response != null) {
                                response.close();
                            }
                        } catch (IOException e) {
                            // A network error is only printed, and the holder still goes
                            // downstream with a null stream.
                            e.printStackTrace();
                        }
                    }
                    return holder;
                }
            }).observeOn(rx.schedulers.Schedulers.newThread()).map(new rx.functions.Func1<ImageHolder, ImageHolder>() {
                @Override
                public ImageHolder call(ImageHolder imageHolder) {
                    // Nothing was downloaded: a file saved before stays as it is.
                    if (imageHolder.stream == null) return imageHolder;
                    LogUtils.log("保存图片");
                    try {
                        // A failed write removes what it wrote, so success can be judged later by
                        // whether the file exists.
                        FileUtils.writeToFile(imageHolder.file, imageHolder.stream);
                        LogUtils.log("完成图片保存");
                    } catch (IOException e) {
                        e.printStackTrace();
                        imageHolder.file.delete();
                    }
                    return imageHolder;
                }
            }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<ImageHolder>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Reached only if an exception escapes one of the map stages, since IO errors
                    // are caught inside them.
                    if (isViewAttached()) {
                        Application.showToastShort("二维码保存失败");
                    }
                }

                @Override
                public void onNext(ImageHolder holder) {
                    if (isViewAttached()) {
                        // Success is judged by whether the file exists. That covers a file cached
                        // earlier and one just written, while a failed download or a deleted
                        // partial write both give the failure toast.
                        if (holder == null || !holder.file.exists()) {
                            Application.showToastShort("二维码保存失败");
                        } else {
                            Application.showToastShort("二维码已保存至：" + holder.file.getAbsolutePath());
                            GalleryUtils.addToGallery(context, holder.file);
                        }
                    }
                }
            });
        }
    }

    /**
     * Passes one request's state between the stages. stream stays null when the file was already
     * there or the download failed.
     */
    static class ImageHolder {
        public File file;
        public InputStream stream;
        public String url;
    }
}
