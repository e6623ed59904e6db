package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

public final class LevelRecord {
    private Integer count;
    private String deviceId;
    private Long timestamp;
    private Integer level;
    /**
     * ratio is a primitive double, so it defaults to 0.0 and can never be null.
     */
    private double ratio;
    private Integer total;

    /**
     * Only deviceId is set. Count, level, total and timestamp stay null until set.
     */
    public LevelRecord() {
        super();
        this.deviceId = DeviceIdentity.getDeviceId();
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final double getRatio() {
        return this.ratio;
    }

    public final Integer getTotal() {
        return this.total;
    }
}
