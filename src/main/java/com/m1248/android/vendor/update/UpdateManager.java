/*
 * Checks for a newer app version through a pluggable UpdateChecker. checkUpdate runs the check on
 * a new thread, then hops back to the main looper. There onChecked picks a status, shows the
 * update dialog when a newer version is found and the activity is not finishing, and then informs
 * the listener. The checker and the listener are process-wide static slots, and without a checker
 * set, checkUpdate does nothing.
 */
package com.m1248.android.vendor.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.m1248.android.vendor.widget.CustomDialog;
import com.tonlin.common.kit.utils.ScreenUtils;

/**
 * Runs the update check off the main thread, offers a newer version in a dialog and tells the
 * listener how the check ended.
 */
public class UpdateManager {
    public static final int STATUS_HAS_UPDATE = 0;
    public static final int STATUS_LATEST = 1;
    public static final int STATUS_FAILED = 3;
    private static UpdateChecker sChecker;
    private static UpdateListener sListener;

    public static void setUpdateChecker(UpdateChecker checker) {
        sChecker = checker;
    }

    public static void setUpdateListener(UpdateListener listener) {
        sListener = listener;
    }

    public static void checkUpdate(final Activity activity) {
        // Read once into a local, so replacing the checker during a check does not affect this
        // run.
        final UpdateChecker checker = sChecker;
        if (checker == null) {
            return;
        }
        // The result is posted to the main looper because the update dialog must be built on the
        // main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UpdateResponse response = checker.check();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onChecked(activity, response);
                    }
                });
            }
        }).start();
    }

    private static void onChecked(final Activity activity, final UpdateResponse response) {
        int status;
        if (response == null) {
            status = STATUS_FAILED;
        } else if (response.versionCode > ScreenUtils.getAppVersion()) {
            status = STATUS_HAS_UPDATE;
            if (!activity.isFinishing()) {
                showUpdateDialog(activity, response);
            }
        } else {
            status = STATUS_LATEST;
        }
        // The listener is read at delivery time and receives the response even when it is null.
        if (sListener != null) {
            sListener.onUpdateResult(status, response);
        }
    }

    private static void showUpdateDialog(final Activity activity, final UpdateResponse response) {
        // With force set, the dialog cannot be cancelled and has no negative button, leaving only
        // the update button.
        new CustomDialog.Builder(activity)
                .setTitle("发现新版本 " + response.versionName)
                .setMessageText(response.updateLog != null ? response.updateLog : "")
                .setCancelable(!response.force)
                .setNegativeButton(response.force ? null : "以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.downloadUrl)));
                    }
                })
                .show();
    }
}
