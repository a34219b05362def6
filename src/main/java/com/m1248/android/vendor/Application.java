/*
 * Application subclass that starts the app's SDKs when each process starts and tears the IM
 * session down on sign-out. onCreate starts the X5 preload service and JPush in every process. It
 * initializes the NetEase IM client only in the package process or its ":core" process. UI kit,
 * message filter, notifications, event listeners, Mi push and Umeng sharing run only in the
 * package process. JPush aliases are set through one static Handler, which retries after 60
 * seconds when a call times out. Static helpers throttle the favorite toast and keep a
 * latest-favorite time for each user in Hawk.
 */
package com.m1248.android.vendor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.m1248.android.mall.im.ImAccountHelper;
import com.m1248.android.mall.im.config.preference.NotificationConfigStore;
import com.m1248.android.mall.im.event.EventHelper;
import com.m1248.android.mall.im.event.OnlineStateContentProvider;
import com.m1248.android.mall.im.util.ProcessNameUtils;
import com.m1248.android.mall.im.session.SessionHelper;
import com.m1248.android.mall.im.session.extension.CustomAttachment;
import com.m1248.android.mall.im.session.extension.GroupBuyAttachment;
import com.m1248.android.mall.im.session.extension.ProductAttachment;
import com.m1248.android.vendor.activity.ActivityNavigator;
import com.m1248.android.vendor.activity.MainActivity;
import com.m1248.android.vendor.base.AppConstants;
import com.m1248.android.vendor.service.PreLoadX5Service;
import com.netease.nim.uikit.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.orhanobut.hawk.Hawk;
import com.tonlin.common.kit.app.BaseApplication;
import com.tonlin.common.kit.utils.LogUtils;
import com.tonlin.common.kit.utils.ScreenUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class Application extends App {

    private static final String TAG = "Application";
    /**
     * Only a prefix: get and set append the current UID, so each user has a separate key; UID 42
     * gives "key_new_time42".
     */
    private static final String KEY_NEW_TIME="key_new_time"; //收藏用于判断的时间字段

    // 全局Application实例
    public static Application instance() {
        // Casts the context returned by context() to this class, so it throws ClassCastException
        // if that context is any other type.
        return (Application) context();
    }

    public static Application instance(Context context) {
        return (Application) context.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // before any of the SDK setup below runs.
        MultiDex.install(this);
    }

    @Override
    public void signOut() {
        // Parent sign-out runs first, then the IM side: SDK logout, UI kit cache, stored account,
        // sync observer state and drop manager.
        super.signOut();
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.clearCache();
        ImAccountHelper.logout();
        LoginSyncDataStatusObserver.getInstance().reset();
        DropManager.getInstance().destroy();
    }

    public static int getTotalUnReadMessageCount() {
        // Needs NIMClient.init to have run in the calling process; onCreate does that only in the
        // package process and its ":core" process.
        int num = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        return num;
    }

    /**
     * 初始化X5内核
     */

    private void initX5() {
        // onCreate calls this before any process check, so every process of the app starts the
        // preload service.
        Intent intent = new Intent(this, PreLoadX5Service.class);
        startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initX5();
        // 极光推送
        JPushInterface.setDebugMode(LogUtils.DEBUG);    // 设置开启日志
        // JPush is set up in every process, before the IM process check below.
        JPushInterface.init(this);                  // 初始化 JPush

        // Sets an alias only when an access token exists and the UID is above zero; otherwise
        // nothing is queued.
        tryRegisterPush();                          // 尝试设置极光推送别名

        ImAccountHelper.init(this);
        String mainProcessName = getPackageName();
        String processName = ProcessNameUtils.getProcessName(this);
        // Despite its name, mainProcess is true only for the "<package>:core" process; the test
        // below also accepts the process named exactly after the package.
        boolean mainProcess = (mainProcessName + ":core").equals(processName);
        if (mainProcess || mainProcessName.equals(processName)) {
            LogUtils.info(TAG, "初始化IM CLIENT:" + processName);
            try {
                // getLoginInfo returns null when there is no access token or the stored IM account
                // or token is empty.
                NIMClient.init(this, getLoginInfo(), getOptions(this));
            } catch (NoClassDefFoundError e) {
                LogUtils.info(TAG, "初始化IM ERROR:" + processName);
            }
        }
        try {
            // Checks only for the process named after the package, so the ":core" process gets the
            // IM client but none of the UI setup below.
            if (inMainProcess()) {
                // 初始化search/contact模块
                PinYin.init(this);
                // PinYin.init gets the context first; validate is called only after it.
                PinYin.validate();
                // 初始化UI模块的context
                initUIKit();
                // 注册网易云消息过滤器，过滤群头像更新消息
                registerIMMessageFilter();
                // 网易云通知栏配置
                NIMClient.toggleNotification(NotificationConfigStore.isNotificationEnabled());
                // 网易云事件监听器注册
                EventHelper.init();
                // 小米推送
                MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

                try {
                    // 设置友盟
                    Config.DEBUG = LogUtils.DEBUG;
                    // Sharing platforms are configured before UMShareAPI.get, so the share API
                    // starts with these keys in place.
                    PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
                    PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                    PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                            "http://sns.whalecloud.com");

                    UMShareAPI.get(this);
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

    /**
     * 网易云信IM模块及依赖模块UI初始化，須在下面 inMainProcess 返回 true 的情況下初始化
     */
    private void initUIKit() {
        // Runs before the other setters here so the UI kit has its context first.
        NimUIKit.init(this);

        NimUIKit.setLocationProvider(new com.m1248.android.mall.im.session.LocationProvider());
        // 会话窗口的定制初始化
        SessionHelper.init();
        //在线状态自定义显示
        NimUIKit.setOnlineStateContentProvider(new OnlineStateContentProvider());
    }

    /**
     * 判断当前是否为主进程
     */
    public boolean inMainProcess() {
        String packageName = getPackageName();
        String processName = ProcessNameUtils.getProcessName(this);
        // True only when the process name equals the package name, so ":core" and other suffixed
        // processes get false.
        return packageName.equals(processName);
    }

    /**
     * 注册网易云消息过滤器，过滤群头像更新消息
     */
    private void registerIMMessageFilter() {
        // Filter that drops team-update messages whose updated fields include ICON, only while the
        // team-icon filter preference is on. An update changing name and icon is ignored; a
        // name-only update is kept.
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {

                if (NotificationConfigStore.shouldFilterTeamIcon() && message.getAttachment() != null
                        && message.getAttachment() instanceof UpdateTeamAttachment) {

                    UpdateTeamAttachment attachment = (UpdateTeamAttachment) message
                            .getAttachment();

                    for (Map.Entry<TeamFieldEnum, Object> field : attachment
                            .getUpdatedFields().entrySet()) {

                        if (field.getKey() == TeamFieldEnum.ICON) {
                            return true;
                        }
                    }

                }
                return false;

            }
        });
    }

    private LoginInfo getLoginInfo() {
        LoginInfo loginInfo = null;
        if (App.hasAccessToken()) {
            // Reads the user twice through getCurrentUser; the IM credentials are used only when
            // both are non-empty.
            String account = getCurrentUser().getNetsea_from_accid();
            String token = getCurrentUser().getNetsea_token();
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                // The helper stores the account in lower case, but LoginInfo gets it as stored:
                // "AbC" is kept as "abc" in the helper and logs in as "AbC".
                ImAccountHelper.setAccountId(account.toLowerCase());
                loginInfo = new LoginInfo(account, token);
            }
        }
        return loginInfo;
    }

    private SDKOptions getOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // A missing class stops the remaining settings but still returns the partly filled
        // options, so NIMClient.init still gets called.
        try {
            // 通知栏配置
            initStatusBarNotificationConfig(options);
            // 配置保存图片，文件，log等数据的目录
            options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";

            // 配置数据库加密秘钥
            options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";

            // 配置是否需要预下载附件缩略图
            options.preloadAttach = true;

            // 配置附件缩略图的尺寸大小，
            options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

            // 用户信息提供者
            options.userInfoProvider = new DefaultUserInfoProvider(this);

            // 定制通知栏提醒文案
            options.messageNotifierCustomization = messageNotifierCustomization;

            // Turns on read receipts for sessions.
            options.sessionReadAck = true;

            //混合推送配置
            options.mixPushConfig = buildMixPushConfig();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        return options;
    }

    private MixPushConfig buildMixPushConfig() {
        // 第三方推送配置
        MixPushConfig config = new MixPushConfig();
        config.xmAppId = "YOUR_MIPUSH_APP_ID";   //小米推送申请的开发者ID
        config.xmAppKey = "YOUR_MIPUSH_APP_KEY";  //小米推送申请的开发者Key
        // Certificate names must match those registered in the IM console, or that push channel
        // does not deliver.
        config.xmCertificateName = "tinyshop";  //在云信管理后台添加小米推送证书的名字
        // 华为推送配置
        config.hwCertificateName = "tinyshophuawei";  //在云信管理后台添加华为推送证书的名字
        return config;
    }

    static String getAppCacheDir(Context context) {
        // Uses the canonical path of the external cache directory when there is one. It falls back
        // to AppConstants.ROOT_DIR when that directory is null, the path lookup throws
        // IOException, or the path is empty.
        String storageRootPath = null;
        try {
            // 优先使用SD卡应用扩展缓存目录
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return TextUtils.isEmpty(storageRootPath) ? AppConstants.ROOT_DIR : storageRootPath;
    }

    // 配置通知栏相关设置以及开关
    private void initStatusBarNotificationConfig(SDKOptions options) {
        // 加载默认配置
        StatusBarNotificationConfig userConfig = loadStatusBarNotificationConfig();
        // Merges defaults with stored settings: when a stored config exists, entrance activity and
        // folding come from fresh defaults and all else keeps the stored values. The result is
        // saved back, so the first launch stores the defaults.
        StatusBarNotificationConfig sdkConfig = NotificationConfigStore.getStatusBarConfig();

        //拷贝sdk的中用户不能改的配置项
        if (sdkConfig != null) {

            sdkConfig.notificationEntrance = userConfig.notificationEntrance;
            sdkConfig.notificationFolded = userConfig.notificationFolded;
            userConfig = sdkConfig;
        }

        // 持久化通知栏的配置
        NotificationConfigStore.setStatusBarConfig(userConfig);

        // 配置 SDK statusBarNotificationConfig
        options.statusBarNotificationConfig = userConfig;
    }

    private StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        // Defaults: MainActivity as click target, a raw resource sound and a green LED on for 1000
        // ms and off for 1500 ms. ImAccountHelper.configure gets the config last, after these
        // defaults are set.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // 点击通知需要跳转到的界面
        try {
            // Catch keeps the remaining defaults when the activity class cannot be loaded; the
            // entrance then stays unset.
            config.notificationEntrance = MainActivity.class;
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }

        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.m1248.android.microshop/raw/msg";

        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        ImAccountHelper.configure(config);
        return config;
    }

    /**
     * Both the notification text and the ticker use formatNotifyContentTicker, which returns null
     * for anything that is not a custom message. No revoke tip text is supplied.
     */
    private MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {

        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            // 非自定义消息返回null,交给sdk处理
            return formatNotifyContentTicker(nick, message);
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            // 非自定义消息返回null,交给sdk处理
            return formatNotifyContentTicker(nick, message);
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccountId, IMMessage item) {
            return null;
        }

    };


    /**
     * Custom attachments with types 100–105 get a label and title. Any other type keeps "新消息" with
     * empty content. Example: nick "nick", type 101, title "T" gives "nick:[直批]T". Types 102 and
     * 103 share one label.
     */
    private String formatNotifyContentTicker(String nick, IMMessage message) {
        String content;
        if (message.getMsgType() == MsgTypeEnum.custom) {
            String msgLabel = "新消息";
            String msgContent = "";
            // The attachment is cast without a check; the code relies on every custom message
            // carrying a CustomAttachment.
            CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
            switch (customAttachment.getType()) {
                case 100:
                    msgLabel = "宝贝";
                    msgContent = ((ProductAttachment)customAttachment).getTitle();
                    break;
                case 101:
                    msgLabel = "直批";
                    msgContent = ((GroupBuyAttachment)customAttachment).getTitle();
                    break;
                case 102:
                case 103:
                    msgLabel = "伙批";
                    msgContent = ((GroupBuyAttachment)customAttachment).getTitle();
                    break;
                case 104:
                    msgLabel = "拼团";
                    msgContent = ((GroupBuyAttachment)customAttachment).getTitle();
                    break;
                case 105:
                    msgLabel = "同址团";
                    msgContent = ((GroupBuyAttachment)customAttachment).getTitle();
                    break;
            }
            content = String.format("%s:[%s]%s", nick, msgLabel, msgContent);
        } else {
            content = null;
        }
        return content;
    }


    @Override
    public void clearPushNotification() {
        // Clears every JPush notification currently shown by the app.
        JPushInterface.clearAllNotifications(context());
    }

    /**
     * The alias is this prefix plus the numeric UID, so UID 42 becomes "1248_42".
     */
    private static final String UID_ALIAS = "1248_";	// 设置别名，方便以后用来给用户推送消息。  命名规则：1248_用户id
    private static final int MSG_SET_ALIAS = 1;         // 推送别名处理

    /**
     * 推送别名处理Handler
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // The alias comes from msg.obj, so each queued message must carry a String.
                    // The result goes to mAliasCallback.
                    JPushInterface.setAliasAndTags(BaseApplication.context(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 推送别名回调接口
     */
    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 means success and 6002 means timeout. Any other code is only logged.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogUtils.debug(TAG, logs);
                    break;

                case 6002:  // 别名设置失败，60s后重试
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtils.debug(TAG, logs);

                    if (ScreenUtils.isNetworkConnected()) {
                        // Requeues the same alias after 1000 * 60 = 60000 ms, only while a network
                        // is reported; a retry that times out again schedules another retry.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        LogUtils.debug(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtils.info(TAG, logs);
            }

            // Runs for every code, so each result is also logged at info level.
            LogUtils.info(TAG, logs);
        }

    };

    public static void tryRegisterPush() {
        if (hasAccessToken() && getUID() > 0) {

            // Sets the alias from the current UID, so it must be called again after login for a
            // new user to get a matching alias.
            setPushAlias(UID_ALIAS + getUID());
        }
    }

    @Override
    public void tryUnRegisterPush() {
        // Queues an empty alias through the same handler as a normal alias change.
        setPushAlias("");
    }

    private static void setPushAlias(String alias) {
        // 调用JPush API设置Alias
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    @Override
    public void goWeb(Context context, String url) {
        // Opens the URL through ActivityNavigator with no title argument.
        ActivityNavigator.open(context, null, url);
    }

    /**
     * Time the last favorite toast was shown; all callers share it, so rapid toggles show at most
     * one toast per 500 ms.
     */
    private static long lastToastTime = 0;
    public static void showToastFavorite(boolean selected) {
        // Example: last toast at 10000 ms, call at 10300 gives 300 and is skipped, call at 10600
        // shows. Math.abs makes a clock moved back by more than 500 ms also show.
        if (Math.abs(System.currentTimeMillis() - lastToastTime) > 500) {
            View view = LayoutInflater.from(context()).inflate(R.layout.view_favorite_toast, null);
            TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
            tvMessage.setText(selected ? "收藏成功" : "取消收藏");
            // The top drawable is set only when selected; 0 leaves no icon.
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, selected ? R.mipmap.toast_favorited : 0, 0, 0);
            Toast toast = new Toast(context());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
            // Updated only when a toast is actually shown, so skipped calls do not extend the
            // quiet period.
            lastToastTime = System.currentTimeMillis();
        }
    }

    /**
     * 返回当前用户最新收藏时间的时间值
     * @return  上次收藏最新时间的时间值
     */
    public static long getLastestUnreadTime(){
        // Returns 0 when nothing has been stored yet for the current UID.
        return Hawk.get(KEY_NEW_TIME + getUID(), 0L);
    }

    /**
     * 设置最新收藏时间;
     */
    public static void setLastestUnreadTime(long lastestUnreadTime){
        // Stored under the current UID, so call it only after the user is known; values for one
        // user are not seen by another.
        Hawk.put(KEY_NEW_TIME + getUID(), lastestUnreadTime);
    }
}
