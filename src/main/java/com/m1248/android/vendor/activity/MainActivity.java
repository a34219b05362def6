package com.m1248.android.vendor.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.m1248.android.mall.im.event.EventHelper;
import com.m1248.android.mall.im.main.fragment.ImMessageEventManager;
import com.m1248.android.mall.im.main.fragment.SessionListFragment;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.EmptyFragment;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.base.MBaseFragment;
import com.m1248.android.vendor.broadcast.JPushMessageReceiver;
import com.m1248.android.vendor.broadcast.PushIntentParser;
import com.m1248.android.vendor.event.MessageCountEvent;
import com.m1248.android.vendor.event.OpenMessageEvent;
import com.m1248.android.vendor.fragment.main.MainManagerFragment;
import com.m1248.android.vendor.fragment.main.MainMeFragment;
import com.m1248.android.vendor.fragment.main.MainShopFragment;
import com.m1248.android.vendor.fragment.navi.FragNavController;
import com.m1248.android.vendor.main.MainPresenter;
import com.m1248.android.vendor.main.MainPresenterImpl;
import com.m1248.android.vendor.main.MainView;
import com.m1248.android.vendor.update.UpdateManager;
import com.m1248.android.vendor.util.CountFormatter;
import com.m1248.android.vendor.util.MainPushHelper;
import com.tonlin.common.kit.utils.FileUtils;
import com.tonlin.common.kit.utils.PermissionUtils;
import com.tonlin.common.kit.utils.ScreenUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MBaseActivity<MainView, MainPresenter> implements MainView, FragNavController.RootFragmentListener, FragNavController.TransactionListener {
    public static boolean HAS_CREATED = false;
    public static boolean HAS_RESUME = false;
    private static final String KEY_EXIT = "key_exit";
    private static final String KEY_FROM_SERVER = "key_from_server";
    @BindView(R.id.navigation)
    BottomNavigationBar mNavigation;
    @BindView(R.id.rl_create)
    View rlCreate;
    private FragNavController mNavController;
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ImMessageEventManager mImMessageEventMgr;
    private int unReadMsgCount;
    private int unReadServerMsgCount;
    private com.ashokvarma.bottomnavigation.TextBadgeItem msgBadge;
    private static final int REQUEST_PERMISSION_4_UPDATE = 1;
    public static final int REQUEST_ADD = 2;
    private BroadcastReceiver mReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.m1248.android.microshop.logout".equals(intent.getAction())) {
                restart(intent.getBooleanExtra("key_data", false));
            } else if (INTENT_ACTION_PUSH.equals(intent.getAction())) {
                handlePushIntent(intent);
            }
        }
    };

    private void handlePushIntent(Intent intent) {
        // after handleIMNotifyIntent, which has already opened the sign-in screen when signed out
        if (intent != null && !isFinishing()) {
            if (!Application.hasAccessToken()) {
                ActivityNavigator.goLogin(this, 0);
                finish();
            } else if (intent.getBooleanExtra(KEY_PUSH, false)) {
                ActivityNavigator.goPushTarget(this, PushIntentParser.parse(intent), -1);
            }
        }
    }

    private void handleIMNotifyIntent(Intent intent) {
        if (intent != null) {
            if (!Application.hasAccessToken()) {
                ActivityNavigator.goLogin(this, 0);
                finish();
            } else if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                if (mNavigation != null) {
                    mNavigation.selectTab(2);
                }
            }
        }
    }

    private void restart(boolean fromServer) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(KEY_EXIT, true);
        intent.putExtra(KEY_FROM_SERVER, fromServer);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceivers);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mServerPushReceiver);
        HAS_CREATED = false;
        if (mImMessageEventMgr != null) {
            mImMessageEventMgr.unregister();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra(KEY_EXIT, false)) {
            if (intent.getBooleanExtra(KEY_FROM_SERVER, false)) {
                ActivityNavigator.goLoginFromServer(this, 0);
            } else {
                ActivityNavigator.goLogin(this, 0);
            }
            finish();
        } else {
            handleIMNotifyIntent(intent);
            handlePushIntent(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HAS_CREATED = true;
        MainPushHelper.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Application.tryRegisterPush();
        presenter.loadUnreadMessageCount();
        presenter.loadCurrentUser();
    }

    long lastPressedTime;

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastPressedTime < 2000) {
            super.onBackPressed();
        } else {
            Application.showToastShort("再按一次退出" + getString(R.string.app_name));
            lastPressedTime = System.currentTimeMillis();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @NonNull
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlCreate.getLayoutParams();
        params.width = (int) (ScreenUtils.getScreenWidth() / 5f);
        rlCreate.setLayoutParams(params);
        //init fragments
        mNavController = FragNavController.newBuilder(savedInstanceState, getSupportFragmentManager(), R.id.container)
                .transactionListener(this)
                .rootFragmentListener(this, 5)
                .build();

        // init navigation
        mNavigation.setActiveColor(R.color.main_red).setInActiveColor("#333333").setBarBackgroundColor("#ffffff");
        mNavigation.setMode(BottomNavigationBar.MODE_FIXED);
        // After a restart the controller is back on the saved tab; the bar shows the same one.
        mNavigation.setFirstSelectedPosition(mNavController.getCurrentTab());
        BottomNavigationItem serviceTab = new BottomNavigationItem(R.mipmap.tab_icon_service_pressed, getString(R.string.tab_name_service))
                .setInactiveIconResource(R.mipmap.tab_icon_service_normal);
        msgBadge = new com.ashokvarma.bottomnavigation.TextBadgeItem()
                .setBorderWidth(2)
                .setBorderColorResource(R.color.white)
                .setBackgroundColorResource(R.color.main_red)
                .setTextColorResource(R.color.white);
        serviceTab.setBadgeItem(msgBadge);

        mNavigation.addItem(new BottomNavigationItem(R.mipmap.tab_icon_shop_pressed, getString(R.string.tab_name_shop)).setInactiveIconResource(R.mipmap.tab_icon_shop_normal))
                .addItem(new BottomNavigationItem(R.mipmap.tab_icon_manager_pressed, getString(R.string.tab_name_manager)).setInactiveIconResource(R.mipmap.tab_icon_manager_normal))
                .addItem(serviceTab)
                .addItem(new BottomNavigationItem(R.mipmap.tab_icon_me_pressed, getString(R.string.tab_name_me)).setInactiveIconResource(R.mipmap.tab_icon_me_normal))
                .initialise();

        mNavigation.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                switch (position) {
                    case 0:
                        mNavController.switchTab(0);
                        break;
                    case 1:
                        mNavController.switchTab(1);
                        break;
                    case 2:
                        mNavController.switchTab(2);
                        break;
                    case 3:
                        mNavController.switchTab(3);
                        break;
                }
                MainPushHelper.update(MainActivity.this, position == 1 || position == 2);
                setMsgBadge();
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                mNavController.clearStack();
            }
        });

        if (ActivityCompat.checkSelfPermission(MainActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_4_UPDATE);
        } else {
            UpdateManager.checkUpdate(this);
        }

        presenter.loadCloseOrderReasons();
        IntentFilter filter = new IntentFilter("com.m1248.android.microshop.logout");
        filter.addAction(INTENT_ACTION_PUSH);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceivers, filter);

        handleIMNotifyIntent(getIntent());
        handlePushIntent(getIntent());

        unReadMsgCount = Application.getTotalUnReadMessageCount();
        mImMessageEventMgr = new ImMessageEventManager(new ImMessageEventManager.Callback() {
            @Override
            public void onMessageChanged() {
                mHandler.sendEmptyMessage(MSG_RELOAD_IM_COUNT);
            }
        });
        mImMessageEventMgr.register();

        IntentFilter serverFilter = new IntentFilter(JPushMessageReceiver.ACTION_RECEIVE_PUSH);
        serverFilter.addAction(EventHelper.ACTION_DELETED_CONVERSATION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mServerPushReceiver, serverFilter);

        setMsgBadge();

        MainPushHelper.update(this, false);

        //删除外部存储上以包名命名的目录
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName());
        if (file.exists() && file.isDirectory()) {
            new FileDeleteTask(file).execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_4_UPDATE && grantResults.length == permissions.length && PermissionUtils.isAllGranted(grantResults)) {
            UpdateManager.checkUpdate(this);
        }
    }

    @Override
    protected void onAccountSignIn() {
        super.onAccountSignIn();
        presenter.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mNavController != null) {
            mNavController.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onTabTransaction(Fragment fragment, int index) {
    }

    @Override
    public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {
    }

    @Override
    public Fragment getRootFragment(int index) {
        MBaseFragment fragment = null;
        switch (index) {
            case 0:
                fragment = new MainShopFragment();
                break;
            case 1:
                fragment = new MainManagerFragment();
                break;
            case 2:
                fragment = new SessionListFragment();
                break;
            case 3:
                fragment = new MainMeFragment();
                break;
        }

        return fragment == null ? new EmptyFragment() : fragment;
    }

    public View getRootView() {
        return findViewById(R.id.root);
    }

    class FileDeleteTask extends AsyncTask<Void, Void, Void> {
        private File directory;

        FileDeleteTask(File directory) {
            this.directory = directory;
        }

        @Override
        protected Void doInBackground(Void... params) {
            FileUtils.deleteFile(directory, true);
            return null;
        }
    }

    @OnClick({R.id.rl_create})
    void clickAdd() {
        ActivityNavigator.goAdd(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCountChanged(MessageCountEvent event) {
        if (event.getType() == 2) {
            if (event.getCount() <= 0) {
                presenter.loadUnreadMessageCount();
            } else {
                unReadServerMsgCount = event.getCount();
                unReadMsgCount = unReadServerMsgCount + Application.getTotalUnReadMessageCount();
                setMsgBadge();
            }
        } else {
            unReadMsgCount = unReadServerMsgCount + Application.getTotalUnReadMessageCount();
            setMsgBadge();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectMsgTabEvent(OpenMessageEvent event) {
        if (mNavigation != null) {
            mNavigation.selectTab(2, true);
        }
    }

    @Override
    public void executeOnLoadServerMsgCount(int unReadServerMsgCount) {
        this.unReadServerMsgCount = unReadServerMsgCount;
        unReadMsgCount = this.unReadServerMsgCount + Application.getTotalUnReadMessageCount();
        setMsgBadge();
    }

    private void setMsgBadge() {
        if (unReadMsgCount > 0) {
            msgBadge.setText(CountFormatter.formatCount(unReadMsgCount));
            msgBadge.show(false);
        } else {
            msgBadge.hide(false);
        }
    }

    public static final String INTENT_ACTION_PUSH = "intent_key_push";
    public static final String KEY_PUSH = "key_push";

    private static final int MSG_RELOAD_IM_COUNT = 1;
    private BroadcastReceiver mServerPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (JPushMessageReceiver.ACTION_RECEIVE_PUSH.equals(intent.getAction())) {
                onMessageCountChanged(new MessageCountEvent(2, 0));
            } else if (EventHelper.ACTION_DELETED_CONVERSATION.equals(intent.getAction())) {
                onMessageCountChanged(new MessageCountEvent(1, 0));
            }
        }
    };
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RELOAD_IM_COUNT:
                    onMessageCountChanged(new MessageCountEvent(1, 0));
                    break;
            }
        }
    };
}
