/*
 * Holds one day's network figures as a getter-setter bean: connection counts and seconds for
 * mobile and wifi, seconds disconnected, a current state, and upload and download amounts per
 * link. The constructor gives every field but id a default, so a fresh record reads as zero
 * traffic with timestamp and recordTime still unset. No method computes or checks a value; callers
 * copy figures in and out through the accessors.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

/**
 * One day's data_network row. Unlike SystemStatRecord, this class stores the mobile and wifi
 * upload and download as Double. The id has no default and stays null until setId.
 */
public final class DeviceStatRecord {
    private String deviceId;
    private Long timestamp;
    private Integer mobileTimes;
    private Integer wifiTimes;
    private Integer currentState;
    private Integer disconnectSeconds;
    private Integer mobileSeconds;
    private Integer wifiSeconds;
    private Double mobileUpload;
    private Double mobileDownload;
    private Double wifiUpload;
    private Double wifiDownload;
    private Long recordTime;
    private Integer id;

    public DeviceStatRecord() {
        super();
        this.deviceId = DeviceIdentity.getDeviceId();
        // -1 marks timestamp as not yet set, the same sentinel recordTime uses.
        this.timestamp = Long.valueOf(-1);
        this.mobileTimes = Integer.valueOf(0);
        this.wifiTimes = Integer.valueOf(0);
        // currentState starts at 0; nothing in this class gives its values a meaning, so callers
        // decide what each one stands for.
        this.currentState = Integer.valueOf(0);
        this.disconnectSeconds = Integer.valueOf(0);
        this.mobileSeconds = Integer.valueOf(0);
        this.wifiSeconds = Integer.valueOf(0);
        // The traffic amounts are Double, so reading them with intValue() drops any fraction,
        // while doubleValue() keeps it.
        this.mobileUpload = Double.valueOf(0);
        this.mobileDownload = Double.valueOf(0);
        this.wifiUpload = Double.valueOf(0);
        this.wifiDownload = Double.valueOf(0);
        // -1 marks recordTime as not yet set.
        this.recordTime = Long.valueOf(-1);
    }

    /**
     * May return null, because the constructor leaves id unset.
     */
    public final Integer getId() {
        return this.id;
    }

    /**
     * Setters store the argument as given, so passing null replaces the zero default and a later
     * unboxing read throws NullPointerException.
     */
    public final void setMobileUpload(Double mobileUpload) {
        this.mobileUpload = mobileUpload;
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

    public final void setMobileDownload(Double mobileDownload) {
        this.mobileDownload = mobileDownload;
    }

    public final void setMobileTimes(Integer mobileTimes) {
        this.mobileTimes = mobileTimes;
    }

    public final void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Returns -1 until setTimestamp is called with a real value.
     */
    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setWifiUpload(Double wifiUpload) {
        this.wifiUpload = wifiUpload;
    }

    public final void setWifiTimes(Integer wifiTimes) {
        this.wifiTimes = wifiTimes;
    }

    public final Integer getMobileTimes() {
        return this.mobileTimes;
    }

    public final void setWifiDownload(Double wifiDownload) {
        this.wifiDownload = wifiDownload;
    }

    public final void setCurrentState(Integer currentState) {
        this.currentState = currentState;
    }

    public final Integer getWifiTimes() {
        return this.wifiTimes;
    }

    public final void setDisconnectSeconds(Integer disconnectSeconds) {
        this.disconnectSeconds = disconnectSeconds;
    }

    public final Integer getCurrentState() {
        return this.currentState;
    }

    public final void setMobileSeconds(Integer mobileSeconds) {
        this.mobileSeconds = mobileSeconds;
    }

    public final Integer getDisconnectSeconds() {
        return this.disconnectSeconds;
    }

    public final void setWifiSeconds(Integer wifiSeconds) {
        this.wifiSeconds = wifiSeconds;
    }

    public final Integer getMobileSeconds() {
        return this.mobileSeconds;
    }

    public final Integer getWifiSeconds() {
        return this.wifiSeconds;
    }

    /**
     * Returns 0.0 on a fresh record, and null only if a setter stored null.
     */
    public final Double getMobileUpload() {
        return this.mobileUpload;
    }

    public final Double getMobileDownload() {
        return this.mobileDownload;
    }

    public final Double getWifiUpload() {
        return this.wifiUpload;
    }

    public final Double getWifiDownload() {
        return this.wifiDownload;
    }

    public final Long getRecordTime() {
        return this.recordTime;
    }
}
