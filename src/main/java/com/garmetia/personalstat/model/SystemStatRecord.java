package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.common.DeviceIdentity;

/**
 * The constructor gives every counter a default of 0, and timestamp and totalRecords a default of
 * -1. Level has no default and stays null until setLevel.
 */
public final class SystemStatRecord {
    private String deviceId;
    private Long timestamp;
    private Integer cpuUsage;
    private Integer memUsage;
    private Integer processCount;
    private Integer netRx;
    private Integer netTx;
    private Integer wifiLevel;
    private Integer batteryTemp;
    private Integer batteryVoltage;
    private Integer batteryPercent;
    private Integer chargeStatus;
    private Long totalRecords;
    private Integer level;
    public static int[] levelIcons;
    /**
     * levelIcons and levelLabels are parallel arrays: index i in both is level i, for 0 through 5.
     * A level outside 0..5 throws ArrayIndexOutOfBoundsException when used as an index. A null
     * level throws on unboxing. When adding a level, extend both arrays in the same order.
     */
    public static int[] levelLabels;

    static {
        SystemStatRecord.levelIcons = new int[]{R.drawable.level_0, R.drawable.level_1, R.drawable.level_2,
                R.drawable.level_3, R.drawable.level_4, R.drawable.level_5};
        SystemStatRecord.levelLabels = new int[]{R.string.data_cpu_memory_model_level_0,
                R.string.data_cpu_memory_model_level_1, R.string.data_cpu_memory_model_level_2,
                R.string.data_cpu_memory_model_level_3, R.string.data_cpu_memory_model_level_4,
                R.string.data_cpu_memory_model_level_5};
    }

    public SystemStatRecord() {
        super();
        this.deviceId = DeviceIdentity.getDeviceId();
        // -1 marks a timestamp that has not been set yet.
        this.timestamp = Long.valueOf(-1);
        this.cpuUsage = Integer.valueOf(0);
        this.memUsage = Integer.valueOf(0);
        this.processCount = Integer.valueOf(0);
        this.netRx = Integer.valueOf(0);
        this.netTx = Integer.valueOf(0);
        this.wifiLevel = Integer.valueOf(0);
        this.batteryTemp = Integer.valueOf(0);
        this.batteryVoltage = Integer.valueOf(0);
        this.batteryPercent = Integer.valueOf(0);
        this.chargeStatus = Integer.valueOf(0);
        // -1 marks totalRecords as not yet counted, which is distinct from a count of 0.
        this.totalRecords = Long.valueOf(-1);
    }

    /**
     * Returns null until setLevel is called.
     */
    public final Integer getLevel() {
        return this.level;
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

    public final void setCpuUsage(Integer cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public final void setTotalRecords(Long totalRecords) {
        this.totalRecords = totalRecords;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setMemUsage(Integer memUsage) {
        this.memUsage = memUsage;
    }

    public final Integer getCpuUsage() {
        return this.cpuUsage;
    }

    public final void setProcessCount(Integer processCount) {
        this.processCount = processCount;
    }

    public final Integer getMemUsage() {
        return this.memUsage;
    }

    public final void setNetRx(Integer netRx) {
        this.netRx = netRx;
    }

    public final Integer getProcessCount() {
        return this.processCount;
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

    public final void setBatteryTemp(Integer batteryTemp) {
        this.batteryTemp = batteryTemp;
    }

    public final Integer getWifiLevel() {
        return this.wifiLevel;
    }

    public final void setBatteryVoltage(Integer batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public final Integer getBatteryTemp() {
        return this.batteryTemp;
    }

    public final void setBatteryPercent(Integer batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public final Integer getBatteryVoltage() {
        return this.batteryVoltage;
    }

    public final void setChargeStatus(Integer chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public final Integer getBatteryPercent() {
        return this.batteryPercent;
    }

    public final Integer getChargeStatus() {
        return this.chargeStatus;
    }

    public final Long getTotalRecords() {
        return this.totalRecords;
    }
}
