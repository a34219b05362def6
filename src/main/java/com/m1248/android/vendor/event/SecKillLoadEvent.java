package com.m1248.android.vendor.event;

import com.m1248.android.vendor.model.SecKillInfoV2;

/**
 * A seckill was loaded (success with its info) or could not be loaded (failure with its id).
 */
public class SecKillLoadEvent {
    private final boolean success;
    private final long secKillId;
    private final SecKillInfoV2 secKillInfo;

    public SecKillLoadEvent(boolean success, long secKillId, SecKillInfoV2 secKillInfo) {
        this.success = success;
        this.secKillId = secKillId;
        this.secKillInfo = secKillInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getSecKillId() {
        return secKillId;
    }

    public SecKillInfoV2 getSecKillInfo() {
        return secKillInfo;
    }
}
