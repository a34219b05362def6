/*
 * Saves a shop template's settings to the server and uploads images for it. applyTemplate sends
 * the template code, a background, the product-list style and the components serialised to JSON,
 * then passes the server's current template and the publish flag to the view. uploadImage sends
 * the file as a multipart request and passes the returned URL to the view. Both methods do nothing
 * when no view is attached.
 */
package com.m1248.android.vendor.shop.template;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.SaveTemplateResultResponse;
import com.m1248.android.vendor.api.response.UploadImageResultClientResponse;
import com.m1248.android.vendor.model.shop.ShopTemplate;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopTemplatePresenterImpl extends MvpBasePresenter<ShopTemplateView> implements ShopTemplatePresenter {
    @Override
    public void applyTemplate(final ShopTemplate template, String bgTop, final boolean publish) {
        if (!isViewAttached()) return;
        final ShopTemplateView view = getView();
        ApiServiceClient apiServiceClient= view.createApiService(ApiServiceClient.class);
        // A non-empty bgTop overrides the template's own background; null or an empty string falls
        // back to template.getBgTop().
        apiServiceClient.saveShopTemplateV2(template.getTemplateCode(), (!TextUtils.isEmpty(bgTop))?bgTop:template.getBgTop(),
                template.getProductListStyle(), new Gson().toJson(template.getComponents()), Application.getAccessToken(),
                Application.getUID()).enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleSaveTemplateResponse((SaveTemplateResultResponse) client);
            }

            public void handleSaveTemplateResponse(SaveTemplateResultResponse response) {
                if(!isViewAttached()) return;
                view.hideWaitDialog();
                // The publish flag is passed back unchanged, so the view decides what to do after
                // saving.
                view.executeOnSaveTemplateSuccess(response.getData().getCurrentTemplate(), publish);
            }

            @Override
            public void onError(int errorCode, String message) {
                if(!isViewAttached()) return;
                view.hideWaitDialog();
                Application.showToastShort(message);
            }
        });
    }

    @Override
    public void uploadImage(final File file) {
        if (!isViewAttached()) return;
        final ShopTemplateView view= getView();
        final ApiServiceClient client= view.createApiService(ApiServiceClient.class);
        view.showWaitDialog("正在上传图片...");
        // Four multipart parts: the image, a fixed text field of 50, the access token, and the
        // user id converted to a string.
        client.commonUploadImage(
                RequestBody.create(MediaType.parse("image/*"), file),
                RequestBody.create(MediaType.parse("text/plain"), "50"),
                RequestBody.create(MediaType.parse("text/plain"), Application.getAccessToken()),
                RequestBody.create(MediaType.parse("text/plain"), Application.getUID()+"")).enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleUploadImageResponse((UploadImageResultClientResponse) client);
            }

            public void handleUploadImageResponse(UploadImageResultClientResponse response) {
                if(!isViewAttached()) return;
                // The file is marked for deletion when the JVM exits, not deleted now, and only
                // after a successful upload.
                file.deleteOnExit();
                view.hideWaitDialog();
                view.executeOnUploadSuccess(response.getData().getUrl());
            }

            @Override
            public void onError(int errorCode, String message) {
                if(!isViewAttached()) return;
                view.hideWaitDialog();
                view.executeOnUploadError(message);
            }
        });
    }
}
