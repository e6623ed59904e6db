/*
 * Holds one charging event as a getter-setter bean whose fields map to a data_charging row. The
 * constructor sets only deviceId; every other field stays null until its setter runs.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

/**
 * One data_charging row: a charge start (state 1) or stop (state 0), with the plugged source, the
 * battery level and, on a stop, the seconds the charge lasted.
 */
public final class ChargingEvent {
    private String deviceId;
    private Long timestamp;
    private Integer state;
    private Integer plugged;
    private Integer level;
    private Integer seconds;
    private Integer id;
    /**
     * Four fixed values. flagIndex starts at 0, so flagBits[flagIndex] reads 0 until some caller
     * changes the index.
     */
    public static final int[] flagBits;
    /**
     * Public, static and mutable, so one value is shared by every caller in the process.
     */
    public static int flagIndex;

    static {
        flagBits = new int[]{0, 1, 2, 4};
        ChargingEvent.flagIndex = 0;
    }

    public ChargingEvent() {
        super();
        this.deviceId = DeviceIdentity.getDeviceId();
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setId(Integer id) {
        this.id = id;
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

    public final void setState(Integer state) {
        this.state = state;
    }

    /**
     * Returns null on a fresh event, so unboxing it to int before setState throws
     * NullPointerException.
     */
    public final Integer getState() {
        return this.state;
    }

    public final void setPlugged(Integer plugged) {
        this.plugged = plugged;
    }

    public final Integer getPlugged() {
        return this.plugged;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    public final Integer getSeconds() {
        return this.seconds;
    }
}
