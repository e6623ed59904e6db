package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

public final class UsageRecord {
    private Integer count;
    private String deviceId;
    private Long timestamp;
    private Integer rank;
    private Integer cpuUsage;
    private Integer memUsage;
    public static final int[] rowModes;

    static {
        // Each value equals its own index: 0, 1, 2.
        rowModes = new int[]{0, 1, 2};
    }

    /**
     * Only deviceId is set. Count, rank, timestamp and both usage fields stay null until set, so
     * unboxing them early throws.
     */
    public UsageRecord() {
        super();
        this.deviceId = DeviceIdentity.getDeviceId();
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final void setCpuUsage(Integer cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public final Integer getCpuUsage() {
        return this.cpuUsage;
    }

    public final void setMemUsage(Integer memUsage) {
        this.memUsage = memUsage;
    }

    public final Integer getMemUsage() {
        return this.memUsage;
    }
}
