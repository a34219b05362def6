package com.m1248.android.vendor.update;

public interface UpdateListener {
    /**
     * updateStatus is one of UpdateManager.STATUS_*; updateInfo is null when the check failed.
     */
    void onUpdateResult(int updateStatus, UpdateResponse updateInfo);
}
