/*
 * Holds one temperature reading as a getter-setter bean, with the device id, timestamp, plugged
 * value and seconds alongside; no method computes or checks a value.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

public final class LevelRecord {
    /**
     * Boxed fields such as plugged return null from their getters until set, so unboxing them
     * early throws NullPointerException.
     */
    private Integer plugged;
    private String deviceId;
    private Long timestamp;
    private Integer id;
    /**
     * temperature is a primitive double, so it defaults to 0.0 and can never be null.
     */
    private double temperature;
    private Integer seconds;

    /**
     * Only deviceId is set. Plugged, id, seconds and timestamp stay null until set.
     */
    public LevelRecord() {
        super();
        this.deviceId = DeviceIdentity.getDeviceId();
    }

    public final Integer getId() {
        return this.id;
    }

    public final void setTemperature(double temperature) {
        this.temperature = temperature;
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

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setPlugged(Integer plugged) {
        this.plugged = plugged;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setSeconds(Integer seconds) {
        this.seconds = seconds;
    }

    public final Integer getPlugged() {
        return this.plugged;
    }

    /**
     * Returns 0.0 for a record whose temperature was never set, which callers cannot tell apart
     * from a real reading of zero.
     */
    public final double getTemperature() {
        return this.temperature;
    }

    public final Integer getSeconds() {
        return this.seconds;
    }
}
