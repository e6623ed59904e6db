/*
 * Holds one day's CPU and memory load counters as a getter-setter bean, with two static six-entry
 * tables of level icons and labels for showing them. Each of the five CPU and five memory counters
 * has its own getter and setter, with no checks or arithmetic, so callers must work out any totals
 * or percentages. The static tables are filled once when the class loads and are shared by every
 * instance.
 */
package com.garmetia.personalstat.model;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.common.DeviceIdentity;

/**
 * One day's data_cpu_memory row: the seconds spent at each of the five CPU and memory load
 * levels. The constructor gives every counter a default of 0, and timestamp and recordTime a
 * default of -1. The id has no default and stays null until setId.
 */
public final class SystemStatRecord {
    private String deviceId;
    private Long timestamp;
    private Integer cpuLevel1;
    private Integer cpuLevel2;
    private Integer cpuLevel3;
    private Integer cpuLevel4;
    private Integer cpuLevel5;
    private Integer memoryLevel1;
    private Integer memoryLevel2;
    private Integer memoryLevel3;
    private Integer memoryLevel4;
    private Integer memoryLevel5;
    private Long recordTime;
    private Integer id;
    /**
     * levelIcons and levelLabels have six entries, indexes 0 to 5, while the counters run from
     * level 1 to level 5. So levelIcons[3] pairs with cpuLevel3 and memoryLevel3, and entry 0 has
     * no counter.
     */
    public static int[] levelIcons;
    /**
     * Holds string resource ids in the same order as levelIcons, so one index picks a matching
     * icon and label. Both arrays are public and non-final, so a reassignment affects every
     * caller.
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
        // -1 marks timestamp as not yet set, as with recordTime.
        this.timestamp = Long.valueOf(-1);
        this.cpuLevel1 = Integer.valueOf(0);
        this.cpuLevel2 = Integer.valueOf(0);
        this.cpuLevel3 = Integer.valueOf(0);
        this.cpuLevel4 = Integer.valueOf(0);
        this.cpuLevel5 = Integer.valueOf(0);
        this.memoryLevel1 = Integer.valueOf(0);
        this.memoryLevel2 = Integer.valueOf(0);
        this.memoryLevel3 = Integer.valueOf(0);
        this.memoryLevel4 = Integer.valueOf(0);
        this.memoryLevel5 = Integer.valueOf(0);
        // -1 marks recordTime as not yet set.
        this.recordTime = Long.valueOf(-1);
    }

    /**
     * Returns null until setId is called.
     */
    public final Integer getId() {
        return this.id;
    }

    /**
     * The only way to give id a value, since the constructor leaves it null.
     */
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

    /**
     * Each setter stores the value as given; null replaces the 0 default and makes the matching
     * getter's value throw NullPointerException when unboxed.
     */
    public final void setCpuLevel1(Integer cpuLevel1) {
        this.cpuLevel1 = cpuLevel1;
    }

    public final void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final void setCpuLevel2(Integer cpuLevel2) {
        this.cpuLevel2 = cpuLevel2;
    }

    /**
     * Returns 0 on a fresh record, so a day with no samples reads as zero seconds at that level
     * rather than null.
     */
    public final Integer getCpuLevel1() {
        return this.cpuLevel1;
    }

    public final void setCpuLevel3(Integer cpuLevel3) {
        this.cpuLevel3 = cpuLevel3;
    }

    public final Integer getCpuLevel2() {
        return this.cpuLevel2;
    }

    public final void setCpuLevel4(Integer cpuLevel4) {
        this.cpuLevel4 = cpuLevel4;
    }

    public final Integer getCpuLevel3() {
        return this.cpuLevel3;
    }

    public final void setCpuLevel5(Integer cpuLevel5) {
        this.cpuLevel5 = cpuLevel5;
    }

    public final Integer getCpuLevel4() {
        return this.cpuLevel4;
    }

    public final void setMemoryLevel1(Integer memoryLevel1) {
        this.memoryLevel1 = memoryLevel1;
    }

    public final Integer getCpuLevel5() {
        return this.cpuLevel5;
    }

    public final void setMemoryLevel2(Integer memoryLevel2) {
        this.memoryLevel2 = memoryLevel2;
    }

    public final Integer getMemoryLevel1() {
        return this.memoryLevel1;
    }

    public final void setMemoryLevel3(Integer memoryLevel3) {
        this.memoryLevel3 = memoryLevel3;
    }

    public final Integer getMemoryLevel2() {
        return this.memoryLevel2;
    }

    public final void setMemoryLevel4(Integer memoryLevel4) {
        this.memoryLevel4 = memoryLevel4;
    }

    public final Integer getMemoryLevel3() {
        return this.memoryLevel3;
    }

    public final void setMemoryLevel5(Integer memoryLevel5) {
        this.memoryLevel5 = memoryLevel5;
    }

    public final Integer getMemoryLevel4() {
        return this.memoryLevel4;
    }

    public final Integer getMemoryLevel5() {
        return this.memoryLevel5;
    }

    /**
     * Returns -1 until setRecordTime is called.
     */
    public final Long getRecordTime() {
        return this.recordTime;
    }
}
