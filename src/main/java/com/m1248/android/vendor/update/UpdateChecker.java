package com.m1248.android.vendor.update;

/**
 * Asks the server for the latest version. Runs off the main thread; null means the server could
 * not be asked.
 */
public interface UpdateChecker {
    UpdateResponse check();
}
