/*
 * Holds one usage record as a getter-setter bean: a device id, timestamp, behaviour code, an
 * interval and a wake app run count, with no computation.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

public final class UsageRecord {
    private Integer behaviour;
    private String deviceId;
    private Long timestamp;
    private Integer id;
    private Integer intervalMs;
    private Integer wakeAppRuns;
    /**
     * Holds 0, 1 and 2 in order, so rowModes[i] equals i for each index. It is final as a
     * reference, but its entries can still be changed.
     */
    public static final int[] rowModes;

    static {
        rowModes = new int[]{0, 1, 2};
    }

    /**
     * Only deviceId is set. Behaviour, id, timestamp, interval and wake app runs stay null until
     * set, so unboxing them early throws.
     */
    public UsageRecord() {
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

    public final void setBehaviour(Integer behaviour) {
        this.behaviour = behaviour;
    }

    public final Integer getBehaviour() {
        return this.behaviour;
    }

    public final void setIntervalMs(Integer intervalMs) {
        this.intervalMs = intervalMs;
    }

    /**
     * Returns null until setIntervalMs is called; nothing here converts or checks the value.
     */
    public final Integer getIntervalMs() {
        return this.intervalMs;
    }

    public final void setWakeAppRuns(Integer wakeAppRuns) {
        this.wakeAppRuns = wakeAppRuns;
    }

    public final Integer getWakeAppRuns() {
        return this.wakeAppRuns;
    }
}
