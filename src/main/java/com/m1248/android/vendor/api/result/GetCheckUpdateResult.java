/*
 * Carries the answer to an update check. The outer object only wraps the optional latest version,
 * and LastVersion holds that version's fields and copies them into the UpdateResponse that the
 * update code works with.
 */
package com.m1248.android.vendor.api.result;

import com.m1248.android.vendor.update.UpdateResponse;

/**
 * Update check payload: lastVersion is null when the app is already the latest.
 */
public class GetCheckUpdateResult {
    private LastVersion lastVersion;

    public LastVersion getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(LastVersion lastVersion) {
        this.lastVersion = lastVersion;
    }

    /**
     * Version details exactly as parsed from the JSON; the force flag is passed on unchanged to
     * the UpdateResponse.
     */
    public static class LastVersion {
        private int versionCode;
        private String versionName;
        private String updateLog;
        private String downloadUrl;
        private boolean force;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public boolean isForce() {
            return force;
        }

        public void setForce(boolean force) {
            this.force = force;
        }

        /**
         * Builds a new UpdateResponse on each call and copies all five fields by direct
         * assignment, so a later setter call here does not change a response already built.
         */
        public UpdateResponse toUR() {
            UpdateResponse ur = new UpdateResponse();
            ur.versionCode = versionCode;
            ur.versionName = versionName;
            ur.updateLog = updateLog;
            ur.downloadUrl = downloadUrl;
            ur.force = force;
            return ur;
        }
    }
}
