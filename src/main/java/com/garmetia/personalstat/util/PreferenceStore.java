/*
 * Wraps the private SharedPreferences file personal_stat in typed getters and setters. Every
 * setter calls commit, which writes to disk before it returns. Several methods are aliases of
 * others: saveTimestamp of setTimestamp, getStartTime and getEndTime of the two alive marks, and
 * hasCategoryData of isCategoryDbInstalled. The per-core maximum frequencies for cores 0 to 7
 * share one key scheme, max_freq followed by the core number.
 */
package com.garmetia.personalstat.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small settings in one SharedPreferences file. Times are millis, 0 when unset; counts
 * and sizes are -1 until read from the system.
 */
public final class PreferenceStore {
    /**
     * All reads and writes go through this one preferences file, so every instance sees the same
     * values.
     */
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("personal_stat", Context.MODE_PRIVATE);
    }

    /** Start of the charge being timed, 0 when none runs. */
    public Long getTimestamp() {
        return Long.valueOf(preferences.getLong("charge_start", 0L));
    }

    public void setTimestamp(Long timestamp) {
        // The Long is unboxed here, so a null timestamp throws NullPointerException; storing 0L
        // makes getTimestamp report that no charge is being timed.
        preferences.edit().putLong("charge_start", timestamp.longValue()).commit();
    }

    public void saveTimestamp(Long timestamp) {
        setTimestamp(timestamp);
    }

    /** The two alive marks the alive service writes in turn. */
    public long getTimeA() {
        return preferences.getLong("alive_a", 0L);
    }

    public void setTimeA(long time) {
        preferences.edit().putLong("alive_a", time).commit();
    }

    public long getTimeB() {
        return preferences.getLong("alive_b", 0L);
    }

    public void setTimeB(long time) {
        preferences.edit().putLong("alive_b", time).commit();
    }

    /**
     * The start time is the alive_a mark and the end time is the alive_b mark, with no ordering
     * check between them.
     */
    public long getStartTime() {
        return getTimeA();
    }

    public long getEndTime() {
        return getTimeB();
    }

    /**
     * This reads the same battery_percent key that setBatteryPercent writes, and gives 0 before
     * any write.
     */
    public int getFillPercent() {
        return preferences.getInt("battery_percent", 0);
    }

    public void setBatteryPercent(int percent) {
        preferences.edit().putInt("battery_percent", percent).commit();
    }

    public void setPlugged(int plugged) {
        preferences.edit().putInt("plugged", plugged).commit();
    }

    public void setCpuCount(int count) {
        preferences.edit().putInt("cpu_count", count).commit();
    }

    public long getTotalMemory() {
        // The -1 default tells callers that the total memory has not been read from the system
        // yet.
        return preferences.getLong("total_memory", -1L);
    }

    public void setTotalMemory(long total) {
        preferences.edit().putLong("total_memory", total).commit();
    }

    /**
     * Core 3, for example, uses the key max_freq3, and an unset core gives -1f.
     */
    private float getMaxFreq(int core) {
        return preferences.getFloat("max_freq" + core, -1f);
    }

    private void setMaxFreq(int core, float freq) {
        preferences.edit().putFloat("max_freq" + core, freq).commit();
    }

    public float getMaxFreq0() { return getMaxFreq(0); }
    public float getMaxFreq1() { return getMaxFreq(1); }
    public float getMaxFreq2() { return getMaxFreq(2); }
    public float getMaxFreq3() { return getMaxFreq(3); }
    public float getMaxFreq4() { return getMaxFreq(4); }
    public float getMaxFreq5() { return getMaxFreq(5); }
    public float getMaxFreq6() { return getMaxFreq(6); }
    public float getMaxFreq7() { return getMaxFreq(7); }
    public void setMaxFreq0(float freq) { setMaxFreq(0, freq); }
    public void setMaxFreq1(float freq) { setMaxFreq(1, freq); }
    public void setMaxFreq2(float freq) { setMaxFreq(2, freq); }
    public void setMaxFreq3(float freq) { setMaxFreq(3, freq); }
    public void setMaxFreq4(float freq) { setMaxFreq(4, freq); }
    public void setMaxFreq5(float freq) { setMaxFreq(5, freq); }
    public void setMaxFreq6(float freq) { setMaxFreq(6, freq); }
    public void setMaxFreq7(float freq) { setMaxFreq(7, freq); }

    public boolean isCategoryDbInstalled() {
        return preferences.getBoolean("category_db", false);
    }

    public boolean hasCategoryData() {
        return isCategoryDbInstalled();
    }

    public void setCategoryDbInstalled(boolean installed) {
        preferences.edit().putBoolean("category_db", installed).commit();
    }

    public String getStoredDeviceId() {
        // This returns null until saveDeviceId has stored an id.
        return preferences.getString("device_id", null);
    }

    public void saveDeviceId(String deviceId) {
        preferences.edit().putString("device_id", deviceId).commit();
    }
}
