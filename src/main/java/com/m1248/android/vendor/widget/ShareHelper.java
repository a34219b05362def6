package com.m1248.android.vendor.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shares a link: a panel with WeChat friends, WeChat moments and copy link; with
 * {@link #MODE_CLIENTS} also "send to my clients" and "send SMS", which the listener carries out.
 * {@link #show()} is the goods panel (clients, SMS and a poster through the listener);
 * {@link #showPoster(File)} shows a poster file to save or send to WeChat friends.
 */
public class ShareHelper {
    /** The panel also offers sending the link to clients by SMS. */
    public static final int MODE_CLIENTS = 2;
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 120;

    private final Activity mActivity;
    private final String mTitle;
    private final String mUrl;
    private final String mDesc;
    private final String mImage;
    private final EmptyListener mListener;
    private int mThumbResId;

    /**
     * The actions a caller may take over; all do nothing here.
     */
    public static class EmptyListener {

        /** Pick clients to send the link to. */
        public void onSelectContacts() {
        }

        /** Send the link in an SMS. */
        public void onSendSms() {
        }

        /** Goods panel: pick clients to send the goods to. */
        public void onShareToClient() {
        }

        /** Goods panel: send the goods in an SMS. */
        public void onShareSms() {
        }

        /** Goods panel: make a poster of the goods. */
        public void onSharePoster() {
        }

        /** Poster dialog: keep the poster file in the gallery. */
        public void onSaveImage(File file) {
            onSavePoster(file);
        }

        /** Same as {@link #onSaveImage(File)}, as the group-buy detail names it. */
        public void onSavePoster(File file) {
            savePoster(file);
        }

        /** Same as {@link #onSaveImage(File)}, as the invite screen names it. */
        public void savePoster(File file) {
        }

        /** {@link #onMore()} panel: make a poster of the shared thing. */
        public void onCreatePoster() {
            onClickPoster();
        }

        /** Same as {@link #onCreatePoster()}, as the group-buy detail names it. */
        public void onClickPoster() {
            onGeneratePoster();
        }

        /** Same as {@link #onCreatePoster()}, as the groupon detail names it. */
        public void onGeneratePoster() {
            onPosterClick();
        }

        /** Same as {@link #onCreatePoster()}, as the invite screen names it. */
        public void onPosterClick() {
        }

        /** Invite screen: pick contacts to send the link to. */
        public void onContactClick() {
        }

        /** Invite screen: send the link in an SMS. */
        public void onSmsClick() {
        }
    }

    public ShareHelper(Activity activity, String title, String url, String desc, String image, EmptyListener listener) {
        mActivity = activity;
        mTitle = title;
        mUrl = url;
        mDesc = desc;
        mImage = image;
        mListener = listener != null ? listener : new EmptyListener();
    }

    /** The thumbnail shown when there is no local image. */
    public void setThumbResId(int resId) {
        mThumbResId = resId;
    }

    public void share(int mode) {
        showShareDialog(mode);
    }

    public void showShareDialog(int mode) {
        final List<String> items = new ArrayList<>();
        items.add("微信好友");
        items.add("微信朋友圈");
        items.add("复制链接");
        if (mode == MODE_CLIENTS) {
            items.add("发送给客户");
            items.add("发送短信");
        }
        new CustomDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(items.toArray(new CharSequence[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                shareToWechat(SendMessageToWX.Req.WXSceneSession);
                                break;
                            case 1:
                                shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
                                break;
                            case 2:
                                copyLink();
                                break;
                            case 3:
                                mListener.onSelectContacts();
                                break;
                            case 4:
                                mListener.onSendSms();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The goods share panel: WeChat friends, moments, copy link, then the listener's clients, SMS
     * and poster actions.
     */
    public void show() {
        CharSequence[] items = {"微信好友", "微信朋友圈", "复制链接", "发送给客户", "发送短信", "生成海报"};
        new CustomDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                shareToWechat(SendMessageToWX.Req.WXSceneSession);
                                break;
                            case 1:
                                shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
                                break;
                            case 2:
                                copyLink();
                                break;
                            case 3:
                                mListener.onShareToClient();
                                break;
                            case 4:
                                mListener.onShareSms();
                                break;
                            case 5:
                                mListener.onSharePoster();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The share panel with a poster: WeChat friends, moments, copy link, then the listener's poster
     * action, and its contacts and SMS actions when the listener takes them over (the invite screen).
     */
    public void onMore() {
        List<CharSequence> items = new ArrayList<>();
        Collections.addAll(items, "微信好友", "微信朋友圈", "复制链接", "生成海报");
        if (takesOver("onContactClick")) {
            Collections.addAll(items, "发送给联系人", "发送短信");
        }
        new CustomDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(items.toArray(new CharSequence[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                shareToWechat(SendMessageToWX.Req.WXSceneSession);
                                break;
                            case 1:
                                shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
                                break;
                            case 2:
                                copyLink();
                                break;
                            case 3:
                                mListener.onCreatePoster();
                                break;
                            case 4:
                                mListener.onContactClick();
                                break;
                            case 5:
                                mListener.onSmsClick();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Whether the listener overrides the EmptyListener action of that name. */
    private boolean takesOver(String action) {
        try {
            return mListener.getClass().getMethod(action).getDeclaringClass() != EmptyListener.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** Same as {@link #showPoster(File)}. */
    public void onSavePoster(File poster) {
        showPoster(poster);
    }

    /**
     * Shows the poster; "保存到相册" hands the file to the listener, "发给微信好友" sends the image.
     */
    public void showPoster(final File poster) {
        ImageView image = new ImageView(mActivity);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(BitmapFactory.decodeFile(poster.getAbsolutePath()));
        new CustomDialog.Builder(mActivity)
                .setTitle("商品海报")
                .setView(image)
                .setNegativeButton("发给微信好友", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        shareImageToWechat(poster);
                    }
                })
                .setPositiveButton("保存到相册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mListener.onSaveImage(poster);
                    }
                })
                .show();
    }

    private void shareImageToWechat(File image) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, WECHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            Application.showToastShort("您还没有安装微信");
            return;
        }
        api.registerApp(WECHAT_APP_ID);
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = image.getAbsolutePath();
        WXMediaMessage message = new WXMediaMessage(imageObject);
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
        if (bitmap != null) {
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private void shareToWechat(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, WECHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            Application.showToastShort("您还没有安装微信");
            return;
        }
        api.registerApp(WECHAT_APP_ID);
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(mUrl));
        message.title = mTitle;
        message.description = mDesc;
        // A local image becomes the thumbnail, else the thumbnail resource; a remote one is not
        // fetched for it.
        Bitmap image = null;
        if (!TextUtils.isEmpty(mImage) && new File(mImage).isFile()) {
            image = BitmapFactory.decodeFile(mImage);
        } else if (mThumbResId != 0) {
            image = BitmapFactory.decodeResource(mActivity.getResources(), mThumbResId);
        }
        if (image != null) {
            message.setThumbImage(Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(mTitle, mUrl));
            Application.showToastShort("链接已复制");
        }
    }
}
