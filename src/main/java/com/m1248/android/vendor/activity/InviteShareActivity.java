/*
 * Invite screen that shows the shop name and invite code from the presenter's loadInviteMember
 * result, with actions to copy the code, switch codes or share. clickInvite builds a share title
 * from the shop and user names and opens ShareHelper, whose poster, contact and SMS callbacks lead
 * to the presenter, the contact picker or the SMS app. mData holds the latest result, and the
 * click handlers do nothing until it has loaded. A code picked in the code list replaces mData and
 * triggers a reload. A contact picked in the contact picker receives the SMS text.
 */
package com.m1248.android.vendor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.api.result.GetInviteMemberResult;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.model.Partner;
import com.m1248.android.vendor.model.User;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.member2.InvitePresenter;
import com.m1248.android.vendor.member2.InvitePresenterImpl;
import com.m1248.android.vendor.member2.InviteView;
import com.m1248.android.vendor.util.BitmapUtils;
import com.m1248.android.vendor.util.GalleryUtils;
import com.m1248.android.vendor.util.QrCodeUtils;
import com.m1248.android.vendor.widget.ShareHelper;
import com.tonlin.common.kit.util.FileUtils;
import com.tonlin.common.kit.util.HashUtils;
import com.tonlin.common.kit.util.PermissionUtils;
import com.tonlin.common.kit.util.ScreenUtils;
import com.tonlin.common.kit.util.WeakAsyncTask;

import java.io.File;
import java.io.IOException;

