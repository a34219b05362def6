/*
 * Returns the current process's name. On Android 9 and later it comes from
 * Application.getProcessName; before that, this process's pid is looked up among the running app
 * processes. When the lookup gives null or an empty name, the package name is returned instead.
 */
package com.m1248.android.mall.im.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * Name of the running process: from the system on Android 9+, else from the running processes
 * list; the package name when neither knows it.
 */
public class ProcessNameUtils {

    public static String getProcessName(Context context) {
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A missing service or process list leaves the name null, which falls back to the
            // package name below.
            List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        return TextUtils.isEmpty(name) ? context.getPackageName() : name;
    }
}
