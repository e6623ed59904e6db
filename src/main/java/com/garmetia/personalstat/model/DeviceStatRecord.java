package com.garmetia.personalstat.model;

import com.garmetia.personalstat.common.DeviceIdentity;

/**
 * Unlike SystemStatRecord, this class stores battery temperature, voltage, CPU temperature and CPU
 * frequency as Double. Status has no default and stays null until setStatus.
 */
public final class DeviceStatRecord {
    private String deviceId;
    private Long timestamp;
    private Integer memUsage;
    private Integer threadCount;
    private Integer netRx;
    private Integer netTx;
    private Integer wifiLevel;
    private Integer batteryLevel;
    private Double batteryTemp;
    private Double batteryVoltage;
    private Double cpuTemp;
    private Double cpuFreq;
    private Long totalRecords;
    private Integer status;

    public DeviceStatRecord() {
        super();
        this.deviceId = DeviceIdentity.getDeviceId();
        // -1 marks a timestamp that has not been set yet.
        this.timestamp = Long.valueOf(-1);
        this.memUsage = Integer.valueOf(0);
        this.threadCount = Integer.valueOf(0);
        this.netRx = Integer.valueOf(0);
        this.netTx = Integer.valueOf(0);
        this.wifiLevel = Integer.valueOf(0);
        this.batteryLevel = Integer.valueOf(0);
        // Double.valueOf(0) widens the int literal, so each of these fields starts at 0.0.
        this.batteryTemp = Double.valueOf(0);
        this.batteryVoltage = Double.valueOf(0);
        this.cpuTemp = Double.valueOf(0);
        this.cpuFreq = Double.valueOf(0);
        // -1 marks totalRecords as not yet counted, which is distinct from 0.
        this.totalRecords = Long.valueOf(-1);
    }

    /**
     * May return null, because the constructor leaves status unset.
     */
    public final Integer getStatus() {
        return this.status;
    }

    public final void setBatteryTemp(Double batteryTemp) {
        this.batteryTemp = batteryTemp;
    }

    public final void setStatus(Integer status) {
        this.status = status;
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

    public final void setBatteryVoltage(Double batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public final void setMemUsage(Integer memUsage) {
        this.memUsage = memUsage;
    }

    public final void setTotalRecords(Long totalRecords) {
        this.totalRecords = totalRecords;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setCpuTemp(Double cpuTemp) {
        this.cpuTemp = cpuTemp;
    }

    public final void setThreadCount(Integer threadCount) {
        this.threadCount = threadCount;
    }

    public final Integer getMemUsage() {
        return this.memUsage;
    }

    public final void setCpuFreq(Double cpuFreq) {
        this.cpuFreq = cpuFreq;
    }

    public final void setNetRx(Integer netRx) {
        this.netRx = netRx;
    }

    public final Integer getThreadCount() {
        return this.threadCount;
    }

    public final void setNetTx(Integer netTx) {
        this.netTx = netTx;
    }

    public final Integer getNetRx() {
        return this.netRx;
    }

    public final void setWifiLevel(Integer wifiLevel) {
        this.wifiLevel = wifiLevel;
    }

    public final Integer getNetTx() {
        return this.netTx;
    }

    public final void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public final Integer getWifiLevel() {
        return this.wifiLevel;
    }

    public final Integer getBatteryLevel() {
        return this.batteryLevel;
    }

    public final Double getBatteryTemp() {
        return this.batteryTemp;
    }

    public final Double getBatteryVoltage() {
        return this.batteryVoltage;
    }

    public final Double getCpuTemp() {
        return this.cpuTemp;
    }

    public final Double getCpuFreq() {
        return this.cpuFreq;
    }

    public final Long getTotalRecords() {
        return this.totalRecords;
    }

    // Names the traffic reports read, after the data_network columns the fields hold.
    public final Integer getDisconnectSeconds() {
        return this.netTx;
    }

    public final Integer getMobileSeconds() {
        return this.wifiLevel;
    }

    public final Integer getWifiSeconds() {
        return this.batteryLevel;
    }

    public final Double getMobileUpload() {
        return this.batteryTemp;
    }

    public final Double getMobileDownload() {
        return this.batteryVoltage;
    }

    public final Double getWifiUpload() {
        return this.cpuTemp;
    }

    public final Double getWifiDownload() {
        return this.cpuFreq;
    }
}