public class InviteShareActivity extends MBaseActivity<InviteView, InvitePresenter> implements InviteView {
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    /**
     * Cache file whose name is the hash of the share URL joined with ".jpg"; the extension is part
     * of the hashed string, not of the name.
     */
    private File mQRcodefile;
    private GetInviteMemberResult mData;
    private ShareHelper mShareHelper;
    /**
     * The request codes tell apart the storage-permission prompt, the code-list picker and the
     * contact picker.
     */
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_SELECT = 2;
    private static final int REQUEST_SELECT_CLIENT = 3;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_invite_member_v2;
    }

    @NonNull
    @Override
    public InvitePresenter createPresenter() {
        return new InvitePresenterImpl();
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_simple_back;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitle("邀请成员赚更多");
        if (Application.hasAccessToken()) {
            Partner partner = Application.getPartner();
            if (partner != null && !TextUtils.isEmpty(partner.getQrCodeUrl())) {

            }

            PartnerShop shop = Application.getCurrentShop();
            if (shop != null) {

            }
        }
        // The invite data is requested every time, whether or not an access token exists.
        presenter.loadInviteMember();
    }

    @OnClick(R.id.tv_code)
    void clickCode() {
        if (mData != null) {
            // The picker's result comes back through onActivityResult under REQUEST_SELECT.
            SellerCodeListActivityV2.showSicList(this, mData.getSic(), REQUEST_SELECT);
        }
    }

    @OnClick(R.id.tv_copy)
    void clickCopy() {
        // The toast appears only when the clipboard copy reports success.
        if (mData != null && ScreenUtils.copyToClipboard(mData.getSic())) {
            Application.showToastShort("已复制到剪贴板");
        }
    }

    @OnClick(R.id.tv_invite)
    void clickInvite() {
        if (Application.hasAccessToken()) {
            if (mData != null) {
                Partner partner = Application.getPartner();
                User user = Application.getCurrentUser();
                if (partner != null && user != null) {
                    // Title example: shop name "A" and nickname "B" give "A-B" followed by the
                    // invite text. With no nickname the user name is used, and with no shop name
                    // the "A-" prefix is dropped. The thumbnail is the shop logo, falling back to
                    // the user's avatar.
                    String title = "";
                    User thisUser = Application.getCurrentUser();
                    PartnerShop shop = Application.getCurrentShop();
                    if (mData != null && !TextUtils.isEmpty(mData.getShopName())) {
                        title += mData.getShopName() + "-";
                    }
                    if (!TextUtils.isEmpty(thisUser.getNickname())) {
                        title += thisUser.getNickname();
                    } else if (!TextUtils.isEmpty(thisUser.getUserName())) {
                        title += thisUser.getUserName();
                    }
                    title += "邀请你帮忙卖货！";
                    String thumbUrl = "";
                    if (shop != null) {
                        thumbUrl = shop.getLogo();
                    }
                    if (TextUtils.isEmpty(thumbUrl)) {
                        thumbUrl = thisUser.getAvatar();
                    }
                    mShareHelper = new ShareHelper(InviteShareActivity.this, title, mData.getShareUrl(), "我有好货源，进来看看吧…", thumbUrl, new ShareHelper.EmptyListener() {
                        @Override
                        public void onPosterClick() {
                            // The presenter answers with the poster file through
                            // executeOnGetPoster.
                            presenter.createPoster(mData);
                        }

                        @Override
                        public void onContactClick() {
                            super.onContactClick();
                            // The chosen contact returns through onActivityResult under
                            // REQUEST_SELECT_CLIENT.
                            ActivityNavigator.goSelectContactForResult(InviteShareActivity.this, REQUEST_SELECT_CLIENT);
                        }

                        @Override
                        public void onSmsClick() {
                            ScreenUtils.sendSms(InviteShareActivity.this, getShareSMSContent(mData));
                        }
                    });
                    mShareHelper.onMore();
                }
            }
        }
    }

    /**
     * Builds the same title as clickInvite, with the share URL appended. The shop name comes from
     * mData, the URL from the argument, and the current user must be non-null.
     */
    private String getShareSMSContent(GetInviteMemberResult invite) {
        String title = "";
        User thisUser = Application.getCurrentUser();
        PartnerShop shop = Application.getCurrentShop();
        if (mData != null && !TextUtils.isEmpty(mData.getShopName())) {
            title += mData.getShopName() + "-";
        }
        if (!TextUtils.isEmpty(thisUser.getNickname())) {
            title += thisUser.getNickname();
        } else if (!TextUtils.isEmpty(thisUser.getUserName())) {
            title += thisUser.getUserName();
        }
        title += "邀请你帮忙卖货！" + invite.getShareUrl();
        return title;
    }


    private void handleSavePhoto(String shareUrl) {
        if (!hasPermission()) {
            requestPermission();
        }
    }

    private Bitmap getViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return Bitmap.createBitmap(v.getDrawingCache());
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    private boolean hasPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            // The request asks for one permission, so exactly one granted result is required. The
            // user has to repeat the action after granting it.
            if (grantResults.length == 1 && PermissionUtils.verifyPermissions(grantResults)) {
                Application.showToastShort("您已同意授权，请重试");
            } else {
                Application.showToastShort("您未同意授权，无法正常使用该功能");
            }
        }
    }

    @Override
    public void executeOnLoadInviteMember(GetInviteMemberResult data) {
        mData = data;
        if (data.getPartner() != null) {
            // The partner from the result is cached application-wide.
            Application.setPartner(data.getPartner());
            String qrCodeUrl = data.getPartner().getQrCodeUrl();
            if (!TextUtils.isEmpty(qrCodeUrl)) {

            }
        }
        mTvShopName.setText(data.getShopName() + "：");
        mTvInviteCode.setText(data.getSic());
        // The file is created later by a background task, so it may not exist yet.
        mQRcodefile = new File(AppConstants.CACHE_DIR, HashUtils.hash(data.getShareUrl() + ".jpg"));
        // Creates the cache directory so later writes into it have a parent to go into.
        new File(AppConstants.CACHE_DIR).mkdirs();
        if (mQRcodefile.exists()) {

        }
    }

    @Override
    public void executeOnGetPoster(File poster) {
        // The poster path is passed as the image. Saving copies the file under the same name into
        // the pictures directory and adds it to the gallery; an IOException shows a failure toast
        // instead.
        new ShareHelper(this, "", "", "", poster.getAbsolutePath(), new ShareHelper.EmptyListener() {
            @Override
            public void savePoster(File file) {
                File dest = new File(AppConstants.PICTURES_DIR, file.getName());
                try {
                    dest.getParentFile().mkdirs();
                    FileUtils.copyFile(file, dest);
                    GalleryUtils.addToGallery(InviteShareActivity.this, dest);
                    Application.showToastShort("海报已保存在：" + dest.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    Application.showToastShort("海报保存失败");
                }

            }
        }).onSavePoster(poster);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked code is shown at once from the returned result, then fetched again from the
        // presenter.
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_SELECT) {
            GetInviteMemberResult result = data.getParcelableExtra("key_data");
            if (result != null) {
                executeOnLoadInviteMember(result);
                presenter.loadInviteMember();
            }
        } else if (requestCode == REQUEST_SELECT_CLIENT && resultCode == RESULT_OK) {
            // The contact picker's key_data extra is the recipient passed to sendSmsTo, along with
            // the same SMS text used by the share sheet.
            ScreenUtils.sendSmsTo(InviteShareActivity.this,
                    data.getStringExtra("key_data"), getShareSMSContent(mData));
        }
    }

    /**
     * Writes a 400x400 QR code of the given content into mQRcodefile.
     */
    class QrCodeTask extends WeakAsyncTask<Void, Void, Boolean, InviteShareActivity> {
        private String content;

        public QrCodeTask(InviteShareActivity activity, String content) {
            super(activity);
            this.content = content;
        }

        @Override
        protected void onPreExecute(InviteShareActivity activity) {
            super.onPreExecute(activity);
            // The loading state shown here is replaced by showContent in onPostExecute whether or
            // not generation succeeded.
            InviteShareActivity.this.showLoading();
        }

        @Override
        protected Boolean doInBackground(InviteShareActivity activity, Void... params) {
            try {
                // OutOfMemoryError is an Error rather than an Exception, so it needs its own
                // catch. Both failures become false so onPostExecute still runs.
                return QrCodeUtils.generateToFile(content, 400, 400, null, mQRcodefile.getAbsolutePath());
            } catch (OutOfMemoryError e) {
                return false;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(InviteShareActivity activity, Boolean isSuccess) {
            super.onPostExecute(activity, isSuccess);
            if (mQRcodefile != null && mQRcodefile.exists()) {

            }
            InviteShareActivity.this.showContent();
        }
    }

    /**
     * Writes a bitmap to a file in the background at quality 100, then adds the file to the
     * gallery and shows its path.
     */
    class SaveBitmapTask extends AsyncTask<Void, Integer, String> {
        private final File file;
        private final Bitmap bitmap;

        public SaveBitmapTask(File file, Bitmap bitmap) {
            this.file = file;
            this.bitmap = bitmap;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Marks the target file to be deleted when the VM exits.
            file.deleteOnExit();
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                try {
                    BitmapUtils.saveBitmap(file.getAbsolutePath(), bitmap, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The bitmap is recycled even when saving fails, so callers must not reuse it
                    // after running this task.
                    BitmapUtils.recycle(bitmap);
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // The result is always an empty string; success is judged by whether the file exists.
            showSavedNotice(result);
        }

        protected void showSavedNotice(String result) {
            super.onPostExecute(result);
            // The gallery entry and the toast happen only when the file was actually written.
            if (file.exists()) {
                GalleryUtils.addToGallery(InviteShareActivity.this, file);
                Application.showToastShort("二维码已保存在：" + file.getAbsolutePath());
            }
        }

    }
}
