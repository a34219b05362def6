/*
 * Application class that sets up encrypted key-value storage, a cache database and an update
 * checker at startup, and exposes static accessors for the signed-in session. The current user and
 * shop are held in static fields and lazily restored from Hawk as Gson JSON, so their setters
 * write both memory and storage; most other values are read straight from Hawk. Several flags are
 * stored per user by appending getUID() to a key prefix. signOut() clears session data and sends a
 * local logout broadcast, while signIn() only broadcasts a login request.
 */
package com.m1248.android.vendor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.HttpUtils;
import com.m1248.android.vendor.api.response.GetCheckUpdateResultClientResponse;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.model.Partner;
import com.m1248.android.vendor.model.User;
import com.m1248.android.vendor.model.shop.PartnerShop;
import com.m1248.android.vendor.update.UpdateChecker;
import com.m1248.android.vendor.update.UpdateManager;
import com.m1248.android.vendor.update.UpdateResponse;
import com.orhanobut.hawk.AesEncryption;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkPreferencesStorage;
import com.orhanobut.hawk.LogInterceptor;
import com.tonlin.common.cache.CacheManager;
import com.tonlin.common.db.DbConfig;
import com.tonlin.common.kit.app.BaseApplication;
import com.tonlin.common.kit.utils.LogUtils;
import com.tonlin.common.kit.utils.ScreenUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class App extends BaseApplication {
    private static final String TAG = "VendorApp";
    private static final String KEY_GUIDE = "KEY_GUIDE_v2";

    private static final String KEY_ACCESS_TOKEN = "key_token";
    private static final String KEY_USER_INFO = "key_user";
    private static final String KEY_USER_PARTNER = "key_partner";
    private static final String KEY_SHOP_INFO = "key_shop";
    private static final String KEY_LAST_ACCOUNT = "key_last_user";
    private static final String KEY_LAST_SELLER_CODE = "key_last_code";
    private static final String KEY_SELLER_CODE = "key_scode";
    private static final String KEY_ORDER_REASONS = "KEY_ORDER_REASONS";
    /**
     * This prefix and the other ones ending in an underscore are completed with getUID(). A user
     * with id 42 reads key_show_slogan_42, while with no user the id is 0, so all signed-out state
     * shares key_show_slogan_0.
     */
    private static final String KEY_SHOW_SLOGAN = "key_show_slogan_";
    private static final String KEY_REFRESH_MC = "key_refresh_mc";
    private static final String KEY_HAS_SELLER_CODE = "key_has_seller_code";
    private static final String KEY_SHOW_TIP_NEW_ME = "key_show_tip_new_me_";
    private static final String KEY_LAST_COOKIE_UID = "key_last_cookie_uid";
    private static final String KEY_SHOW_TIP_NEW_MY_CODE = "key_show_tip_new_my_code_";
    private static final String KEY_SHOW_TIP_NEW_ADD_CODE = "key_show_tip_new_add_code_";
    /**
     * In-memory copies of the session; null means not loaded yet, and the getters then fall back
     * to Hawk.
     */
    private static User mCurrentUser;
    private static PartnerShop mCurrentShop;
    /**
     * Cached seller code; getSellerCode() reads Hawk only when this is empty.
     */
    private static String sellerCode;

    public static App instance() {
        return (App) context();
    }

    public static App instance(Context context) {
        // Works from any Context because it goes through getApplicationContext().
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initConfig();
    }

    /**
     * do nothing for VENDOR
     */
    public void tryUnRegisterPush() {
    }

    public void clearPushNotification() {
        // do not notification in VENDOR
    }

    protected void initConfig() {
        // initialize storage
        HawkPreferencesStorage recoveryStorage = new HawkPreferencesStorage(getApplicationContext());
        AesEncryption encryption = new AesEncryption(recoveryStorage, "YOUR_HAWK_PASSWORD");
        // A failed encryption init is only logged and shown as a toast; Hawk is still built with
        // this encryption.
        if (!encryption.init()) {
            LogUtils.log(TAG, "hawk encryption 初始化失败!");
            showToastShort("KV初始化失败~");
        }
        Hawk.init(getApplicationContext())
                .setLogInterceptor(new LogInterceptor() {
                    @Override
                    public void onLog(String s) {

                    }
                })
                .setStorage(recoveryStorage)
                .setEncryption(encryption)
                .build();

        // Sets up the cache directory and a version-1 cache database named cache_db.
        CacheManager.init(AppConstants.CACHE_DIR, getApplicationContext(), new DbConfig(getApplicationContext(), 1, "cache_db", null, null));

        UpdateChecker checker = new UpdateChecker() {
            @Override
            public UpdateResponse check() {
                // Sends the package name, app version and channel in a blocking execute() call, so
                // check() has to run off the main thread.
                Call<GetCheckUpdateResultClientResponse> call = HttpUtils.createApi("https://client.vendor.example/",
                        ApiServiceClient.class).checkUpdate(getPackageName(), ScreenUtils.getAppVersion(), 10, getChannelName(getApplicationContext()));

                try {
                    LogUtils.debug(TAG, "check update .");
                    Response<GetCheckUpdateResultClientResponse> result = call.execute();
                    // There are three outcomes. The server's last version is converted by toUR().
                    // An empty UpdateResponse is returned when the call succeeded but carried no
                    // version. null is returned when the HTTP call was unsuccessful or threw
                    // IOException.
                    if (result != null && result.isSuccessful()) {
                        GetCheckUpdateResultClientResponse body = result.body();
                        if (body != null && body.getData() != null) {
                            LogUtils.debug(TAG, "check update success.");
                            if (body.getData().getLastVersion() != null) {
                                return body.getData().getLastVersion().toUR();
                            }
                        }
                        return new UpdateResponse();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        UpdateManager.setUpdateChecker(checker);
        // Turns LogUtils output off from this point on.
        LogUtils.enabled = false;
        loadChannelExtraInfo();
    }

    private void loadChannelExtraInfo() {
    }

    /**
     * Reads the UMENG_CHANNEL meta-data entry of this package; if the package lookup fails it
     * returns unknown.
     */
    public static String getChannelName(Context ctx) {
        String channelName = "unknown";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    ctx.getPackageName(), PackageManager.GET_META_DATA);
            channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * Returns 0 when no user is stored; the per-user keys below build on this value.
     */
    public static long getUID() {
        User user = getCurrentUser();
        if (user != null) {
            return user.getId();
        }
        return 0;
    }

    public static boolean setAccessToken(String token) {
        return Hawk.put(KEY_ACCESS_TOKEN, token);
    }

    public static String getAccessToken() {
        return Hawk.get(KEY_ACCESS_TOKEN, "");
    }

    /**
     * Signed in means a non-empty token plus a stored user whose getNetsea_token() and
     * getNetsea_from_accid() are both non-empty. Any missing piece counts as signed out.
     */
    public static boolean hasAccessToken() {
        return !TextUtils.isEmpty(getAccessToken()) && getCurrentUser() != null
                && !TextUtils.isEmpty(getCurrentUser().getNetsea_token())
                && !TextUtils.isEmpty(getCurrentUser().getNetsea_from_accid());
    }

    /**
     * Writes memory and storage together. A non-null user also records its mobile as the last
     * sign-in account, which is kept when the user is cleared.
     */
    public static void setCurrentUser(User user) {
        mCurrentUser = user;
        if (user != null) {
            setLastSignInAccount(user.getMobile());
            Hawk.put(KEY_USER_INFO, new Gson().toJson(user));
        } else {
            Hawk.put(KEY_USER_INFO, null);
        }
    }

    public static User getCurrentUser() {
        // Lazy restore: the first call after startup parses the stored JSON, and an empty value
        // leaves the result null.
        if (mCurrentUser == null) {
            String json = Hawk.get(KEY_USER_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                mCurrentUser = new Gson().fromJson(json, User.class);
            }
        }
        return mCurrentUser;
    }

    public static void setCurrentShop(PartnerShop currentShop) {
        mCurrentShop = currentShop;
        if (currentShop != null) {
            Hawk.put(KEY_SHOP_INFO, new Gson().toJson(currentShop));
        } else {
            Hawk.put(KEY_SHOP_INFO, null);
        }
    }

    public static PartnerShop getCurrentShop() {
        // Same lazy restore as getCurrentUser(), applied to the shop.
        if (mCurrentShop == null) {
            String json = Hawk.get(KEY_SHOP_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                mCurrentShop = new Gson().fromJson(json, PartnerShop.class);
            }
        }
        return mCurrentShop;
    }

    public static String getLastSignInAccount() {
        return Hawk.get(KEY_LAST_ACCOUNT, null);
    }

    public static void setLastSignInAccount(String account) {
        Hawk.put(KEY_LAST_ACCOUNT, account);
    }

    /**
     * Unlike the user and shop, the partner is not cached and is parsed from JSON on every call.
     */
    public static Partner getPartner() {
        String json = Hawk.get(KEY_USER_PARTNER, "");
        return !TextUtils.isEmpty(json) ? new Gson().fromJson(json, Partner.class) : null;
    }

    public static void setPartner(Partner partner) {
        if (partner != null) {
            Hawk.put(KEY_USER_PARTNER, new Gson().toJson(partner));
        } else {
            Hawk.put(KEY_USER_PARTNER, null);
        }
    }

    public static void setSellerCode(String code) {
        sellerCode = code;
        Hawk.put(KEY_SELLER_CODE, code);
    }

    public static String getSellerCode() {
        // The in-memory value wins when it is non-empty; otherwise the stored value is returned,
        // which may be null.
        return TextUtils.isEmpty(sellerCode) ? (String) Hawk.get(KEY_SELLER_CODE, null) : sellerCode;
    }

    public static String getLastSellerCode() {
        // Per-user key without a separator: uid 42 gives key_last_code42.
        return Hawk.get(KEY_LAST_SELLER_CODE + getUID(), null);
    }

    public static void setLastSellerCode(String code) {
        Hawk.put(KEY_LAST_SELLER_CODE + getUID(), code);
    }

    public void signOut() {
        signOut(false);
    }

    public void signOut(boolean showMessage) {
        // Does nothing unless signed in, so calling it twice sends only one logout broadcast,
        // because clearUserInfo() empties the token.
        if (hasAccessToken()) {
            clearUserInfo();

            instance().tryUnRegisterPush();
            setHasSellerCode(false);
            setSellerCode(null);

            instance().clearPushNotification();

            // By the time this is sent, the token, user, shop, partner and seller code are all
            // cleared.
            Intent intent = new Intent("com.m1248.android.microshop.logout");
            // Carries the showMessage flag to receivers.
            intent.putExtra("key_data", showMessage);
            LocalBroadcastManager.getInstance(App.context()).sendBroadcast(intent);
        }
    }

    /**
     * Clears the stored token, user, shop and partner, and the cached user and shop; the seller
     * code and per-user flags stay.
     */
    public void clearUserInfo() {
        setAccessToken(null);
        setCurrentUser(null);
        setCurrentShop(null);
        setPartner(null);
    }

    public static void signIn() {
        // Only broadcasts a login request locally; the sign-in itself happens in whatever receives
        // it.
        Intent intent = new Intent("com.m1248.android.microshop.intent_action_login");
        LocalBroadcastManager.getInstance(App.context()).sendBroadcast(intent);
    }

    public static void setCloseOrderReasons(Map<String, String> map, int type) {
        // Reason maps are stored per type, so type 2 uses the key KEY_ORDER_REASONS2.
        String key = KEY_ORDER_REASONS + type;
        Hawk.put(key, new Gson().toJson(map));
    }

    public static Map<String, String> getCloseOrderReasons(int type) {
        String key = KEY_ORDER_REASONS + type;
        // A missing entry defaults to {} and parses to an empty map; the HashMap branch is taken
        // only when the stored value is empty.
        String reasonsStr = Hawk.get(key, "{}");
        if (!TextUtils.isEmpty(reasonsStr)) {
            return new Gson().fromJson(reasonsStr, new TypeToken<Map<String, String>>() {
            }.getType());
        } else {
            return new HashMap<>();
        }
    }

    public static void setHasShowGuide(boolean has) {
        Hawk.put(KEY_GUIDE, has);
    }

    public static boolean hasShowGuide() {
        return Hawk.get(KEY_GUIDE, false);
    }

    public static boolean hasShowSlogan() {
        String key = KEY_SHOW_SLOGAN + getUID();
        return Hawk.get(key, false);
    }

    public static void setShowSlogan(boolean flag) {
        String key = KEY_SHOW_SLOGAN + getUID();
        Hawk.put(key, flag);
    }

    public static void setRefreshMessageCenter(boolean flag) {
        String key = KEY_REFRESH_MC + getUID();
        Hawk.put(key, flag);
    }

    public static boolean isNeedRefreshMessageCenter() {
        String key = KEY_REFRESH_MC + getUID();
        return Hawk.get(key, false);
    }

    public static void setHasSellerCode(boolean hasSellerCode) {
        Hawk.put(KEY_HAS_SELLER_CODE, hasSellerCode);
    }

    public static boolean hasSellerCode() {
        return Hawk.get(KEY_HAS_SELLER_CODE, false);
    }

    public static boolean hasShowTipNewMe() {
        String key = KEY_SHOW_TIP_NEW_ME + getUID();
        return Hawk.get(key, false);
    }

    public static void setShowTipNewsMe(boolean flag) {
        String key = KEY_SHOW_TIP_NEW_ME + getUID();
        Hawk.put(key, flag);
    }

    public static boolean hasShowTipNewMyCode() {
        String key = KEY_SHOW_TIP_NEW_MY_CODE + getUID();
        return Hawk.get(key, false);
    }

    public static void setShowTipNewsMyCode(boolean flag) {
        String key = KEY_SHOW_TIP_NEW_MY_CODE + getUID();
        Hawk.put(key, flag);
    }

    public static boolean hasShowTipNewAddCode() {
        String key = KEY_SHOW_TIP_NEW_ADD_CODE + getUID();
        return Hawk.get(key, false);
    }

    public static void setShowTipNewsAddCode(boolean flag) {
        String key = KEY_SHOW_TIP_NEW_ADD_CODE + getUID();
        Hawk.put(key, flag);
    }

    public static long getLastCookieUID() {
        // Defaults to 0L when nothing has been stored.
        return Hawk.get(KEY_LAST_COOKIE_UID, 0L);
    }

    public static void setLastCookieUID(long uid) {
        Hawk.put(KEY_LAST_COOKIE_UID, uid);
    }



    /**
     * Opens the URL in the web-view activity of the microshop package through an explicit package.
     * An empty URL does nothing, and a missing activity is caught and printed.
     */
    public void goWeb(Context ctx, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("com.m1248.android.microshop.intent.action.VIEW_WEB", uri);
                intent.setPackage("com.m1248.android.microshop");
                ctx.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }
}
