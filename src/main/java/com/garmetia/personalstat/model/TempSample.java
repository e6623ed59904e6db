package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

public final class TempSample {
    private String deviceId;
    private Long timestamp;
    private Integer minTemp;
    private Integer maxTemp;
    private Integer avgTemp;
    private Integer level;
    private Integer screenOn;
    /**
     * Holds 0 followed by the single bits 1, 2 and 4, so the non-zero entries can be OR-ed without
     * overlap. Example: 1 | 4 = 5.
     */
    public static final int[] flagBits;
    public static int flagIndex;

    static {
        flagBits = new int[]{0, 1, 2, 4};
        // flagIndex is static, so every instance shares it. It starts at 0.
        TempSample.flagIndex = 0;
    }

    /**
     * Only deviceId is set here. Every other field stays null until set, so unboxing a getter's
     * result before then throws NullPointerException.
     */
    public TempSample() {
        super();
        this.deviceId = DeviceIdentity.getDeviceId();
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setScreenOn(Integer screenOn) {
        this.screenOn = screenOn;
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

    public final void setMinTemp(Integer minTemp) {
        this.minTemp = minTemp;
    }

    public final Integer getMinTemp() {
        return this.minTemp;
    }

    public final void setMaxTemp(Integer maxTemp) {
        this.maxTemp = maxTemp;
    }

    public final Integer getMaxTemp() {
        return this.maxTemp;
    }

    public final void setAvgTemp(Integer avgTemp) {
        this.avgTemp = avgTemp;
    }

    public final Integer getAvgTemp() {
        return this.avgTemp;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final Integer getLevel() {
        return this.level;
    }
}
