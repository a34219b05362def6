/*
 * Shows the settings screen: app version, cached data size, current seller code and sign-out, plus
 * rows that open other screens. LoadCacheSizeTask measures the cache size in the background and
 * shows it when it finishes. ClearCacheTask clears the cache after a confirm dialog and then shows
 * 0K. onResume rereads the login state and seller code every time, so changes made in screens
 * opened from here, such as the code list, appear on return.
 */
package com.m1248.android.vendor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.R;
import com.m1248.android.vendor.base.MBaseActivity;
import com.m1248.android.vendor.member2.SettingsPresenter;
import com.m1248.android.vendor.member2.WechatBindPresenterImpl;
import com.m1248.android.vendor.update.UpdateListener;
import com.m1248.android.vendor.update.UpdateManager;
import com.m1248.android.vendor.update.UpdateResponse;
import com.m1248.android.vendor.util.CacheUtils;
import com.m1248.android.vendor.widget.CustomDialog;
import com.tonlin.common.kit.utils.ActivityTask;
import com.tonlin.common.kit.utils.LogUtils;
import com.tonlin.common.kit.utils.ScreenUtils;

public class SettingsActivity extends MBaseActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.ly_logout)
    View mTvLogout;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.tv_sic)
    TextView mTvSic;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_settings;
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
        setActionBarTitle(R.string.settings);
        mTvVersion.setText(ScreenUtils.getVersionName());
        // The size label is filled in later by the task's onPostExecute, not here.
        new LoadCacheSizeTask(this).execute();
    }

    @NonNull
    @Override
    public SettingsPresenter createPresenter() {
        // The presenter is a WechatBindPresenterImpl used through the SettingsPresenter type.
        return new WechatBindPresenterImpl();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than in init, so the logout row and the seller code reflect
        // sign-in or code changes made in other screens.
        mTvLogout.setVisibility(Application.hasAccessToken() ? View.VISIBLE : View.GONE);
        mTvSic.setText(Application.getSellerCode());
    }

    @OnClick(R.id.ly_version)
    void clickVersion() {
        // The listener is set again before each check; status 1 and status 3 each show their own
        // toast, and every other status shows nothing here.
        UpdateManager.setUpdateListener(new UpdateListener() {
            @Override
            public void onUpdateResult(int updateStatus, UpdateResponse updateInfo) {
                switch (updateStatus) {
                    case 1:
                        Application.showToastShort("当前已是最新版本");
                        break;
                    case 3:
                        Application.showToastShort("暂无法获取更新,请稍后再试");
                        break;
                    default:
                        break;
                }
            }
        });
        UpdateManager.checkUpdate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_logout)
    void clickSignOut() {
        new CustomDialog.Builder(this)
                .setMessageRes(R.string.sign_out_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Application.instance().signOut();
                        dialog.dismiss();
                        mTvLogout.setVisibility(View.GONE);

                        finish();
                    }
                })
                .show();
    }

    @OnClick(R.id.ly_about)
    void clickAbout() {
        ActivityNavigator.showAbout(this);
    }

    @OnClick(R.id.ly_cache_size)
    void clickCleanCache() {
        new CustomDialog.Builder(this)
                .setMessageText("确定要清理本地缓存吗？")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Clearing starts only after the dialog is dismissed and runs as a
                        // background task; the label is reset when it completes.
                        new ClearCacheTask(SettingsActivity.this).execute();
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    @OnClick(R.id.ly_info)
    void clickInfo() {
        ActivityNavigator.showInfo(this);
    }

    @OnClick(R.id.ly_security)
    void clickSecurity() {
        ActivityNavigator.showSecurity(this);
    }

    @OnClick(R.id.ly_sic_list)
    void clickGoSicList() {
        ActivityNavigator.showSicList(this);
    }

    /**
     * Measures the cache in doInBackground and writes the text into mTvCacheSize of the activity
     * handed to onPostExecute.
     */
    class LoadCacheSizeTask extends ActivityTask<Void, Void, String, SettingsActivity> {
        public LoadCacheSizeTask(SettingsActivity settingsActivity) {
            super(settingsActivity);
        }

        @Override
        protected String doInBackground(SettingsActivity activity, Void[] params) {
            // If measuring throws, "0K" is shown instead of an error.
            String cacheSize = "0K";
            try {
                cacheSize = CacheUtils.getCacheSize(activity);
            } catch (Exception e) {
                // keep the default size
            }
            return cacheSize;
        }

        @Override
        protected void onPostExecute(SettingsActivity activity, String s) {
            super.onPostExecute(activity, s);
            activity.mTvCacheSize.setText(s);
        }
    }

    /**
     * Follows the same pattern as LoadCacheSizeTask, but has no result to return.
     */
    class ClearCacheTask extends ActivityTask<Void, Void, Void, SettingsActivity> {

        public ClearCacheTask(SettingsActivity settingsActivity) {
            super(settingsActivity);
        }

        @Override
        protected Void doInBackground(SettingsActivity activity, Void[] params) {
            try {
                CacheUtils.clearCache(activity);
            } catch (Exception e) {
                // A failed clear is only logged; the task still completes normally and shows 0K.
                LogUtils.logError(e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(SettingsActivity activity, Void aVoid) {
            super.onPostExecute(activity, aVoid);
            // The label is set to 0K without measuring the cache again.
            activity.mTvCacheSize.setText("0K");
        }
    }
}
